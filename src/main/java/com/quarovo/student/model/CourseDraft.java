/*
 * Holds a course draft and its chapters; Gson reads and writes it, and it passes through an
 * Android Parcel. The chapters travel as a typed list: each is written by
 * ChapterDraft.writeToParcel and read back through ChapterDraft.CREATOR.
 */
package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CourseDraft implements Parcelable
{
    @SerializedName("title")
    public String title;

    @SerializedName("introduce")
    public String introduce;

    @SerializedName("cover")
    public String cover;

    @SerializedName("last_edit_time")
    public long lastEditTime;

    @SerializedName("chapter_list")
    public ArrayList<ChapterDraft> chapterList = new ArrayList<>();

    public CourseDraft() {}

    protected CourseDraft(Parcel in) {
        title = in.readString();
        introduce = in.readString();
        cover = in.readString();
        lastEditTime = in.readLong();
        // readTypedList fills the list created at declaration, so that initializer must stay, and
        // the read order must match writeToParcel.
        in.readTypedList(chapterList, ChapterDraft.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(introduce);
        dest.writeString(cover);
        dest.writeLong(lastEditTime);
        dest.writeTypedList(chapterList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CourseDraft> CREATOR = new CourseDraftCreator();
}
