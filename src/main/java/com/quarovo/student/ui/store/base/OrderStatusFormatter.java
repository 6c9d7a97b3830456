package com.quarovo.student.ui.store.base;

import android.content.Context;

/**
 * 订单状态、支付方式和物流状态的显示文字
 */
public class OrderStatusFormatter {

    /**
     * 订单状态：0 待付款，1 待发货，2 已发货，3 已完成，4 已取消
     */
    public static String getStatusText(Context context, int status) {
        switch (status) {
            case 0:
                return "待付款";
            case 1:
                return "待发货";
            case 2:
                return "已发货";
            case 3:
                return "已完成";
            case 4:
                return "已取消";
            default:
                return "";
        }
    }

    public static String format(Context context, int status) {
        return getStatusText(context, status);
    }

    /**
     * 支付方式：0 微信，1 支付宝
     */
    public static String getPayChannelText(Context context, int payChannel) {
        switch (payChannel) {
            case 0:
                return "微信支付";
            case 1:
                return "支付宝";
            default:
                return "";
        }
    }

    public static String getPayMethodText(Context context, int payMethod) {
        return getPayChannelText(context, payMethod);
    }

    /**
     * 物流状态：0 暂无轨迹，1 已揽收，2 在途中，3 已签收，4 问题件
     */
    public static String getStateText(Context context, int state) {
        switch (state) {
            case 1:
                return "已揽收";
            case 2:
                return "在途中";
            case 3:
                return "已签收";
            case 4:
                return "问题件";
            default:
                return "暂无轨迹";
        }
    }
}
