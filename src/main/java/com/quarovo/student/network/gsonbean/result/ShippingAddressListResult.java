/*
 * Reads the whole address_list with no cursor. The field defaults to an empty list, so a missing
 * key gives an empty list, not null.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.ShippingAddress;

import java.util.ArrayList;

public class ShippingAddressListResult extends CommonResult {

    @SerializedName("address_list")
    public ArrayList<ShippingAddress> shippingAddressList = new ArrayList<ShippingAddress>();

}
