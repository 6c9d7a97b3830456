/*
 * Auction session model filled by Gson and passed between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must handle the same nine fields in the same
 * order, or values end up in the wrong fields. The AUCTION_SESSION_TYPE constants give 1 for
 * personal and 2 for theme as values of type.
 */
package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 拍卖会session
 */
public class AuctionSessionInfo implements Parcelable {

    //个人拍卖session类型
    public static final int AUCTION_SESSION_TYPE_PERSONAL = 1;
    //主题拍卖session类型
    public static final int AUCTION_SESSION_TYPE_THEME = 2;
    @SerializedName("special_id")
    public String id;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("special_name")
    public String title;
    @SerializedName("cover")
    public String cover;
    /**
     * Private with no accessor in this class, so it is set only by Gson or the parcel and carried
     * across by the parcel. The same holds for startTime.
     */
    @SerializedName("introduction")
    private String introduce;
    @SerializedName("type")
    public int type;
    @SerializedName("watch_num")
    public int watchNum;
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("end_time")
    public long endTime;



    /**
     * Reads five strings, two ints and two longs, the exact sequence writeToParcel writes. Only
     * CREATOR calls it.
     */
    private AuctionSessionInfo(Parcel in) {
        id = in.readString();
        userId = in.readString();
        title = in.readString();
        cover = in.readString();
        introduce = in.readString();
        type = in.readInt();
        watchNum = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
    }

    /**
     * Required by Parcelable to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<AuctionSessionInfo> CREATOR = new Creator<AuctionSessionInfo>() {
        @Override
        public AuctionSessionInfo createFromParcel(Parcel in) {
            return new AuctionSessionInfo(in);
        }

        @Override
        public AuctionSessionInfo[] newArray(int size) {
            return new AuctionSessionInfo[size];
        }
    };

    /**
     * 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the constructor's read order: id, userId, title, cover, introduce,
     * type, watchNum, startTime, endTime.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(introduce);
        dest.writeInt(type);
        dest.writeInt(watchNum);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }
}
