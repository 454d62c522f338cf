/*
 * Holds the account info returned by the user-info call and lets it pass between Android
 * components as a Parcelable, writing and reading its seven fields in one fixed order.
 */
package com.sollenex.baiduapi;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPrivate implements Parcelable {

    public int errno; // 接口状态错误码
    public int uk; // 用户百度账号唯一标识
    public int vip_type; // 用户会员标识
    public String avatar_url; //用户头像url
    public String netdisk_name; //用户网盘名称
    public String baidu_name; //用户百度名称
    public String request_id;

    /**
     * This write order must match the read order in the Parcel constructor field for field;
     * swapping two lines on one side shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar_url);
        dest.writeString(this.baidu_name);
        dest.writeInt(this.errno);
        dest.writeString(this.netdisk_name);
        dest.writeString(this.request_id);
        dest.writeInt(this.uk);
        dest.writeInt(this.vip_type);
    }


    /**
     * Leaves every field at its default, 0 or null.
     */
    public UserPrivate() {
    }

    protected UserPrivate(Parcel in) {
        this.avatar_url = in.readString();
        this.baidu_name = in.readString();
        this.errno = in.readInt();
        this.netdisk_name = in.readString();
        this.request_id = in.readString();
        this.uk = in.readInt();
        this.vip_type = in.readInt();
    }

    public static final Parcelable.Creator<UserPrivate> CREATOR = new Parcelable.Creator<UserPrivate>() {
        @Override
        public UserPrivate createFromParcel(Parcel source) {
            return new UserPrivate(source);
        }

        @Override
        public UserPrivate[] newArray(int size) {
            return new UserPrivate[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
