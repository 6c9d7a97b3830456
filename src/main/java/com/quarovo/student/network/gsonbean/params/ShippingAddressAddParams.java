/*
 * Request body for adding a shipping address. The caller fills the user id, province, city,
 * district, street detail, postcode, phone, name and default flag, and the session id is read from
 * App at construction.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class ShippingAddressAddParams extends PostRequest {

    /**
     * Unlike most request bodies here, the user id is not preset, so it stays null unless the
     * caller assigns it.
     */
    @Expose
    @SerializedName(value = "user_id")
    public String userId;

    @Expose
    @SerializedName(value = "provinces")
    public String province;

    @Expose
    @SerializedName(value = "city")
    public String city;

    @Expose
    @SerializedName(value = "regions")
    public String district;

    @Expose
    @SerializedName(value = "detailed")
    public String detailAddress;

    /**
     * An int flag, sent as 0 when unset.
     */
    @Expose
    @SerializedName(value = "is_default")
    public int isDefault;

    /**
     * The postcode goes out under the key "code".
     */
    @Expose
    @SerializedName(value = "code")
    public String postCode;

    @Expose
    @SerializedName(value = "phone")
    public String phone;

    @Expose
    @SerializedName(value = "name")
    public String name;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public ShippingAddressAddParams(String tag) {
        super(tag, "User/addMyAddress");
    }
}
