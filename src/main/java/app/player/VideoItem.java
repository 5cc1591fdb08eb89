/*
 * Metadata for one video that can be passed as a Parcelable or serialized. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so any field added to one must go
 * at the same place in the other. Equality and hashing use only trackId, path, thumbnail and
 * title.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VideoItem implements Parcelable, Serializable{
	public static final Parcelable.Creator<VideoItem> CREATOR = new Parcelable.Creator<VideoItem>() {
		@Override
		public VideoItem createFromParcel(Parcel source) {
			return new VideoItem(source);
		}

		@Override
		public VideoItem[] newArray(int size) {
			return new VideoItem[size];
		}
	};
	public String album;
	public String artist="";
	public String duration;
	public String folder;
	public String path;
	public String thumbnail;
	public String title;
	public String trackId;
	/**
	 * selected defaults to true, and artist and subtitle to empty text, but the Parcel constructor
	 * overwrites all three.
	 */
	public boolean selected = true;
	public int size;
	public String mediaUri;
	public String subtitle="";

	public VideoItem() {
	}

	public VideoItem(Parcel paramParcel) {
		this.trackId = paramParcel.readString();
		this.title = paramParcel.readString();
		this.album = paramParcel.readString();
		this.folder = paramParcel.readString();
		this.duration = paramParcel.readString();
		this.artist = paramParcel.readString();
		this.thumbnail = paramParcel.readString();
		this.path = paramParcel.readString();
		// selected travels as 1 or 0 because it is written as an int.
		this.selected = (paramParcel.readInt() == 1);
		this.size = paramParcel.readInt();
		this.mediaUri = paramParcel.readString();
		this.subtitle = paramParcel.readString();
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Compares the four identity fields null-safely and requires exactly the same class, so a
	 * subclass instance is never equal; items that differ only in album, duration, size and the
	 * like are equal.
	 */
	public boolean equals(Object paramObject) {
		if (this == paramObject)
			return true;
		if (paramObject == null)
			return false;
		if (VideoItem.class != paramObject.getClass())
			return false;
		VideoItem localTrack = (VideoItem) paramObject;
		if (this.trackId == null) {
			if (localTrack.trackId != null)
				return false;
		} else if (!this.trackId.equals(localTrack.trackId))
			return false;

		if (this.path == null) {
			if (localTrack.path != null)
				return false;
		} else if (!this.path.equals(localTrack.path))
			return false;
		if (this.thumbnail == null) {
			if (localTrack.thumbnail != null)
				return false;
		} else if (!this.thumbnail.equals(localTrack.thumbnail))
			return false;
		if (this.title == null) {
			if (localTrack.title != null)
				return false;
		} else if (!this.title.equals(localTrack.title))
			return false;
		return true;
	}


	public int hashCode() {
        // Gives the same value as Arrays.hashCode over trackId, path, thumbnail and title in that
        // order, with null counting as 0, so equal items hash alike.
        int hashCode = ((trackId == null ? 0 : trackId.hashCode()) + 31) * 31;
        int hashCode2 = (hashCode + (path == null ? 0 : path.hashCode())) * 31;
        int hashCode3 = (hashCode2 + (thumbnail == null ? 0 : thumbnail.hashCode())) * 31;

        return hashCode3 + (title == null ? 0 : title.hashCode());
    }

	public String getTrackId() {
		return this.trackId;
	}

	public void writeToParcel(Parcel paramParcel, int paramInt) {
		paramParcel.writeString(this.trackId);
		paramParcel.writeString(this.title);
		paramParcel.writeString(this.album);
		paramParcel.writeString(this.folder);
		paramParcel.writeString(this.duration);
		paramParcel.writeString(this.artist);
		paramParcel.writeString(this.thumbnail);
		paramParcel.writeString(this.path);
		paramParcel.writeInt(this.selected ? 1 : 0);
		paramParcel.writeInt(size);
		paramParcel.writeString(mediaUri);
		// Concatenation turns a null subtitle into the text "null", so it reads back as that text
		// rather than as null.
		paramParcel.writeString(""+ subtitle);
	}
}
