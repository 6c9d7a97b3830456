/*
 * Process-wide holder of one Volley RequestQueue through which requests are tagged, given a 20
 * second retry policy and enqueued, and later cancelled in groups by tag. addToQueue also installs
 * SystemTrustManager's TLS socket factory before each enqueue. GsonRequest calls trackRequest on
 * server code 701, and that appends the request to a lazily created list under the instance lock.
 */
package com.quarovo.student.network.base;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quarovo.student.utils.AppLog;

import java.util.ArrayList;
import java.util.Map;

public class RequestManager {
    private final static String TAG = "RequestManager";
    private static RequestManager instance;
    private RequestQueue requestQueue;
    /**
     * Created on the first trackRequest and only ever appended to, always inside the synchronized
     * trackRequest.
     */
    private ArrayList<Request> pendingRequests;

    private RequestManager(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    /**
     * The context is used only when the instance is first created; later calls ignore it.
     */
    public static RequestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestManager.class) {
                instance = new RequestManager(context);
            }
        }
        return instance;
    }

    public void addToQueue(Request request, String tag) {
        // Runs before every enqueue, so the TLS setup is redone each time a request is added.
        SystemTrustManager.installSystemTrust();
        try {
            // A null request is skipped silently, and any exception while enqueueing is printed
            // and swallowed, so callers get no failure signal.
            if (request != null) {
                request.setTag(tag);
                AppLog.info(TAG,"----->url: " + request.getUrl());
                AppLog.info(TAG,"----->ContentType: " + request.getBodyContentType());
                // Replaces any retry policy set earlier with a new 20 s policy.
                request.setRetryPolicy(RetryPolicyProvider.getInstance().getShortRetryPolicy());
                requestQueue.add(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public <T> GsonRequest<T> newGsonRequest(Context context, String requestTag, int method, String url, Map<String, String> headers,
                                      String contentType, Class<T> resultCls, String requestBody, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The request has already been passed to addToQueue when it is returned, so the caller can
        // keep it to cancel it directly.
        GsonRequest<T> gsonRequest = new GsonRequest<>(context, method, url, headers, contentType, resultCls, requestBody, listener, errorListener);
        addToQueue(gsonRequest, requestTag);
        return gsonRequest;
    }

    /**
     * Get StringRequest
     *
     * @param tag
     * @param method
     * @param url
     * @param listener
     * @param errorListener
     * @return
     */
    public StringRequest newStringRequest(String tag, int method, String url, Response.Listener<String> listener,
                                          Response.ErrorListener errorListener) {
        // Same flow as newGsonRequest, for a reply delivered as a plain string.
        StringRequest request = new StringRequest(method, url, listener, errorListener);
        addToQueue(request, tag);
        return request;
    }

    /**
     * Record the request
     *
     * @param request the request to be tracked
     */
    public synchronized void trackRequest(Request request) {
        if (pendingRequests == null) {
            pendingRequests = new ArrayList<>();
        }
        pendingRequests.add(request);
    }

    /**
     * Cancel a group of requests by tag
     *
     * @param requestTag tag of the requests group to be canceled
     */
    public void cancelByTag(final String requestTag) {
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Matching ignores case and uses the tag's toString, and an empty or null tag
                // cancels nothing; for example, tag Home cancels requests tagged home.
                if (!TextUtils.isEmpty(requestTag) && request.getTag() != null) {
                    return requestTag.equalsIgnoreCase(request.getTag().toString());
                }
                return false;
            }
        });
    }

    /**
     * Cancel a group of requests by tag prefix
     *
     * @param requestTagPrefix tag prefix of the requests group to be canceled
     */
    public void cancelByTagPrefix(final String requestTagPrefix) {
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Unlike cancelByTag this is case-sensitive: prefix home_ cancels home_list and
                // home_banner but not Home_list.
                if (!TextUtils.isEmpty(requestTagPrefix) && request.getTag() != null) {
                    return request.getTag().toString().startsWith(requestTagPrefix);
                }
                return false;
            }
        });
    }
}
