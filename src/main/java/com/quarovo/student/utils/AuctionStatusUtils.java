package com.quarovo.student.utils;

import android.content.Context;

import com.quarovo.student.R;

/**
 * Display texts of the auction, order and profile codes.
 */
public class AuctionStatusUtils {

    /**
     * 1 male, 0 female, in the order of edit_information_gender_list.
     */
    public static String getGenderText(Context context, int gender) {
        String[] genders = context.getResources().getStringArray(R.array.edit_information_gender_list);
        return gender == 1 ? genders[0] : genders[1];
    }

    // 是否装裱，0：未装裱，1：已装裱
    public static String getMountText(Context context, int isMount) {
        return isMount == 1 ? "已装裱" : "未装裱";
    }

    // 审核状态，0：审核中，1：已撤回，2：未通过，3：已通过
    public static String getVerifyStatusText(Context context, int verifyStatus) {
        switch (verifyStatus) {
            case 0:
                return "审核中";
            case 1:
                return "已撤回";
            case 2:
                return "审核未通过";
            default:
                return "审核通过";
        }
    }

    // 拍卖状态，0：未开始，1：拍卖中，2：已成交，4：流拍，5：已撤拍
    public static String getAuctionStatusText(Context context, int auctionStatus) {
        switch (auctionStatus) {
            case 0:
                return "未开始";
            case 1:
                return "拍卖中";
            case 2:
                return "已成交";
            case 4:
                return "流拍";
            case 5:
                return "已撤拍";
            default:
                return "";
        }
    }

    // 订单状态，0：待付款，1：待发货，2：已关闭，3：待收货，4：已完成
    public static String getOrderStatusText(Context context, int orderStatus) {
        switch (orderStatus) {
            case 0:
                return "待付款";
            case 1:
                return "待发货";
            case 2:
                return "已关闭";
            case 3:
                return "待收货";
            case 4:
                return "已完成";
            default:
                return "";
        }
    }

    // 推荐类型，1：推荐，2：热门，3：新人，4：认证；其余无标签
    public static String getRecommendTypeText(Context context, int recmdType) {
        switch (recmdType) {
            case 1:
                return "推荐";
            case 2:
                return "热门";
            case 3:
                return "新人";
            case 4:
                return "认证";
            default:
                return "";
        }
    }
}
