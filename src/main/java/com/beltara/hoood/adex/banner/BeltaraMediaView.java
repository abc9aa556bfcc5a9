/*
 * Frame layout that shows a native ad's media in either a GIF view or an image view from the
 * inflated media layout. setMediaContent fires the CPV tracker for the given response, then uses
 * isAnimated to choose the child: animated content hands its decoder to the GIF view and starts
 * it, while still content puts getMainImage into the image view. The unused child is set GONE each
 * time.
 */
package com.beltara.hoood.adex.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beltara.hoood.BeltaraRequest;
import com.beltara.hoood.R;
import com.beltara.hoood.adex.BeltaraAdex;
import com.beltara.hoood.adex.BeltaraAdexAdObject;
import com.beltara.hoood.adex.gif.BeltaraGifView;
import com.beltara.hoood.adex.nativ.BeltaraAdexNativeAd;

@SuppressWarnings({"unused", "EmptyMethod"})
public class BeltaraMediaView extends FrameLayout {

    private ImageView mImageView;

    private BeltaraGifView mGifView;

    // Every constructor inflates the layout, so both children are available to setMediaContent.
    public BeltaraMediaView(Context context) {
        // Passes null attributes to the two-argument constructor, which inflates the layout.
        this(context, null);
    }

    public BeltaraMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.beltara_media_view, this, true);
        mImageView = root.findViewById(R.id.oc_ad_image);
        mGifView = root.findViewById(R.id.oc_ad_gif);
    }

    public BeltaraMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.beltara_media_view, this, true);
        mImageView = root.findViewById(R.id.oc_ad_image);
        mGifView = root.findViewById(R.id.oc_ad_gif);
    }

    // Unpacks the native ad's media and response; a null ad throws NullPointerException.
    public void setMediaContent(BeltaraAdexNativeAd beltaraAdexNativeAd) {
        this.setMediaContent(beltaraAdexNativeAd.getMediaContent(), beltaraAdexNativeAd.getBeltaraAdex());
    }

    // The tracker fires whenever a response is given, even if mediaContent is null; null content
    // leaves both children as they are.
    public void setMediaContent(MediaContent mediaContent, BeltaraAdex beltaraAdex) {
        if (beltaraAdex != null) {
            BeltaraRequest.getInstance().getAdTrackers(BeltaraAdexAdObject.TrackerType.CPV, beltaraAdex);
        }
        if (mediaContent != null) {
            if (mediaContent.isAnimated()) {
                mGifView.setVisibility(VISIBLE);
                mImageView.setVisibility(GONE);
                mGifView.setGifDecoder(mediaContent.gifDecoder());
                mGifView.play();
            } else {
                mGifView.setVisibility(GONE);
                mImageView.setVisibility(VISIBLE);
                // BeltaraGifMedia would advance its decoder here, but it reports itself animated
                // and so never reaches this branch.
                mImageView.setImageBitmap(mediaContent.getMainImage());
            }
        }
    }
}
