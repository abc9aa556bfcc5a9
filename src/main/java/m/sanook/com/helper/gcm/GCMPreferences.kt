package m.sanook.com.helper.gcm

/**
 * Shared preference keys used by the app. Utility class, should not be instantiated.
 */

object GCMPreferences {
    /**
     * Keys are plain strings, so renaming one changes which stored value is read.
     */
    const val SENT_TOKEN_TO_SERVER = "sentTokenToServer"
    const val REGISTRATION_COMPLETE = "registrationComplete"
    const val GCM_TOKEN = "gcmToken"
}
