package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.a.a.c_2;

import java.util.ArrayList;

/**
 * isDownloading is not parcelled, so a copy rebuilt from a Parcel has it false.
 */
public class ChapterInfo implements Parcelable
{
    @c_2(a="id")
    public String id;

    @c_2(a="chapter_title")
    public String title;

    @c_2(a="chapter_introduce")
    public String introduce;

    @c_2(a="chapter_cover")
    public String cover;

    @c_2(a="voice_url")
    public String audioUrl;

    @c_2(a="pic_url")
    public ArrayList<String> picUrlList = new ArrayList<>();

    @c_2(a="description_info")
    public ArrayList<String> description = new ArrayList<>();

    public boolean isDownloading = false;

    public ChapterInfo() {}

    /**
     * The read order must match writeToParcel: id first, then the four strings, then the two lists
     * into the non-null initialized fields.
     */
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

    public static final Parcelable.Creator<ChapterInfo> CREATOR = new ChapterInfoCreator();
}
