/*
 * Gson model of one banner: image, title and a string type code for the kind of target. It carries
 * id fields for the possible targets (user, auction, news, web URL) and a free-form additional
 * value. The TYPE_ constants list the codes, and there is no constant for "4".
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

public class Banner {
    public static final String TYPE_WEB = "0";//跳转网页
    public static final String TYPE_AUCTION = "1";//拍卖
    public static final String TYPE_USER = "2";//用户
    public static final String TYPE_WORKS_RANK = "3";//作品排行版
    public static final String TYPE_GOODS_BLOCK = "5";//商品块
    public static final String TYPE_GOODS = "6";//商品
    public static final String TYPE_BUSINESS = "7";//品牌
    public static final String TYPE_POST = "8";//帖子
    public static final String TYPE_TOPIC = "9";//话题
    public static final String TYPE_VIDEO = "10";//视频
    public static final String TYPE_WORKS = "11";//作品
    public static final String TYPE_AUCTION_SESSION = "12";//拍卖主题
    public static final String TYPE_AUCTION_LIST = "13";//拍卖列表
    public static final String TYPE_MY_MOUNT = "14";// 我的寄存
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("pic_url")
    public String imageUrl;
    /**
     * A String, to match the String TYPE_ codes above; for example "12" is TYPE_AUCTION_SESSION.
     */
    @SerializedName("type")
    public String type;
    @SerializedName("additional")
    public String additional;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("pmzp_id")
    public String auctionId;
    @SerializedName("content_url")
    public String url;
    @SerializedName("information_id")
    public String newsId;//此id为NewsId和AdBannerId
}
