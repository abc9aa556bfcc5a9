// Stand-in for com.google.firebase.FirebaseApp (firebase-common, not served here): the default app, always present.
package com.google.firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public final class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private FirebaseApp() {
    }

    public static List<FirebaseApp> getApps(Context context) {
        // Always one app here; the real list is empty until an app is initialized.
        return Collections.singletonList(DEFAULT);
    }
}
