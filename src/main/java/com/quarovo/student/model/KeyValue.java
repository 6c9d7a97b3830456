package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 一行名称和值，如商品详情的参数、钱包明细的信息。
 */
public class KeyValue {

    @SerializedName("key")
    public String key;
    @SerializedName("value")
    public String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
