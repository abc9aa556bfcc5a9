// Stand-in for com.f2prateek.rx.preferences2.RxSharedPreferences (rx-preferences 2, an AAR): only what the app calls.
package com.f2prateek.rx.preferences2;

import android.content.SharedPreferences;

import io.reactivex.Observable;

public final class RxSharedPreferences {

    private final SharedPreferences preferences;
    /** The key of each change; shared, so one listener serves every subscriber. */
    private final Observable<String> keyChanges;

    private RxSharedPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
        this.keyChanges = Observable.<String>create(emitter -> {
            SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
                if (key != null) emitter.onNext(key);
            };
            preferences.registerOnSharedPreferenceChangeListener(listener);
            emitter.setCancellable(() -> preferences.unregisterOnSharedPreferenceChangeListener(listener));
        }).share();
    }

    public static RxSharedPreferences create(SharedPreferences preferences) {
        return new RxSharedPreferences(preferences);
    }

    public Preference<Boolean> getBoolean(String key, Boolean defaultValue) {
        return new Preference<>(key, keyChanges, () -> preferences.getBoolean(key, defaultValue));
    }

    public Preference<String> getString(String key, String defaultValue) {
        return new Preference<>(key, keyChanges, () -> preferences.getString(key, defaultValue));
    }

    public Preference<Integer> getInteger(String key, Integer defaultValue) {
        return new Preference<>(key, keyChanges, () -> preferences.getInt(key, defaultValue));
    }
}
