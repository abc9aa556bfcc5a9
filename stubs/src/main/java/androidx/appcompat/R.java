// Stand-in for androidx.appcompat.R (not served here): the one id the app names; the resources
// define a style with this id.
package androidx.appcompat;

public final class R {
    public static final class style {
        public static final int Theme_AppCompat_DayNight_Dialog = 0x7f1302f0;
    }
}
