package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

import java.util.ArrayList;

/**
 * 列表中的用户。isSelected 只在本地记录选中状态。
 */
public class SimpleUserInfo implements Parcelable, GoodsOrderItem {

    @SerializedName("user_id")
    public String userId;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("real_name")
    public String realName;
    @SerializedName("portrait")
    public String portrait;
    @SerializedName("user_type")
    public int userType;
    @SerializedName("introduction")
    public String introduce;
    @SerializedName("category2")
    public ArrayList<Integer> categoryList = new ArrayList<>();
    @SerializedName("interest")
    public ArrayList<Integer> interestList = new ArrayList<>();
    @SerializedName("user_name")
    public String userName;//账号(手机号)
    @SerializedName("city")
    public String city;
    @SerializedName("common_user_name")
    public String commonUserName;//共同关注的人
    @SerializedName("works_num")
    public int worksCount;
    @SerializedName("post_num")
    public int postCount;
    @SerializedName("fans_num")
    public int fansCount;
    @SerializedName("is_follow")
    public int isFollow;//0：否，1：是
    public boolean isSelected;

    public SimpleUserInfo() {
    }

    protected SimpleUserInfo(Parcel in) {
        userId = in.readString();
        nickName = in.readString();
        realName = in.readString();
        portrait = in.readString();
        userType = in.readInt();
        introduce = in.readString();
        in.readList(categoryList, Integer.class.getClassLoader());
        in.readList(interestList, Integer.class.getClassLoader());
        userName = in.readString();
        city = in.readString();
        commonUserName = in.readString();
        worksCount = in.readInt();
        postCount = in.readInt();
        fansCount = in.readInt();
        isFollow = in.readInt();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(realName);
        dest.writeString(portrait);
        dest.writeInt(userType);
        dest.writeString(introduce);
        dest.writeList(categoryList);
        dest.writeList(interestList);
        dest.writeString(userName);
        dest.writeString(city);
        dest.writeString(commonUserName);
        dest.writeInt(worksCount);
        dest.writeInt(postCount);
        dest.writeInt(fansCount);
        dest.writeInt(isFollow);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SimpleUserInfo> CREATOR = new Creator<SimpleUserInfo>() {
        @Override
        public SimpleUserInfo createFromParcel(Parcel in) {
            return new SimpleUserInfo(in);
        }

        @Override
        public SimpleUserInfo[] newArray(int size) {
            return new SimpleUserInfo[size];
        }
    };
}
