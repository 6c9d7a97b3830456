package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.util.ArrayList;

/**
 * Both Parcel methods below must read and write the same fields in the same order, or every later
 * field shifts.
 */
public class ChapterDraft implements Parcelable
{
    @a_2
    @c_2(a="chapter_title")
    public String title;

    @a_2
    @c_2(a="chapter_introduce")
    public String introduce;

    @a_2
    @c_2(a="chapter_cover")
    public String cover;

    @a_2
    @c_2(a="voice_url")
    public String audio;

    @a_2
    @c_2(a="pic_url")
    public ArrayList<String> picList = new ArrayList<>();

    @a_2
    @c_2(a="description_info")
    public ArrayList<String> descList = new ArrayList<>();

    public ChapterDraft() {}

    /**
     * readStringList fills the lists created by the field initializers, so picList and descList
     * must stay non-null.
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
        // Returns 0 because the parcel holds only strings and string lists.
        return 0;
    }

    public static final Parcelable.Creator<ChapterDraft> CREATOR = new ChapterDraftCreator();
}
