// Stand-in for com.criteo.info.HtmlAdInfo (the old Criteo display SDK, not served here): one bid slot's creative.
package com.criteo.info;

public final class HtmlAdInfo {
    private final String htmlUrl;
    private final String height;

    public HtmlAdInfo(String placementId, String title, String htmlUrl, String width, String height) {
        this.htmlUrl = htmlUrl;
        this.height = height;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getmHeight() {
        return height;
    }
}
