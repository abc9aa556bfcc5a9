package start;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;

import org.robolectric.Robolectric;

import m.sanook.com.application.MainApplication;

/**
 * The host's side of the start (set in robolectric.properties): Android creates the manifest's
 * content providers before Application.onCreate, Robolectric only on first use, so they are
 * created here first, as on a device. A device also has its ANDROID_ID, which Robolectric leaves unset.
 */
public class HostApplication extends MainApplication {

    @Override
    public void onCreate() {
        // Retrofit and OkHttp tell Android by the VM name; on it, callbacks arrive on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        // A fixed ANDROID_ID, written before super.onCreate so it is already set when
        // MainApplication starts.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4c60");
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers) {
                // Each manifest provider is created under its own authority. A class that cannot
                // be loaded stops the start instead of being skipped.
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // This runs last, after the ID and the providers exist, in a device's order.
        super.onCreate();
    }
}
