// Stand-in for androidx.browser.customtabs.CustomTabsSession (not served here): a type the app
// passes on.
package androidx.browser.customtabs;

public final class CustomTabsSession {
    CustomTabsSession() {
    }
}
