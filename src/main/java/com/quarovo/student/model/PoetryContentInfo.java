package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 诗词正文，一句一项。
 */
public class PoetryContentInfo implements Parcelable {

    @SerializedName("paragraphs")
    public ArrayList<String> paragraphs;

    public PoetryContentInfo() {
    }

    protected PoetryContentInfo(Parcel in) {
        paragraphs = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(paragraphs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoetryContentInfo> CREATOR = new Creator<PoetryContentInfo>() {
        @Override
        public PoetryContentInfo createFromParcel(Parcel in) {
            return new PoetryContentInfo(in);
        }

        @Override
        public PoetryContentInfo[] newArray(int size) {
            return new PoetryContentInfo[size];
        }
    };
}
