/*
 * Sends two renderer position strings across a Parcel. The parcel holds no field names, so
 * writeToParcel and createFromParcel must keep the same order: relative time first, then duration.
 */
package com.jf.dream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Playback position a renderer reports through the native library: relative time and track
 * duration as text ("Unknown" when the renderer does not know).
 */
public class RendererPositionInfo implements Parcelable {
    public String mRelTime;
    public String mTrackDuration;

    /**
     * Reports 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mRelTime);
        dest.writeString(mTrackDuration);
    }

    public static final Creator<RendererPositionInfo> CREATOR = new Creator<RendererPositionInfo>() {
        @Override
        public RendererPositionInfo createFromParcel(Parcel in) {
            // Built with the no-argument constructor and filled in the order writeToParcel used,
            // so a null that was written reads back as null.
            RendererPositionInfo info = new RendererPositionInfo();
            info.mRelTime = in.readString();
            info.mTrackDuration = in.readString();
            return info;
        }

        @Override
        public RendererPositionInfo[] newArray(int size) {
            return new RendererPositionInfo[size];
        }
    };
}
