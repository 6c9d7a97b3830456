/*
 * Reads user_wallet_details into a list that defaults to empty and has no cursor.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.WalletDetailInfo;

import java.util.ArrayList;

public class WalletDetailListResult extends CommonResult {

    @SerializedName("user_wallet_details")
    public ArrayList<WalletDetailInfo> detailList = new ArrayList<WalletDetailInfo>();

}
