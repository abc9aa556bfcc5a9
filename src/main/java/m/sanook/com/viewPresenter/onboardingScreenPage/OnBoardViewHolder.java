package m.sanook.com.viewPresenter.onboardingScreenPage;

import android.graphics.Bitmap;

/**
 * Image of one onboarding page; null for the trailing empty page.
 */
public class OnBoardViewHolder {
    /**
     * Only holds the reference; this class never recycles the bitmap.
     */
    private Bitmap bitmapImage;

    public Bitmap getBitmapImage() {
        return bitmapImage;
    }

    public void setBitmapImage(Bitmap bitmapImage) {
        this.bitmapImage = bitmapImage;
    }
}
