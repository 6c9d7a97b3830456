package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 拍卖出价记录。
 */
public class OfferInfo implements Parcelable {

    @SerializedName("offer_price")
    public long offerPrice;//出价，单位:分
    @SerializedName("user_name")
    public String userName;
    @SerializedName("offer_time")
    public long offerTime;

    public OfferInfo() {
    }

    protected OfferInfo(Parcel in) {
        offerPrice = in.readLong();
        userName = in.readString();
        offerTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(offerPrice);
        dest.writeString(userName);
        dest.writeLong(offerTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OfferInfo> CREATOR = new Creator<OfferInfo>() {
        @Override
        public OfferInfo createFromParcel(Parcel in) {
            return new OfferInfo(in);
        }

        @Override
        public OfferInfo[] newArray(int size) {
            return new OfferInfo[size];
        }
    };
}
