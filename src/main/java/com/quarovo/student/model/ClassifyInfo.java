package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 作品分类。isSelected 只在本地记录选中状态。
 */
public class ClassifyInfo implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("img_square")
    public String imgSquare;//方形图标
    public boolean isSelected;

    public ClassifyInfo() {
    }

    protected ClassifyInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        imgSquare = in.readString();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(imgSquare);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClassifyInfo> CREATOR = new Creator<ClassifyInfo>() {
        @Override
        public ClassifyInfo createFromParcel(Parcel in) {
            return new ClassifyInfo(in);
        }

        @Override
        public ClassifyInfo[] newArray(int size) {
            return new ClassifyInfo[size];
        }
    };
}
