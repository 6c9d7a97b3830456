/*
 * Holds one String read from the name key.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

/**
 * 钱包提现 - 获取用户真实姓名返回信息
 */

public class WalletWithdrawGetNameResult extends CommonResult {
    @SerializedName("name")
    public String realName;
}
