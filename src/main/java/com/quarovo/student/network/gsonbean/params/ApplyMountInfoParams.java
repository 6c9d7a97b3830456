/*
 * Request for "Mounting/apply", a store application with address parts, opening hours, license
 * details, picture lists and map coordinates, alongside the user and session ids taken from App at
 * construction. All other fields are plain public members the caller sets before sending.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

import java.util.List;

public class ApplyMountInfoParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("detailed")
    public String detailAddress;
    @Expose
    @SerializedName("end_time")
    public String endTime;
    @Expose
    @SerializedName("license_code")
    public String licenseCode;
    /**
     * Raw List, so Gson writes each element by its runtime type; no element type is enforced here.
     */
    @Expose
    @SerializedName("license_pic_list")
    public List licenseList;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("open_day")
    public String openDay;
    @Expose
    @SerializedName("phone")
    public String phone;
    @Expose
    @SerializedName("provinces")
    public String province;
    @Expose
    @SerializedName("regions")
    public String region;
    @Expose
    @SerializedName("start_time")
    public String startTime;
    @Expose
    @SerializedName("store_pic_list")
    public List storePicList;
    /**
     * Both coordinates default to 0.0 and, as primitives, are always sent, so an unset location
     * reads as 0,0 rather than missing.
     */
    @Expose
    @SerializedName("latitude")
    public double latitude;
    @Expose
    @SerializedName("longitude")
    public double longitude;

    public ApplyMountInfoParams(String openId) {
        super(openId, "Mounting/apply");
    }
}
