package com.yr.videos.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One episode of a video: its number and title. Parcelable, as the player hands the list to the
 * casting page.
 */
public class EpisodeInfo implements Parcelable {

    private int index;
    private String title;

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read order must match this write order: index, then title. Changing only one side
        // scrambles every episode that crosses a parcel.
        dest.writeInt(index);
        dest.writeString(title);
    }

    public static final Creator<EpisodeInfo> CREATOR = new Creator<EpisodeInfo>() {
        @Override
        public EpisodeInfo createFromParcel(Parcel source) {
            EpisodeInfo info = new EpisodeInfo();
            // Same order as writeToParcel.
            info.index = source.readInt();
            info.title = source.readString();
            return info;
        }

        @Override
        public EpisodeInfo[] newArray(int size) {
            return new EpisodeInfo[size];
        }
    };
}
