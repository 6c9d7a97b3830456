/*
 * Push message model that Gson fills from JSON keys and Android carries in a Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them: int, string, string,
 * int, string. That sequence is the only format, so reordering or adding a field on one side alone
 * shifts every later read. CREATOR is the hook the framework uses to rebuild instances and arrays
 * from a Parcel.
 */
package com.quarovo.student.network.gsonbean.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * push推送实体类
 *
 */
public class PushResult implements Parcelable {
    @SerializedName("transmission_type") public int transmissionType;
    @SerializedName("title") public String title;
    @SerializedName("content") public String content;
    /**
     * Private, unlike the other fields, yet Gson still fills it by reflection and the Parcel still
     * carries it.
     */
    @SerializedName("need_dialog") private int needDialog;
    @SerializedName("extra") public String extra;

    protected PushResult(Parcel in) {
        this.transmissionType = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.needDialog = in.readInt();
        this.extra = in.readString();
    }

    @Override public String toString() {
        return "PushResult{" +
            "transmissionType=" + transmissionType +
            ", title='" + title + '\'' +
            ", content='" + content + '\'' +
            ", needDialog=" + needDialog +
            ", extra='" + extra + '\'' +
            '}';
    }

    @Override public int describeContents() {
        // Returning 0 reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.transmissionType);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.needDialog);
        dest.writeString(this.extra);
    }

    public static final Parcelable.Creator<PushResult> CREATOR = new Creator<PushResult>() {
        @Override public PushResult createFromParcel(Parcel in) {
            return new PushResult(in);
        }

        @Override public PushResult[] newArray(int size) {
            return new PushResult[size];
        }
    };
}
