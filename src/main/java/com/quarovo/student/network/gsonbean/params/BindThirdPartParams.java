/*
 * Request for "ThirdParty/binding" linking a third-party login, identified by channel, open_id and
 * union_id, to the current user, whose user and session ids are read from App at construction.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class BindThirdPartParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    @Expose
    @SerializedName("channel")
    public int channel;
    /**
     * Separate from the constructor's openId, which goes only to the superclass; this field must
     * be assigned directly.
     */
    @Expose
    @SerializedName("open_id")
    public String openId;
    @Expose
    @SerializedName("union_id")
    public String unionId;

    public BindThirdPartParams(String openId) {
        super(openId, "ThirdParty/binding");
    }
}
