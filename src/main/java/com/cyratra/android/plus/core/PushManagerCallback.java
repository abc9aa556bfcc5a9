package com.cyratra.android.plus.core;

public interface PushManagerCallback {
    void onManagerRetrieved(AbsPushManager pushManager);

    void onManagerRetrieveFailed(Throwable throwable);
}
