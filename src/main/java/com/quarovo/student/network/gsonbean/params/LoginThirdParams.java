/*
 * Request parameters for ThirdParty/ThirdPartyLogin, sending a third-party profile of ids,
 * nickname, gender, city and portrait, plus a channel number.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

public class LoginThirdParams extends PostRequest {

    @SerializedName(value = "open_id")
    @Expose
    public String openId;
    @SerializedName(value = "union_id")
    @Expose
    public String unionId;
    @SerializedName(value = "nick_name")
    @Expose
    public String nickName;
    /**
     * An int, so an unset channel goes out as 0; the value comes from the caller.
     */
    @SerializedName(value = "channel")
    @Expose
    public int channel;
    /**
     * Field sex is serialized as gender, as a String.
     */
    @SerializedName(value = "gender")
    @Expose
    public String sex;
    @SerializedName(value = "city")
    @Expose
    public String city;
    @SerializedName(value = "portrait")
    @Expose
    public String portrait;

    public LoginThirdParams(String baseUrl) {
        super(baseUrl, "ThirdParty/ThirdPartyLogin");
    }
}
