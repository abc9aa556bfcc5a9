/*
 * Pairs an event name with a URL. Equality and the hash code both cover the two fields and treat
 * null as a value that can match. In a Parcel the event is written before the URL, and the Parcel
 * constructor reads them back in that same order.
 */
package com.cyratra.androidinternal.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyratra.android.plus.common.global_components.blison.Expose;
import com.cyratra.android.plus.common.global_components.blison.SerializedName;

class TBTrackingPixel implements Parcelable {

	@Expose @SerializedName("event")
	String event;
	@Expose @SerializedName("url")
	String url;

	public TBTrackingPixel(String event, String url){
		this.event = event;
		this.url = url;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		TBTrackingPixel that = (TBTrackingPixel) o;

		// Two null events are equal; a null event never equals a non-null one, and URLs are
		// compared in the same way.
		if (event != null ? !event.equals(that.event) : that.event != null) return false;
		return url != null ? url.equals(that.url) : that.url == null;
	}

	@Override
	public int hashCode() {
		int result = event != null ? event.hashCode() : 0;
		// Uses 0 for a null field, so for example two pixels whose fields are both null get equal
		// hashes.
		result = 31 * result + (url != null ? url.hashCode() : 0);
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Changing this order requires the same change in the Parcel constructor, or the fields
		// will swap on read.
		dest.writeString(this.event);
		dest.writeString(this.url);
	}

	protected TBTrackingPixel(Parcel in) {
		this.event = in.readString();
		this.url = in.readString();
	}

	public static final Creator<TBTrackingPixel> CREATOR = new Creator<TBTrackingPixel>() {
		@Override
		public TBTrackingPixel createFromParcel(Parcel source) {
			return new TBTrackingPixel(source);
		}

		@Override
		public TBTrackingPixel[] newArray(int size) {
			return new TBTrackingPixel[size];
		}
	};
}
