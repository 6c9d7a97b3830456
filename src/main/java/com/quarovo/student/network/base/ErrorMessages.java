/*
 * Keeps one static table from integer error codes to user-facing messages, filled once when the
 * class loads, and shows them as toasts. Server error codes, the client codes 997 to 999 and raw
 * HTTP statuses passed in by CommonRequest all look up the same table. showError logs the code,
 * looks it up, falls back to the 997 entry when nothing is found, then hands the text to
 * ToastUtils.
 */
package com.quarovo.student.network.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ToastUtils;

public class ErrorMessages {

    private static final String logTag = "ErrorMessages";
    /**
     * SparseArray maps int keys, and get returns null for an absent code, which showError treats
     * like an empty message.
     */
    public static final SparseArray<String> messages = new SparseArray<>();

    static {

        messages.put(10002, "参数异常");
        // 999 is what CommonRequest shows for a failed request with no HTTP status, and on the
        // paths that ignore the status.
        messages.put(999, "网络异常，请稍后重试");
        // 998 is shown when an offline request finds no cached file or cannot decode it.
        messages.put(998, "缓存加载失败");
        // 997 is shown for a null parsed reply; it is also the fallback text for every code
        // missing from this table.
        messages.put(997, "未知错误");
        // -----------App模块------------
        messages.put(11001, "该功能已暂时关闭");
        // -----------用户模块------------
        messages.put(20101, "用户名不存在");
        messages.put(20102, "用户名或密码错误");
        messages.put(1022, "该用户已被禁用,请联系客服");
        messages.put(20104, "该手机号已注册");
        messages.put(20105, "会话已过期，请重新登录");
        messages.put(20106, "验证码错误");
        // -----------交易模块------------
        messages.put(20201, "最多10个收货地址");
        // -----------交易模块(拍卖)------------
        messages.put(20701, "拍品出价有更新，请您重新出价！");
        messages.put(20704, "拍卖未开始！");
        messages.put(20705, "拍卖已结束！");
        messages.put(20706, "拍品已下架！");
        messages.put(20708, "只有会员才能出价！");
        messages.put(20709, "您当前的出价金额超过了最大出价金额，请重新出价！");
        // -----------交易模块（定制訂單）------------
        messages.put(20809, "等待老师处理");
        messages.put(20810, "已经是你的老师了");
        messages.put(20814, "您已提交过申请了，请耐心等待");
        // -----------交易模块（优惠劵）------------
        messages.put(20903, "您已经购买过该优惠");
        // -----------教师模块（契约时间）-----------
        messages.put(20812, "只有会员才能拜师！");
        // ----------作品模块--------------
        messages.put(20501, "该作品已被删除！");
        messages.put(20502, "已预订或已售出的作品不能编辑和删除");
        messages.put(20510, "作品集的数量已达上限");
        messages.put(20511, "已存在相同名称的作品集");
        // ----------动态模块--------------
        messages.put(23007, "该动态已被删除！");
        // ----------账户限制--------------
        messages.put(10801, "您的账号已被禁止登录！");
        messages.put(10802, "您的账号已被禁止发帖！");
        messages.put(10803, "您的账号已被禁止评论！");
        messages.put(10804, "您的账号已被禁止出价！");
        messages.put(10805, "您的账号已被禁止发布作品！");
        messages.put(10806, "您的账号已被禁止购买作品");
        // ---------后台统一错误定义-----------------------
        messages.put(20108, "数据库错误");
        messages.put(20114, "账号未注册");
        messages.put(20119, "该昵称已存在");
        messages.put(20815, "您的会员已到期，请您先充值");
        messages.put(160038, "短信验证码发送过频繁");
        messages.put(160042, "手机号格式有误");
        messages.put(24006, "您的购物车已满");
        messages.put(24004, "部分商品库存不足");
        messages.put(24002, "您查看的商品已不存在");
        messages.put(24021, "该话题已不存在");
        messages.put(24022, "该话题已关闭");
        messages.put(25001, "购买后才能观看哦");
        messages.put(25002, "购买后才能评价哦");
        messages.put(26001, "有书法汉字正在审核中");
        messages.put(26003, "书法汉字已被删除");
        messages.put(27001, "作品不在出售状态");
        messages.put(27002, "作品已被他人预订");
        messages.put(27003, "作品已售出");
        messages.put(27004, "查询不到该订单");
        messages.put(27005, "订单状态异常，请刷新后重试");
        messages.put(27007, "您有待付款的作品订单，请先进行处理！");
        messages.put(27008, "提现金额超出了钱包余额");
        messages.put(27009, "密码错误");
        messages.put(28002, "该文章已被删除！");
        messages.put(29001, "该提问已删除！");
        messages.put(29002, "该回答已删除！");
    }

    /**
     * errorCode is unboxed for the SparseArray lookup, so a null code throws NullPointerException
     * before any toast appears.
     */
    public static void showError(Context context, Integer errorCode) {
        AppLog.error(logTag, "----->errorCode: " + errorCode);
        String msg = messages.get(errorCode);
        // Example: an HTTP 500 passed from CommonRequest has no entry, get returns null, and the
        // 997 text is shown instead.
        if (TextUtils.isEmpty(msg)) {
            msg = messages.get(997);
        }
        ToastUtils.showToast(context, msg);
    }

}
