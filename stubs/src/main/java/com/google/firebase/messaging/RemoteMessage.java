// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging, not served here): holds the data map its sender hands in.
package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage implements Parcelable {
    private final Map<String, String> data;

    /** The message id travels in the data under "google.message_id", as in an FCM payload. */
    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    /**
     * This returns every key, the message id included. The library's getData leaves out reserved
     * keys, such as those starting with google. or gcm.
     */
    public Map<String, String> getData() {
        return data;
    }

    public String getMessageId() {
        return data.get("google.message_id");
    }

    @Override
    public String toString() {
        return "RemoteMessage" + data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : data.entrySet()) {
            bundle.putString(e.getKey(), e.getValue());
        }
        dest.writeBundle(bundle);
    }

    public static final Creator<RemoteMessage> CREATOR = new Creator<RemoteMessage>() {
        @Override
        public RemoteMessage createFromParcel(Parcel in) {
            return fromBundle(in.readBundle(RemoteMessage.class.getClassLoader()));
        }

        @Override
        public RemoteMessage[] newArray(int size) {
            return new RemoteMessage[size];
        }
    };

    static RemoteMessage fromBundle(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    map.put(key, (String) value);
                }
            }
        }
        return new RemoteMessage(map);
    }
}
