/*
 * Contact card model that Gson fills from the network, the repository fills from the user table,
 * and Android passes around as a Parcelable. updateTime and letter are local fields for sorting,
 * not network data. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 *  通讯录
 *
 * 扩展私信中包含的名片信息
 * */

public class ContactUserInfo implements Parcelable{
    @SerializedName("user_id")
    public String userId;
    /**
     * Starts as an empty list, so a missing category2 key, or a repository copy that never sets
     * it, leaves it empty instead of null.
     */
    @SerializedName("category2")
    public ArrayList<Integer> categoryList = new ArrayList<>();
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("portrait")
    public String portrait;
    @SerializedName("user_type")
    public int userType;

    //以下是额外字段，不是网络请求得到的。根据聊天列表的时间排序
    //再则列表的字母排序
    public long updateTime;//用于本地联系人、和聊天列表的排序
    public String letter;

    /**
     * Needed so the repository can build one with new and then fill its public fields.
     */
    public ContactUserInfo(){

    }

    /**
     * Reads in the order writeToParcel writes: three strings, an int, the category list, a long,
     * then letter. The field initializer has already made categoryList an empty list, so the check
     * always passes and readList adds the parcelled values into it.
     */
    private ContactUserInfo(Parcel in) {
        userId = in.readString();
        nickName = in.readString();
        portrait = in.readString();
        userType = in.readInt();
        if (categoryList != null) {
            in.readList(categoryList, Integer.class.getClassLoader());
        }
        updateTime = in.readLong();
        letter = in.readString();
    }

    public static final Creator<ContactUserInfo> CREATOR = new Creator<ContactUserInfo>() {
        @Override
        public ContactUserInfo createFromParcel(Parcel in) {
            return new ContactUserInfo(in);
        }

        @Override
        public ContactUserInfo[] newArray(int size) {
            return new ContactUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(portrait);
        dest.writeInt(userType);
        // Both branches write a list slot, so the reader's sequence stays aligned even if code has
        // set categoryList to null.
        if (categoryList != null) {
            dest.writeList(categoryList);
        } else {
            dest.writeList(null);
        }
        dest.writeLong(updateTime);
        dest.writeString(letter);
    }
}
