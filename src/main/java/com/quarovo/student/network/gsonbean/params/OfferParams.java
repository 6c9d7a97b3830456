/*
 * Carries a bid on an auction. The session id is read from App at construction, but userId must be
 * assigned by the caller. auctionId is sent under the key pmzp_id, and price is a long, so an
 * unset price goes out as 0.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 出价请求
 *
 * @ClassName: OfferParams
 */
public class OfferParams extends PostRequest {

	/**
	 * Pairs the base URL with Auction/offer.
	 */
	public OfferParams(String baseUrl) {
		super(baseUrl, "Auction/offer");
	}

	/**
	 * user_id
	 */
	@Expose
	@SerializedName("user_id")
	public String userId;

	/**
	 * session_id
	 */
	@Expose
	@SerializedName("session_id")
	public String sessionId = App.getInstance().getSessionHolder().getSessionId();

	/**
	 * auctionId
	 */
	@Expose
	@SerializedName("pmzp_id")
	public String auctionId;

	/**
	 * price
	 */
	@Expose
	@SerializedName("price")
	public long price;
}
