package com.quarovo.student.ui.share;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.Conversation;

/**
 * 分享到聊天的内容和分享对象。type 为分享类型(0 字库, 1 作品, 2 动态, 3 拍品, 4 用户 ...)，
 * target* 为接收的会话。
 */
public class CommonShareChatInfo implements Parcelable {

    public String id;
    public String title;
    public String desc;
    public String imgUrl;
    public int type;
    public int userType;
    public String targetId;
    public String targetName;
    public int targetUserType;
    public String targetPortrait;
    public Conversation.ConversationType conversationType;

    public CommonShareChatInfo() {
    }

    protected CommonShareChatInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        desc = in.readString();
        imgUrl = in.readString();
        type = in.readInt();
        userType = in.readInt();
        targetId = in.readString();
        targetName = in.readString();
        targetUserType = in.readInt();
        targetPortrait = in.readString();
        String typeName = in.readString();
        conversationType = typeName == null ? null : Conversation.ConversationType.valueOf(typeName);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(imgUrl);
        dest.writeInt(type);
        dest.writeInt(userType);
        dest.writeString(targetId);
        dest.writeString(targetName);
        dest.writeInt(targetUserType);
        dest.writeString(targetPortrait);
        dest.writeString(conversationType == null ? null : conversationType.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommonShareChatInfo> CREATOR = new Creator<CommonShareChatInfo>() {
        @Override
        public CommonShareChatInfo createFromParcel(Parcel in) {
            return new CommonShareChatInfo(in);
        }

        @Override
        public CommonShareChatInfo[] newArray(int size) {
            return new CommonShareChatInfo[size];
        }
    };
}
