/*
 * Reads the app's version, a hashed device ID, OS level and device names, mostly through the
 * shared context from ContextManager. The first two version getters catch a missing package and
 * return an empty string, while getVersionApp returns null for a null context. getUuid relies on
 * EncryptUtils for hashing, and getDeviceName runs Build values through the private capitalize
 * helper.
 */
package m.sanook.com.utility

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import m.sanook.com.manager.ContextManager

object DeviceUtils {

    fun getAppVersion(): String {
        try {
            val packageInfo: PackageInfo = ContextManager.getInstance().context.packageManager.getPackageInfo(ContextManager.getInstance().context.packageName, 0)
            // The non-null assertion throws if versionName is null, and only NameNotFoundException
            // is caught, so that case never becomes an empty string.
            var versionName: String = packageInfo.versionName!!
            // Needs at least three dot-separated parts; with fewer, indexing the array throws an
            // exception this try does not catch.
            versionName = versionName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0] + "." + versionName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1] + versionName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[2]
            return versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    fun getAppFullVersion(): String {
        try {
            val packageInfo: PackageInfo = ContextManager.getInstance().context.packageManager.getPackageInfo(ContextManager.getInstance().context.packageName, 0)
            return packageInfo.versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    fun getUuid(): String {
        // Hashed into a 32-character hex string, so callers get a fixed-length value instead of
        // the raw ID.
        val android_id = Settings.Secure.getString(ContextManager.getInstance().context.contentResolver, Settings.Secure.ANDROID_ID)
        return EncryptUtils.generateMD5(android_id)
    }

    fun getVersionApp(context: Context?): String? {
        var versionName: String? = null
        context?.let {
            versionName = context.packageManager?.getPackageInfo(it.packageName, 0)?.versionName
        }
        return versionName
    }

    fun getAndroidVersion(): String {
        return Build.VERSION.SDK_INT.toString()
    }

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The prefix check is case-sensitive: manufacturer "acme" with model "acme X1" gives "Acme
        // X1", and model "X1" also gives "Acme X1", here by prepending.
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    fun getDeviceModel(): String {
        return Build.MANUFACTURER
    }

    private fun capitalize(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        }
        // Only the first character changes and the rest keeps its case: "aBC" becomes "ABC" and
        // "xyz" becomes "Xyz".
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first) + s.substring(1)
        }
    }
}
