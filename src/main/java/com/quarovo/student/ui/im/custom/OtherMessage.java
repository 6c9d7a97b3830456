/*
 * Carries a shared item (id, title, cover URL, content text, numeric type and userType) as a
 * RongIM custom message tagged "mkd:other" with the ISCOUNTED flag. encode and the byte[]
 * constructor turn it into UTF-8 JSON and back for sending. writeToParcel and the Parcel
 * constructor, reached through CREATOR, move it between Android components. Each pair must agree
 * with itself: the same JSON keys on both sides, and the same field order in the Parcel.
 */
package com.quarovo.student.ui.im.custom;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarovo.student.utils.AppLog;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的RongIM消息实体类，用于分享作品，帖子等给对方
 */
@MessageTag(value = "mkd:other", flag = MessageTag.ISCOUNTED)
public class OtherMessage extends MessageContent {

    private static final String TAG = "OtherMessage";

    public String id;
    public String title;
    public String cover;
    public String content;
    public int type;
    public int userType;

    public OtherMessage() {
    }

    /**
     * Decodes what encode produced. A missing key leaves its field at the default (null or 0), and
     * a JSONException is only logged, which keeps any fields already parsed.
     */
    public OtherMessage(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Each key is read only when present, so keys left out by encode keep their defaults.
            if (jsonObj.has("id")) {
                id = jsonObj.optString("id");
            }

            if (jsonObj.has("cover")) {
                cover = jsonObj.optString("cover");
            }

            if (jsonObj.has("title")) {
                title = jsonObj.optString("title");
            }

            if (jsonObj.has("content")) {
                content = jsonObj.optString("content");
            }

            if (jsonObj.has("type")) {
                type = jsonObj.optInt("type");
            }

            if (jsonObj.has("userType")) {
                userType = jsonObj.optInt("userType");
            }

        } catch (JSONException e) {
            AppLog.info(TAG, "----->JSONException: " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {

        // org.json drops a key whose value is null, so null string fields are left out and decode
        // back to null.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("id", id);
            jsonObj.put("title", title);
            jsonObj.put("content", content);
            jsonObj.put("cover", cover);
            jsonObj.put("type", type);
            jsonObj.put("userType", userType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 encoding is unavailable.
        return null;
    }

    /**
     * Android needs this for Parcelable; it rebuilds messages through the Parcel constructor.
     */
    public static final Parcelable.Creator<OtherMessage> CREATOR = new Parcelable.Creator<OtherMessage>() {

        @Override
        public OtherMessage createFromParcel(Parcel source) {
            return new OtherMessage(source);
        }

        @Override
        public OtherMessage[] newArray(int size) {
            return new OtherMessage[size];
        }
    };

    /**
     * Reads id, title, content, cover, type, userType in the same order writeToParcel writes them;
     * changing the order on one side would put values into the wrong fields.
     */
    public OtherMessage(Parcel in) {
        id = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        cover = ParcelUtils.readFromParcel(in);
        type = ParcelUtils.readIntFromParcel(in);
        userType = ParcelUtils.readIntFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, cover);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, userType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
