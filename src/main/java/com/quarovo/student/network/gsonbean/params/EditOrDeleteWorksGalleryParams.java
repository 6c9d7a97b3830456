/*
 * Builds the body of a "Zuopin/editGather" POST. The user and session ids are captured at
 * construction, and the caller names the gallery, an optional new title and a type.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class EditOrDeleteWorksGalleryParams extends PostRequest {

    /**
     * The only type value this class defines; the caller puts it in the type field to select
     * deletion.
     */
    public static final String TYPE_DELETE="0";

    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    @Expose
    @SerializedName("gather_id")
    public String worksGalleryId;
    @Expose
    @SerializedName("title")
    public String title;
    /**
     * A String, so it must be compared and set as text, for example TYPE_DELETE.
     */
    @Expose
    @SerializedName("type")
    public String type;

    public EditOrDeleteWorksGalleryParams(String requestCode) {
        super(requestCode, "Zuopin/editGather");
    }
}
