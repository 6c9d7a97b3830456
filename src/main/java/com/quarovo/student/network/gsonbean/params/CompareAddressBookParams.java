/*
 * Builds the body of a "User/compareAddressBook" POST. The user and session ids are captured at
 * construction, and the caller adds phone numbers to the list.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class CompareAddressBookParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    /**
     * Created empty so callers can append numbers directly; an untouched instance sends an empty
     * JSON array rather than omitting the key.
     */
    @Expose
    @SerializedName("phone_number_list")
    public List<String> phoneNumberList = new ArrayList<>();

    public CompareAddressBookParams(String requestCode) {
        super(requestCode, "User/compareAddressBook");
    }
}
