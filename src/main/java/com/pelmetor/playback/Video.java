package com.pelmetor.playback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What PlaybackOverlayActivity plays. startPos is in milliseconds; finishAfter closes the player
 * with RESULT_OK when the video ends.
 */
public class Video implements Parcelable {
    public int id;
    public String title;
    public String description;
    public String itemImageUrl;
    public String videoUrl;
    public long startPos;
    public boolean finishAfter;

    public Video() {
    }

    public Video(String title, String description, String videoUrl) {
        this.title = title;
        this.description = description;
        this.videoUrl = videoUrl;
    }

    protected Video(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        itemImageUrl = in.readString();
        videoUrl = in.readString();
        startPos = in.readLong();
        finishAfter = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(itemImageUrl);
        dest.writeString(videoUrl);
        dest.writeLong(startPos);
        dest.writeByte((byte) (finishAfter ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
