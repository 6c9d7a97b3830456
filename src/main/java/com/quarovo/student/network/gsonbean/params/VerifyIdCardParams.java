/*
 * Submits a real name and identity card number to User/validIdCard for verification. User and
 * session ids are filled from the app at construction, and the caller sets real_name and id_card.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 验证身份证
 */
public class VerifyIdCardParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    @Expose
    @SerializedName(value = "real_name")
    public String realName;     // 真实姓名

    @Expose
    @SerializedName(value = "id_card")
    public String idCard;       // 身份证号

    public VerifyIdCardParams(String server) {
        super(server, "User/validIdCard");

        // No format check is made on the name or card number here; they go out as the caller set
        // them.
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }

}
