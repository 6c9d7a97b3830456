/*
 * Singleton that hands out Volley retry policies with a 20 second or 60 second initial timeout and
 * Volley's default retry count and backoff multiplier.
 */
package com.quarovo.student.network.base;

import android.text.format.DateUtils;

import com.android.volley.DefaultRetryPolicy;

public class RetryPolicyProvider {
    private static RetryPolicyProvider instance;

    /**
     * Templates only: they are never handed to a request, so getCurrentTimeout keeps returning
     * 20000 and 60000 ms.
     */
    private DefaultRetryPolicy shortRetryPolicy = new DefaultRetryPolicy(20 * (int) DateUtils.SECOND_IN_MILLIS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    private DefaultRetryPolicy longRetryPolicy = new DefaultRetryPolicy(60 * (int) DateUtils.SECOND_IN_MILLIS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

    private RetryPolicyProvider() {

    }

    public static synchronized RetryPolicyProvider getInstance() {
        if (null == instance) {
            instance = new RetryPolicyProvider();
        }
        return instance;
    }

    /**
     * Each call hands out a new policy, because a policy counts its own retries and grows its own
     * timeout.
     */
    public DefaultRetryPolicy getShortRetryPolicy() {
        return new DefaultRetryPolicy(shortRetryPolicy.getCurrentTimeout(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    /**
     * Same as the short policy, but each new policy starts at 60000 ms.
     */
    public DefaultRetryPolicy getLongRetryPolicy() {
        return new DefaultRetryPolicy(longRetryPolicy.getCurrentTimeout(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }
}
