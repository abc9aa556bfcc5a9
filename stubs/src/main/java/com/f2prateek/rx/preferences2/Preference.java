// Stand-in for com.f2prateek.rx.preferences2.Preference (rx-preferences 2, an AAR): only what the app calls.
package com.f2prateek.rx.preferences2;

import java.util.function.Supplier;

import io.reactivex.Observable;

public final class Preference<T> {

    private final String key;
    private final Observable<String> keyChanges;
    private final Supplier<T> reader;

    Preference(String key, Observable<String> keyChanges, Supplier<T> reader) {
        this.key = key;
        this.keyChanges = keyChanges;
        this.reader = reader;
    }

    /** Emits the current value, then the value after each change of this key. */
    public Observable<T> asObservable() {
        return keyChanges.filter(key::equals).startWith(key).map(changed -> reader.get());
    }
}
