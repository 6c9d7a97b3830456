package com.quarovo.student.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.View;

import java.util.regex.Matcher;

public class SpannableUtils {

    /**
     * Text with [start, end) in color.
     */
    public static SpannableString getColoredText(CharSequence text, int color, int start, int end) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString colorText(CharSequence text, int color, int start, int end) {
        return getColoredText(text, color, start, end);
    }

    public static SpannableString colorSpan(CharSequence text, int color, int start, int end) {
        return getColoredText(text, color, start, end);
    }

    public static SpannableString colorize(CharSequence text, int color, int start, int end) {
        return getColoredText(text, color, start, end);
    }

    public static SpannableString createColorSpan(CharSequence text, int color, int start, int end) {
        return getColoredText(text, color, start, end);
    }

    public static SpannableString getColorSpannable(CharSequence text, int color, int start, int end) {
        return getColoredText(text, color, start, end);
    }

    public static SpannableString getColorSpan(CharSequence text, int color, int start, int end) {
        return getColoredText(text, color, start, end);
    }

    public static SpannableString buildColorText(CharSequence text, int color, int start, int end) {
        return getColoredText(text, color, start, end);
    }

    public static SpannableString setForegroundColor(SpannableString ss, int start, int end, int color) {
        ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Scales length characters from start (bold when asked). Null when start is outside the text.
     */
    public static SpannableString createScaledSpan(String text, float scale, int start, int length, boolean bold) {
        if (start < 0 || start + length > text.length()) {
            return null;
        }
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new RelativeSizeSpan(scale), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            ss.setSpan(new StyleSpan(Typeface.BOLD), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Marks the first occurrence of keyword with span; the text as is when it does not occur.
     */
    public static CharSequence highlightKeyword(String text, String keyword, ForegroundColorSpan span) {
        if (text == null) {
            return "";
        }
        int index = TextUtils.isEmpty(keyword) ? -1 : text.indexOf(keyword);
        if (index < 0) {
            return text;
        }
        SpannableString ss = new SpannableString(text);
        ss.setSpan(span, index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static CharSequence highlight(String text, String keyword, ForegroundColorSpan span) {
        return highlightKeyword(text, keyword, span);
    }

    /**
     * Text whose web links open in the app's web page.
     */
    public static SpannableString buildSpannable(final Context context, String text) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        Matcher matcher = Patterns.WEB_URL.matcher(ss);
        while (matcher.find()) {
            final String url = matcher.group();
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    PageNavigator.getInstance().openWebPage(context, null, url);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static SpannableString buildContentSpan(Context context, String text) {
        return buildSpannable(context, text);
    }
}
