/*
 * Base for special-section records: it holds the update date and timestamp mapped from JSON plus a
 * share URL and share image, and subclasses supply the header, item and share titles.
 */
package m.sanook.com.model;

import com.google.gson.annotations.SerializedName;

public abstract class SpecialDataModel {

    @SerializedName("update_date")
    public String updateTime;

    @SerializedName("update_date_timestamp")
    public String updateTimestamp;

    public String shareURL;
    public String shareImage;

    public abstract String getItemHeaderTitle();

    public abstract String getItemTitle();

    public abstract String getShareTitle();
}
