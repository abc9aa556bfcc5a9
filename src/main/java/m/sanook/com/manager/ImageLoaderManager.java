package m.sanook.com.manager;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads images into views through Glide. A null view is ignored; a null url leaves the
 * placeholder (or nothing) in the view.
 */
public class ImageLoaderManager {

    private static ImageLoaderManager mInstance;

    public static ImageLoaderManager getInstance() {
        if (mInstance == null) {
            mInstance = new ImageLoaderManager();
        }
        return mInstance;
    }

    public void load(@Nullable String url, @Nullable ImageView imageView) {
        if (imageView == null) return;
        // Glide.with on the view's context ties the load to that context's lifecycle.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public void load(@DrawableRes int resId, @Nullable ImageView imageView) {
        if (imageView == null) return;
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    /**
     * Decodes at width x height (the view's display size) when both are known; a size of 0, as
     * before layout, loads at the view's own size.
     */
    public void loadImage(@Nullable String url, @Nullable ImageView imageView, int width, int height, int placeholderRes) {
        loadSwipeContent(url, width, height, imageView, null, placeholderRes);
    }

    public void loadSmallImage(@Nullable String url, @Nullable ImageView imageView, int width, int height, int placeholderRes) {
        loadSwipeContent(url, width, height, imageView, null, placeholderRes);
    }

    public void loadSwipeContent(@Nullable String url, int width, int height, @Nullable ImageView imageView,
                                 @Nullable LoadImageListener listener, int placeholderRes) {
        if (imageView == null) return;
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(url).placeholder(placeholderRes);
        // override is applied only when both sizes are positive; otherwise Glide sizes to the
        // view. For example, 300 and 200 decode to fit 300 by 200 pixels.
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        // into must be called on the main thread.
        withListener(request, listener).into(imageView);
    }

    /**
     * Shows errorRes when the load fails; the listener hears the outcome either way.
     */
    public void loadImageCallBack(@Nullable String url, @Nullable ImageView imageView, @DrawableRes int errorRes,
                                  @Nullable LoadImageListener listener) {
        if (imageView == null) return;
        withListener(Glide.with(imageView.getContext()).load(url).error(errorRes), listener).into(imageView);
    }

    private RequestBuilder<Drawable> withListener(RequestBuilder<Drawable> request, @Nullable LoadImageListener listener) {
        if (listener == null) return request;
        return request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                listener.onLoadError();
                // Returning false lets Glide still put the error drawable or the image into the
                // view after the listener runs.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                listener.onLoadSuccess();
                return false;
            }
        });
    }

    /**
     * Drops the memory cache now and the disk cache on a background thread, so images reload in
     * the new theme.
     */
    public void clearCache() {
        final Glide glide = Glide.get(ContextManager.getInstance().getContext());
        // Glide allows clearMemory only on the main thread and clearDiskCache only off it. Called
        // from another thread, this leaves the memory cache as it is.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
        }
        // Each call starts its own thread to clear the whole disk cache.
        new Thread(glide::clearDiskCache).start();
    }

    public interface LoadImageListener {
        void onLoadSuccess();

        void onLoadError();
    }
}
