/*
 * Carries the id and title of a sale scene. Gson parses it, and WorksInfo writes it into a Parcel
 * as a nested Parcelable.
 */
package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorksSaleSceneInfo implements Parcelable {

    @SerializedName("id") public String sceneId;
    @SerializedName("title") public String title;

    /**
     * The only declared constructor takes a Parcel and reads two strings in the order
     * writeToParcel writes them; swapping either side would swap id and title.
     */
    protected WorksSaleSceneInfo(Parcel in) {
        sceneId = in.readString();
        title = in.readString();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sceneId);
        dest.writeString(title);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<WorksSaleSceneInfo> CREATOR = new Creator<WorksSaleSceneInfo>() {
        @Override public WorksSaleSceneInfo createFromParcel(Parcel in) {
            return new WorksSaleSceneInfo(in);
        }

        @Override public WorksSaleSceneInfo[] newArray(int size) {
            return new WorksSaleSceneInfo[size];
        }
    };
}
