/*
 * Buys a membership, adding vipId under the key vip_id on top of BasePayOrderParams.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 支付购买会员请求类
 *
 * @ClassName: PayMembershipParams
 */
public class PayMembershipParams extends BasePayOrderParams {
	/**
	 * Uses the Pay/BecomeAMember path.
	 */
	public PayMembershipParams(String baseUrl) {
		super(baseUrl, "Pay/BecomeAMember");
	}

	/**
	 * vip_id
	 */
	@Expose
	@SerializedName("vip_id")
	public String vipId;

}
