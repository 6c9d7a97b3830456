/*
 * Holds a published chapter as read from JSON and passes it between Android components as a
 * Parcel. The Parcel constructor reads the seven parceled fields in the order writeToParcel writes
 * them, with the two string lists last.
 */
package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChapterInfo implements Parcelable
{
    @SerializedName("id")
    public String id;

    @SerializedName("chapter_title")
    public String title;

    @SerializedName("chapter_introduce")
    public String introduce;

    @SerializedName("chapter_cover")
    public String cover;

    @SerializedName("voice_url")
    public String audioUrl;

    /**
     * Created empty here so that readStringList in the Parcel constructor can fill it in place.
     */
    @SerializedName("pic_url")
    public ArrayList<String> picUrlList = new ArrayList<>();

    @SerializedName("description_info")
    public ArrayList<String> description = new ArrayList<>();

    /**
     * Not written to the Parcel, so a copy rebuilt from one starts with false whatever the
     * sender's value was.
     */
    public boolean isDownloading = false;

    public ChapterInfo() {}

    protected ChapterInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        introduce = in.readString();
        cover = in.readString();
        audioUrl = in.readString();
        in.readStringList(picUrlList);
        in.readStringList(description);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(introduce);
        dest.writeString(cover);
        dest.writeString(audioUrl);
        dest.writeStringList(picUrlList);
        dest.writeStringList(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild ChapterInfo objects.
     */
    public static final Parcelable.Creator<ChapterInfo> CREATOR = new ChapterInfoCreator();
}
