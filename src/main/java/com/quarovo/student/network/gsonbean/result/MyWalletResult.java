/*
 * Wallet response mapping min_price, user_wallet and sum_price as ints, so the amounts carry no
 * fractional part.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

/**
 * 我的钱包
 *
 */
public class MyWalletResult extends CommonResult {
    @SerializedName("min_price")
    public int minWithdrawPrice;

    @SerializedName("user_wallet")
    public int usablePrice;

    @SerializedName("sum_price")
    public int totalPrice;
}
