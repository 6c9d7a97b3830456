/*
 * Collects the fields of a new work and posts them to Zuopin/add. The constructor fills user and
 * session ids from the app, and the caller fills the rest before sending. Several Java names
 * differ from their JSON keys, so match fields by the serialized name when the server contract
 * changes.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

import java.util.ArrayList;

/**
 * 提交新作品
 */
public class SubmitWorksParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    @Expose
    @SerializedName(value = "title")
    public String title;

    /**
     * Price and freight are whole numbers held in a long; the code gives no unit or range.
     */
    @Expose
    @SerializedName(value = "price")
    public long price;

    @Expose
    @SerializedName(value = "freight_price")
    public long freightPrice;

    /**
     * Sent as category1.
     */
    @Expose
    @SerializedName(value = "category1")
    public int category;

    @Expose
    @SerializedName(value = "author_name")
    public String authorName;

    /**
     * Despite its name, this field goes out as zp_year.
     */
    @Expose
    @SerializedName(value = "zp_year")
    public String createTime;

    @Expose
    @SerializedName(value = "zp_size")
    public String size;

    @Expose
    @SerializedName(value = "cover")
    public String cover;

    /**
     * Serialized as a JSON array of strings under pic_url; description below is handled the same
     * way.
     */
    @Expose
    @SerializedName(value = "pic_url")
    public ArrayList<String> picUrlList;

    @Expose
    @SerializedName(value = "introduction")
    public String introduction;

    /**
     * These flags are ints rather than booleans and are sent as mounting and is_sell.
     */
    @Expose
    @SerializedName(value = "mounting")
    public int isMount;

    @Expose
    @SerializedName(value = "is_sell")
    public int isSale;

    /**
     * The gallery id goes out as gather_id.
     */
    @Expose
    @SerializedName(value = "gather_id")
    public String worksGalleryId;

    @Expose
    @SerializedName(value = "sale_scene_id")
    public String saleSceneId;

    /**
     * Sent as identify.
     */
    @Expose
    @SerializedName(value = "identify")
    public int hasCertification;

    @Expose
    @SerializedName(value = "description")
    public ArrayList<String> description;

    /**
     * Each colour channel is a separate string key: color_r, color_g and color_b.
     */
    @Expose
    @SerializedName(value = "color_r")
    public String colorR;

    @Expose
    @SerializedName(value = "color_g")
    public String colorG;

    @Expose
    @SerializedName(value = "color_b")
    public String colorB;

    public SubmitWorksParams(final String server) {
        super(server, "Zuopin/add");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
