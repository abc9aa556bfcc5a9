// Stand-in for androidx.browser.customtabs.CustomTabsCallback (not served here): a parameter type.
package androidx.browser.customtabs;

public class CustomTabsCallback {
}
