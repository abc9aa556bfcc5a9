package com.beltara.hoood.transport;

import androidx.annotation.NonNull;

/**
 * Result of one request: either onResponse or onFailure is called, never both.
 */
public interface BeltaraResponseCallback {
    void onFailure(@NonNull Exception e);

    void onResponse(int code, @NonNull String response);
}
