/*
 * Carries a shared word-library item (id, title, cover URL, content text and numeric type) as a
 * RongIM custom message tagged "mkd:word" with the ISCOUNTED flag. encode and the byte[]
 * constructor turn it into UTF-8 JSON and back for sending. writeToParcel and the Parcel
 * constructor, reached through CREATOR, move it between Android components. Each pair must use
 * matching keys and the same field order.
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
 * 自定义的RongIM消息实体类，用于分享字库给对方
 */
@MessageTag(value = "mkd:word", flag = MessageTag.ISCOUNTED)
public class WordMessage extends MessageContent {

    private static final String TAG = "WordMessage";

    public String id;
    public String title;
    public String cover;
    public String content;
    public int type;

    public WordMessage() {
    }

    /**
     * Decodes what encode produced. A missing key leaves its field at null or 0, and a
     * JSONException is only logged, which keeps fields parsed before the error.
     */
    public WordMessage(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Each key is read only when present, so null fields that encode left out stay null.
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
        } catch (JSONException e) {
            AppLog.info(TAG, "----->JSONException: " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {

        // org.json drops a key whose value is null, so unset strings are not sent at all.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("id", id);
            jsonObj.put("title", title);
            jsonObj.put("content", content);
            jsonObj.put("cover", cover);
            jsonObj.put("type", type);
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
    public static final Parcelable.Creator<WordMessage> CREATOR = new Parcelable.Creator<WordMessage>() {

        @Override
        public WordMessage createFromParcel(Parcel source) {
            return new WordMessage(source);
        }

        @Override
        public WordMessage[] newArray(int size) {
            return new WordMessage[size];
        }
    };

    /**
     * Reads id, title, content, cover, type in exactly the order writeToParcel writes them.
     */
    public WordMessage(Parcel in) {
        id = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        cover = ParcelUtils.readFromParcel(in);
        type = ParcelUtils.readIntFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, cover);
        ParcelUtils.writeToParcel(dest, type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
