/*
 * Reports whether the device screen is on, off or undeterminable. It checks the keyguard first,
 * then the power manager's interactive state. A missing system service or any thrown exception
 * yields ERROR.
 */
package com.cyratra.androidinternal.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DeviceUtils {

    private static final String TAG = "DeviceUtils";

    // Device state
    @Retention(RetentionPolicy.CLASS)
    @IntDef({DeviceScreenState.ERROR, DeviceScreenState.OFF, DeviceScreenState.SCREEN_ON})
    public @interface DeviceScreenState {
        // ERROR is -1 so callers can tell a failed check from OFF (0) and SCREEN_ON (1).
        int ERROR = -1;
        int OFF = 0;
        int SCREEN_ON = 1;
    }

    /**
     * Get the device's screen state.
     *
     * @param context Context
     * @return The {@link DeviceScreenState} value or Error(-1)
     */
    public static int getScreenState(Context context) {
        try {
            KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (myKM == null) return DeviceScreenState.ERROR;

            // A locked keyguard counts as OFF even if the display is lit, so a locked but awake
            // device never reports SCREEN_ON.
            if (myKM.inKeyguardRestrictedInputMode()) {
                return DeviceScreenState.OFF;
            } else {
                PowerManager screen = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (screen == null) return DeviceScreenState.ERROR;
                // isInteractive is true when the device is awake for user interaction.
                boolean screenOn = screen.isInteractive();
                if (screenOn) {
                    return DeviceScreenState.SCREEN_ON;
                } else {
                    return DeviceScreenState.OFF;
                }
            }
        } catch (Exception ignored) {
            // This also covers a NullPointerException from a null context, so the method never
            // throws.
            return DeviceScreenState.ERROR;
        }
    }

}
