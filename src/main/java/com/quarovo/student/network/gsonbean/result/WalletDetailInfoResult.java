/*
 * Holds one record read from details, which is null when that key is absent.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.WalletDetailInfo;

/**
 * 钱包明细 - 明细详情
 */

public class WalletDetailInfoResult extends CommonResult {
    @SerializedName("details")
    public WalletDetailInfo detailInfo;
}
