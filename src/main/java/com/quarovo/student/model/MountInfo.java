package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 装裱店。
 */
public class MountInfo implements Parcelable {

    @SerializedName("id")
    public String mountId;
    @SerializedName("name")
    public String name;
    @SerializedName("phone")
    public String phone;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("region")
    public String region;
    @SerializedName("detail_address")
    public String detailAddress;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("open_day")
    public String openDay;//营业日
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("store_pic_list")
    public ArrayList<String> storePicList;//第一张为封面
    @SerializedName("state")
    public int state;//审核状态: 0 审核中, 1 已通过, 2 未通过
    @SerializedName("reason")
    public String reason;
    @SerializedName("license_code")
    public String licenseCode;
    @SerializedName("create_at")
    public long createTime;
    @SerializedName("license_pic_list")
    public ArrayList<String> licensePicList;

    public MountInfo() {
    }

    protected MountInfo(Parcel in) {
        mountId = in.readString();
        name = in.readString();
        phone = in.readString();
        province = in.readString();
        city = in.readString();
        region = in.readString();
        detailAddress = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        openDay = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        storePicList = in.createStringArrayList();
        state = in.readInt();
        reason = in.readString();
        licenseCode = in.readString();
        createTime = in.readLong();
        licensePicList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mountId);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(region);
        dest.writeString(detailAddress);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeString(openDay);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeStringList(storePicList);
        dest.writeInt(state);
        dest.writeString(reason);
        dest.writeString(licenseCode);
        dest.writeLong(createTime);
        dest.writeStringList(licensePicList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MountInfo> CREATOR = new Creator<MountInfo>() {
        @Override
        public MountInfo createFromParcel(Parcel in) {
            return new MountInfo(in);
        }

        @Override
        public MountInfo[] newArray(int size) {
            return new MountInfo[size];
        }
    };
}
