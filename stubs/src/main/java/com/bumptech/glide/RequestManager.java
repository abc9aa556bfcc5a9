// Stand-in for com.bumptech.glide.RequestManager (Glide, an AAR, not served): only what the app calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** A URL (http, https), a content or file URI, or a file path. */
    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<>(context, url);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return new RequestBuilder<>(context, resourceId);
    }
}
