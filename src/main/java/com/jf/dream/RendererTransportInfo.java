/*
 * Sends one transport-state string across a Parcel. writeToParcel and createFromParcel each touch
 * only that field, so any field added must be written and read in the same order in both.
 */
package com.jf.dream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Transport state a renderer reports through the native library.
 */
public class RendererTransportInfo implements Parcelable {
    public String mCurrentTransportState;

    /**
     * Reports 0 because only a string is written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCurrentTransportState);
    }

    public static final Creator<RendererTransportInfo> CREATOR = new Creator<RendererTransportInfo>() {
        @Override
        public RendererTransportInfo createFromParcel(Parcel in) {
            RendererTransportInfo info = new RendererTransportInfo();
            info.mCurrentTransportState = in.readString();
            return info;
        }

        @Override
        public RendererTransportInfo[] newArray(int size) {
            return new RendererTransportInfo[size];
        }
    };
}
