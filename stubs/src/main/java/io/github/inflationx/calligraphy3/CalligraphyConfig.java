// Stand-in for io.github.inflationx.calligraphy3.CalligraphyConfig (an AAR, not served): only what the app calls.
package io.github.inflationx.calligraphy3;

public final class CalligraphyConfig {

    final String defaultFontPath;
    final int fontAttrId;

    private CalligraphyConfig(Builder builder) {
        defaultFontPath = builder.defaultFontPath;
        fontAttrId = builder.fontAttrId;
    }

    public static class Builder {

        private String defaultFontPath;
        private int fontAttrId;

        /** Asset path of the font given to every TextView that names no font of its own. */
        public Builder setDefaultFontPath(String defaultFontPath) {
            this.defaultFontPath = defaultFontPath;
            return this;
        }

        /** The attribute (e.g. R.attr.fontPath) a layout uses to name a view's font asset. */
        public Builder setFontAttrId(int fontAttrId) {
            this.fontAttrId = fontAttrId;
            return this;
        }

        public CalligraphyConfig build() {
            return new CalligraphyConfig(this);
        }
    }
}
