package com.quarovo.student.utils;

import android.widget.TextView;

import com.quarovo.student.R;

import java.math.BigDecimal;

/**
 * Prices travel in fen (分) and are shown in yuan (元) without trailing zeros: 12000 shows "120",
 * 12050 "120.5", 12055 "120.55". A whole amount therefore parses back with Long.valueOf.
 */
public class PriceFormatter {

    public static String formatPrice(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    public static String format(long fen) {
        return formatPrice(fen);
    }

    public static String getYuanFromCent(long fen) {
        return formatPrice(fen);
    }

    /**
     * Yuan typed by the user to fen, rounded to the nearest fen.
     */
    public static long toLongPrice(float yuan) {
        return Math.round(yuan * 100.0);
    }

    public static long toCents(float yuan) {
        return toLongPrice(yuan);
    }

    public static long toServerPrice(float yuan) {
        return toLongPrice(yuan);
    }

    public static String formatDate(long seconds) {
        return TimeUtils.format(seconds, "yyyy/MM/dd");
    }

    public static String formatDateTime(long seconds) {
        return TimeUtils.format(seconds, "yyyy/MM/dd HH:mm");
    }

    public static String formatStartTime(long seconds) {
        return TimeUtils.format(seconds, "MM/dd HH:mm");
    }

    /**
     * Seconds left of an auction as days, hours, minutes and seconds.
     */
    public static String formatLeftTime(long seconds) {
        return TimeUtils.formatCountdown(seconds);
    }

    /**
     * Keeps the first and last character of a bidder's name and hides the rest: "张三丰" shows
     * "张*丰", "张三" shows "张*".
     */
    public static String formatUserName(String userName) {
        if (userName == null || userName.length() < 2) {
            return userName == null ? "" : userName;
        }
        StringBuilder sb = new StringBuilder().append(userName.charAt(0));
        for (int i = 1; i < userName.length() - 1; i++) {
            sb.append('*');
        }
        if (userName.length() == 2) {
            return sb.append('*').toString();
        }
        return sb.append(userName.charAt(userName.length() - 1)).toString();
    }

    /**
     * Offers are only taken while the auction runs (state 1); 0 is not started, 2 finished.
     */
    public static void updateOfferButton(TextView button, int auctionState) {
        button.setEnabled(auctionState == 1);
        if (auctionState == 0) {
            button.setText(R.string.auction_not_start);
        } else if (auctionState != 1) {
            button.setText(R.string.auction_already_finish);
        }
    }
}
