/*
 * Wraps a single Membership object under the membership key; it is null when the key is absent.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.Membership;

public class MembershipResult extends CommonResult {
    @SerializedName("membership")
    public Membership membership;
}
