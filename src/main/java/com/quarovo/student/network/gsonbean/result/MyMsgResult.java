/*
 * Message page with an integer cursor and msg_list entries; the list has no initializer and may be
 * null.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.MsgInfo;

import java.util.List;

/**
 * 消息列表
 *
 */
public class MyMsgResult extends CommonResult {
    @SerializedName("cursor")
    public int cursor;

    @SerializedName("msg_list")
    public List<MsgInfo> data;
}
