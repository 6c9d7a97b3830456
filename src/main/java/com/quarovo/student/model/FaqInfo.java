/*
 * Gson model of one FAQ entry, mapping the payload's name and value keys to title and content.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

public class FaqInfo {
    @SerializedName("name")
    public String title;
    @SerializedName("value")
    public String content;
}
