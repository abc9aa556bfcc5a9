/*
 * Holds a gallery's image count, view count, thumbnail and image list, and lets Android pass them
 * between components as a Parcelable. writeToParcel writes the fields in a fixed order:
 * imageCount, viewCount, thumbnail, then images. The Parcel constructor reads them back in that
 * same order, so a field added to one must be added to the other at the same position.
 */
package m.sanook.com.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GalleryContentModel implements Parcelable {

    public int imageCount;
    public int viewCount;
    public String thumbnail;
    public List<ImageGalleryContentModel> images = new ArrayList<>();

    /**
     * Rebuilds the object through CREATOR; the list is created fresh and filled by readList, which
     * needs the element class loader to rebuild each ImageGalleryContentModel.
     */
    protected GalleryContentModel(Parcel in) {
        imageCount = in.readInt();
        viewCount = in.readInt();
        thumbnail = in.readString();
        images = new ArrayList<>();
        in.readList(images, ImageGalleryContentModel.class.getClassLoader());
    }

    public static final Creator<GalleryContentModel> CREATOR = new Creator<GalleryContentModel>() {
        @Override
        public GalleryContentModel createFromParcel(Parcel in) {
            return new GalleryContentModel(in);
        }

        @Override
        public GalleryContentModel[] newArray(int size) {
            return new GalleryContentModel[size];
        }
    };

    public GalleryContentModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageCount);
        dest.writeInt(viewCount);
        dest.writeString(thumbnail);
        dest.writeList(images);
    }
}
