/*
 * Reads the splash_list array into splashImageList. The list starts empty so that callers never
 * see null when the key is missing.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.SplashImageInfo;

import java.util.ArrayList;

public class SplashImageListResult extends CommonResult {

    @SerializedName("splash_list")
    public ArrayList<SplashImageInfo> splashImageList = new ArrayList<SplashImageInfo>();

}
