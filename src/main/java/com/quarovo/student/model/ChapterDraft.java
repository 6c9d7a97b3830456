/*
 * Holds one chapter of a course draft and carries it both through Gson, under the keys shown, and
 * through an Android Parcel. writeToParcel and the Parcel constructor handle the same six fields
 * in the same order, so a change to one must be made in the other.
 */
package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChapterDraft implements Parcelable
{
    @Expose
    @SerializedName("chapter_title")
    public String title;

    @Expose
    @SerializedName("chapter_introduce")
    public String introduce;

    @Expose
    @SerializedName("chapter_cover")
    public String cover;

    @Expose
    @SerializedName("voice_url")
    public String audio;

    /**
     * Created at declaration so that readStringList in the Parcel constructor has a list to fill;
     * it starts empty.
     */
    @Expose
    @SerializedName("pic_url")
    public ArrayList<String> picList = new ArrayList<>();

    @Expose
    @SerializedName("description_info")
    public ArrayList<String> descList = new ArrayList<>();

    public ChapterDraft() {}

    /**
     * Reads in exactly the order writeToParcel writes, because a Parcel holds no field names and a
     * mismatch would shift every later value.
     */
    protected ChapterDraft(Parcel in) {
        title = in.readString();
        introduce = in.readString();
        cover = in.readString();
        audio = in.readString();
        in.readStringList(picList);
        in.readStringList(descList);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(introduce);
        dest.writeString(cover);
        dest.writeString(audio);
        dest.writeStringList(picList);
        dest.writeStringList(descList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds a Parcelable through its public static CREATOR field; this one hands the
     * work to ChapterDraftCreator.
     */
    public static final Parcelable.Creator<ChapterDraft> CREATOR = new ChapterDraftCreator();
}
