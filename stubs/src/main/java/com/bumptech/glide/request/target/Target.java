// Stand-in for com.bumptech.glide.request.target.Target (Glide, an AAR, not served): only the type the
// app's listeners receive.
package com.bumptech.glide.request.target;

/**
 * Empty here, unlike Glide's Target, which declares the load and size callbacks.
 */
public interface Target<R> {
}
