/*
 * Carries what a video player screen needs across an Intent: the pre-roll ad tag, the playable
 * video URL, the entry id and an origin tag. The Parcel constructor must read the four strings in
 * exactly the order writeToParcel writes them, because a Parcel stores values by position, not by
 * name. Android rebuilds instances through CREATOR.
 */
package m.sanook.com.widget.videoContentWidget;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoContentParcelable implements Parcelable {


    public String vastPreRollUrl;
    public String videoURL;
    public String vdoEntryId;
    public String fromParent;

    /**
     * Any of the four values may be null, for example a null pre-roll when the ad fetch fails;
     * writeString and readString carry null through.
     */
    protected VideoContentParcelable(String vastPreRollUrl, String videoURL, String vdoEntryId, String fromParent) {
        this.vastPreRollUrl = vastPreRollUrl;
        this.videoURL = videoURL;
        this.vdoEntryId = vdoEntryId;
        this.fromParent = fromParent;
    }

    protected VideoContentParcelable(Parcel in) {
        vastPreRollUrl = in.readString();
        videoURL = in.readString();
        vdoEntryId = in.readString();
        fromParent = in.readString();
    }

    public static final Creator<VideoContentParcelable> CREATOR = new Creator<VideoContentParcelable>() {
        @Override
        public VideoContentParcelable createFromParcel(Parcel in) {
            return new VideoContentParcelable(in);
        }

        @Override
        public VideoContentParcelable[] newArray(int size) {
            return new VideoContentParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: pre-roll, video URL, entry id, origin.
        dest.writeString(vastPreRollUrl);
        dest.writeString(videoURL);
        dest.writeString(vdoEntryId);
        dest.writeString(fromParent);
    }
}
