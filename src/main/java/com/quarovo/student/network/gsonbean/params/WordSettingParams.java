/*
 * Builds the request that opens the calligraphy page. The constructor sets the route and the ids,
 * and the caller supplies the name, the city and the sync flag.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * Description: 开启书法页面
 */

public class WordSettingParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;
    /**
     * This is a primitive int, so it is 0 until set and can never be null.
     */
    @Expose
    @SerializedName("need_sync_name")
    public int needSyncName;// 是否同步姓名
    /**
     * Neither name nor city is set by the constructor; both stay null unless the caller fills
     * them.
     */
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("city")
    public String city;

    public WordSettingParams(String wordId) {
        super(wordId, "FontLibrary/open");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
