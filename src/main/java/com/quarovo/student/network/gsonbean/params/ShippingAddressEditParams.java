/*
 * Request body for saving changes to an existing address. It has the same fields as the add
 * request plus addressId, sent as "id", which picks the record to update; only sessionId is
 * preset.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class ShippingAddressEditParams extends PostRequest {

    @Expose
    @SerializedName(value = "id")
    public String addressId;

    /**
     * Not preset from App, so it stays null unless the caller sets it.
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
     * An int that goes out as 0 when not set, so saving without setting it always sends 0.
     */
    @Expose
    @SerializedName(value = "is_default")
    public int isDefault;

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

    public ShippingAddressEditParams(String tag) {
        super(tag, "User/saveMyAddress");
    }
}
