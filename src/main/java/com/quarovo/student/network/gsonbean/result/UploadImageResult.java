/*
 * Reads the thumb_url array of strings into urlList, which is empty when the key is missing.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UploadImageResult extends CommonResult {

    @SerializedName("thumb_url")
    public ArrayList<String> urlList = new ArrayList<String>();
}
