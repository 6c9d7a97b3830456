/*
 * Holds what has been entered so far for an auction item application: text fields, type and mount
 * flags, an authorization picture and the list of pictures to upload. It can be written to and
 * rebuilt from an Android Parcel.
 */
package com.quarovo.student.model.temp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 拍品申请临时实体.
 */

public class AuctionApplyTemp implements Parcelable {

    public String nameStr; //作品名称.
    public String sizeStr;//作品尺寸.
    public int category;// 作品类型.
    public int isMount;// 0:未装裱 1:已装裱.
    public String timeStr;//作品年代.
    public String supplementStr;//作品研究.
    public String authPic;//委托书.
    /**
     * Starts as an empty list, so paths can be added on a fresh instance without a null check.
     */
    public ArrayList<String> selectPicList = new ArrayList<>();//需要上传的图片列表.

    public AuctionApplyTemp() {
    }

    /**
     * Private, so only CREATOR can rebuild an instance from a Parcel.
     */
    private AuctionApplyTemp(Parcel in) {
        nameStr = in.readString();
        sizeStr = in.readString();
        category = in.readInt();
        isMount = in.readInt();
        timeStr = in.readString();
        supplementStr = in.readString();
        authPic = in.readString();
        // createStringArrayList replaces the initial empty list with a new one. If writeStringList
        // was given null, this field comes back null.
        selectPicList = in.createStringArrayList();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nameStr);
        dest.writeString(sizeStr);
        dest.writeInt(category);
        dest.writeInt(isMount);
        dest.writeString(timeStr);
        dest.writeString(supplementStr);
        dest.writeString(authPic);
        dest.writeStringList(selectPicList);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<AuctionApplyTemp> CREATOR = new Creator<AuctionApplyTemp>() {
        @Override public AuctionApplyTemp createFromParcel(Parcel in) {
            return new AuctionApplyTemp(in);
        }

        @Override public AuctionApplyTemp[] newArray(int size) {
            return new AuctionApplyTemp[size];
        }
    };
}
