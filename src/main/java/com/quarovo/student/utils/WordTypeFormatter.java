package com.quarovo.student.utils;

import android.content.Context;

/**
 * Names of the word (font) types and of the review state of an applied word.
 */
public class WordTypeFormatter {
    // 书体: 1 篆书, 2 隶书, 3 楷书, 4 行书, 5 草书
    private static final String[] TYPE_NAMES = {"篆书", "隶书", "楷书", "行书", "草书"};

    /**
     * "" for an unknown type.
     */
    public String getWordTypeName(Context context, int wordType) {
        return wordType >= 1 && wordType <= TYPE_NAMES.length ? TYPE_NAMES[wordType - 1] : "";
    }

    public String getTypeName(Context context, int wordType) {
        return getWordTypeName(context, wordType);
    }

    public String format(Context context, int wordType) {
        return getWordTypeName(context, wordType);
    }

    public String formatFont(Context context, int wordType) {
        return getWordTypeName(context, wordType);
    }

    // 审核结果: -1 未提交(本地), 0 审核中, 1 已通过, 2 未通过
    public String formatApplyResult(Context context, int result) {
        switch (result) {
            case -1:
                return "待提交";
            case 0:
                return "审核中";
            case 1:
                return "已通过";
            case 2:
                return "未通过";
            default:
                return "";
        }
    }

    public String formatStatus(Context context, int result) {
        return formatApplyResult(context, result);
    }
}
