/*
 * Reply whose session_id key is read into codeSession.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

public class AuthCodeResult extends CommonResult {

    @SerializedName("session_id")
    public String codeSession;

}
