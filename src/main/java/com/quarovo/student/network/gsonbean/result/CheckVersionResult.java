/*
 * Reply for the version check, with version text, notes, download location and file name.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

public class CheckVersionResult extends CommonResult {

    @SerializedName("version")
    public String version;
    @SerializedName("comments")
    public String comments;
    /**
     * The JSON key is "type", but the value is stored in forceUpgrade.
     */
    @SerializedName("type")
    public int forceUpgrade;
    @SerializedName("download_url")
    public String downloadUrl;
    @SerializedName("file_name")
    public String fileName;

}
