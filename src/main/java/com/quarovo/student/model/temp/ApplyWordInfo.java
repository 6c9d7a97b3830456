/*
 * Records one font-library application: the sample image, creation time and library type come from
 * JSON, alongside path, cover, result and reason fields. All seven fields are parcelled in one
 * fixed order.
 */
package com.quarovo.student.model.temp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApplyWordInfo implements Parcelable {

    @SerializedName("font") public String sample;//样本图.
    @SerializedName("create_at") public long createAt;
    @SerializedName("font_category") public int wordType;//国家字库分类1：国家字库；2：企业字库

    public String localPath;
    public String cover;

    public int result;
    public String reason;

    public ApplyWordInfo() {
    }

    /**
     * Reads in the order writeToParcel writes: the three annotated fields first, then localPath,
     * cover, result and reason.
     */
    protected ApplyWordInfo(Parcel in) {
        sample = in.readString();
        createAt = in.readLong();
        wordType = in.readInt();
        localPath = in.readString();
        cover = in.readString();
        result = in.readInt();
        reason = in.readString();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sample);
        dest.writeLong(createAt);
        dest.writeInt(wordType);
        dest.writeString(localPath);
        dest.writeString(cover);
        dest.writeInt(result);
        dest.writeString(reason);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<ApplyWordInfo> CREATOR = new Creator<ApplyWordInfo>() {
        @Override public ApplyWordInfo createFromParcel(Parcel in) {
            return new ApplyWordInfo(in);
        }

        @Override public ApplyWordInfo[] newArray(int size) {
            return new ApplyWordInfo[size];
        }
    };
}
