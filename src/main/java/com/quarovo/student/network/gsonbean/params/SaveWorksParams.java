/*
 * Request body for saving a work through "Zuopin/updataZuopin". The caller fills the work's ids,
 * descriptive text, sale flags, prices, images and colour values, while userId and sessionId are
 * preset from App. Many Java names differ from the JSON keys, so the @SerializedName values are
 * what the request actually carries.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

import java.util.ArrayList;

public class SaveWorksParams extends PostRequest {

    /**
     * Null when not set; with Gson's default settings a null field is left out of the JSON body.
     */
    @Expose
    @SerializedName(value = "zp_id")
    public String worksId;

    @Expose
    @SerializedName(value = "gather_id")
    public String worksGalleryId;

    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    @Expose
    @SerializedName(value = "sale_scene_id")
    public String saleSceneId;

    /**
     * Sent as "category1". It is an int, so an unset value goes out as 0 rather than being
     * omitted.
     */
    @Expose
    @SerializedName(value = "category1")
    public int category;

    @Expose
    @SerializedName(value = "title")
    public String title;

    @Expose
    @SerializedName(value = "author_name")
    public String authorName;

    @Expose
    @SerializedName(value = "zp_year")
    public String createTime;

    @Expose
    @SerializedName(value = "zp_size")
    public String size;

    /**
     * A list, so the JSON gets an array of strings under "description", not a single text.
     */
    @Expose
    @SerializedName(value = "description")
    public ArrayList<String> description;

    /**
     * isSale, hasCertification and isMount are ints, not booleans, and each is sent as 0 unless
     * set.
     */
    @Expose
    @SerializedName(value = "is_sell")
    public int isSale;

    @Expose
    @SerializedName(value = "identify")
    public int hasCertification;

    /**
     * A long with no unit conversion here, so whatever number the caller stores is sent as-is.
     */
    @Expose
    @SerializedName(value = "price")
    public long price;

    @Expose
    @SerializedName(value = "freight_price")
    public long freightPrice;

    @Expose
    @SerializedName(value = "cover")
    public String cover;

    /**
     * Image URLs go out as a JSON array under "pic_url"; cover is a separate single string.
     */
    @Expose
    @SerializedName(value = "pic_url")
    public ArrayList<String> picUrlList;

    @Expose
    @SerializedName(value = "color_g")
    public String colorG;

    @Expose
    @SerializedName(value = "color_r")
    public String colorR;

    @Expose
    @SerializedName(value = "color_b")
    public String colorB;

    @Expose
    @SerializedName(value = "mounting")
    public int isMount;

    @Expose
    @SerializedName(value = "introduction")
    public String introduction;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public SaveWorksParams(String tag) {
        super(tag, "Zuopin/updataZuopin");
    }

}
