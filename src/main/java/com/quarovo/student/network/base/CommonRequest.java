/*
 * Builds Volley requests through RequestManager and turns their outcomes into callbacks or error
 * toasts in three styles. ResponseListener helpers pass replies and numeric error codes to the
 * caller. CommonResultListener helpers forward only replies whose status is 1 and show other codes
 * through ErrorMessages, optionally muted. The GET and string helpers pass replies straight
 * through. Every cached POST path follows the same order: store the built request in
 * currentRequest, and on success point the field back at that request, run the result handler,
 * then write the raw response on a new thread to the file named by buildCachePath. Offline, that
 * file is read synchronously, parsed with Gson and dispatched by the same rules, and the helper
 * returns null instead of a request.
 */
package com.quarovo.student.network.base;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.quarovo.student.App;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.FileUtils;
import com.quarovo.student.utils.NetworkUtils;

/**
 * Wraps RequestManager with POST and GET helpers. When a request has mCachePath, a reply is saved
 * to disk and replayed while offline. Codes 997, 998 and 999 are client codes looked up in
 * ErrorMessages.
 */
public class CommonRequest<T extends CommonResult> {

    /**
     * Held as an application context, so this helper does not keep an Activity alive; it is used
     * for network checks and toasts.
     */
    private Context context;
    private RequestManager requestManager;
    /**
     * The cache writers read the raw response from the request this field holds when its reply is
     * handled.
     */
    private GsonRequest currentRequest;

    /**
     * A null context falls back to App.getAppContext(), so the helper can be built outside any
     * component.
     */
    public CommonRequest(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        } else {
            this.context = App.getAppContext();
        }
        requestManager = RequestManager.getInstance(this.context.getApplicationContext());
    }

    /**
     * Takes one of three paths. With no mCachePath it sends a plain POST with headers. Online with
     * a cache path, it sends the POST and caches the reply. Offline, it replays the cached reply.
     * Success goes to onSuccess and failures go to onError.
     */
    public <R extends T> GsonRequest requestWithCache(
            final PostRequest request,
            Class<R> cls,
            final ResponseListener<R> listener) {

        // Null or empty mCachePath means no caching: a null reply is shown as a 997 toast and
        // never reaches the listener, while any failure calls onError(999).
        if (TextUtils.isEmpty(request.mCachePath)) {

            return requestManager.newGsonRequest(context, request.getTag(),
                    Request.Method.POST,
                    request.getUrl(),
                    request.getHeaders(),
                    null,
                    cls,
                    request.getBody(),
                    result -> handleResult(listener, result),
                    error -> reportVolleyError(listener, error));
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // One-slot array because the success lambda is created before newGsonRequest returns
            // the request it needs; the slot is filled right after construction, so by the time a
            // reply arrives it holds this request.
            final GsonRequest[] sent = new GsonRequest[1];
            currentRequest = requestManager.newGsonRequest(context, request.getTag(),
                    Request.Method.POST,
                    request.getUrl(),
                    null,
                    null,
                    cls,
                    request.getBody(),
                    result -> {
                        // Restores this request into the shared field, since a later call may have
                        // replaced it; handleResultAndCache reads the field to find the raw
                        // response to cache.
                        currentRequest = sent[0];
                        handleResultAndCache(listener, request, result);
                    },
                    error -> handleVolleyError(listener, error));
            sent[0] = currentRequest;

            return currentRequest;
        }

        // Offline branch: no request is built, the listener is called synchronously before this
        // method returns, and the caller gets null.
        AppLog.error("CommonRequest", "----->request from cache");

        // Must match the path used when the reply was cached, so the body has to serialize to the
        // same string now as it did then.
        String cachePath = buildCachePath(request.mCachePath, request.getBody());
        byte[] bytes = FileUtils.readFile(cachePath);

        try {
            if (bytes != null) {
                String jsonString = new String(bytes, "UTF-8");
                AppLog.error("CommonRequest", "----->cache jsonString: " + jsonString);
                Gson gson = new Gson();
                // The parsed value goes to onSuccess without a null or status check.
                R result = gson.fromJson(jsonString, cls);
                listener.onSuccess(result);
            } else {
                // No file for this body is reported to the listener as 998, not as a toast.
                listener.onError(998);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Decoding and parse failures also end as onError(998), so the listener cannot tell
            // them apart from a missing file.
            listener.onError(998);
        }

        return null;
    }

    /**
     * Used by the uncached path of requestWithCache; status is not checked, so any non-null reply,
     * error replies included, goes to onSuccess cast to the caller's type.
     */
    private <R extends T> void handleResult(ResponseListener<R> listener,
                              CommonResult result) {
        if (result == null) {
            ErrorMessages.showError(context, 997);
        } else {
            listener.onSuccess((R) result);
        }
    }

    /**
     * The HTTP status, when present, is only logged; the listener receives 999 in every case.
     */
    private static void reportVolleyError(ResponseListener listener,
                                          VolleyError error) {
        if (error != null && error.networkResponse != null) {
            AppLog.error("CommonRequest", "----->onErrorResponse: " + error.networkResponse.statusCode);
        }
        listener.onError(999);
    }

    /**
     * Calls onSuccess first, even for a null result, then caches the raw response whatever its
     * status.
     */
    private void handleResultAndCache(final ResponseListener listener,
                                      final PostRequest request,
                                      CommonResult result) {
        // Snapshot taken on the callback thread so the background write uses this reply's request
        // even if currentRequest is replaced before the thread runs.
        final GsonRequest finishedRequest = currentRequest;
        listener.onSuccess(result);
        // The write runs on its own thread, so the cache file may not exist yet when onSuccess
        // returns.
        new Thread(() -> {
            String cachePath = buildCachePath(request.mCachePath, request.getBody());
            FileUtils.writeFile(cachePath, finishedRequest.getResponseData());
        }).start();
    }

    private static void handleVolleyError(ResponseListener listener, VolleyError error) {
        if (error != null && error.networkResponse != null) {
            AppLog.error("CommonRequest", "----->onErrorResponse: " + error.networkResponse.statusCode);
        }
        listener.onError(999);
    }

    /**
     * Decodes every reply as plain CommonResult and calls the listener only for status 1; null
     * results, other statuses and failures become toasts, and the caller gets no failure callback.
     */
    public GsonRequest requestWithSuccessListener(
            final PostRequest request,
            final CommonResultListener commonResultListener) {

        if (TextUtils.isEmpty(request.mCachePath)) {
            return requestManager.newGsonRequest(context, request.getTag(),
                    Request.Method.POST,
                    request.getUrl(),
                    request.getHeaders(),
                    null,
                    CommonResult.class,
                    request.getBody(),
                    result -> handleSuccess(commonResultListener, result),
                    error -> handleError(error));

        } else {
            if (NetworkUtils.isNetworkAvailable(context)) {

                final GsonRequest[] sent = new GsonRequest[1];
                currentRequest = requestManager.newGsonRequest(context, request.getTag(),
                        Request.Method.POST,
                        request.getUrl(),
                        null,
                        null,
                        CommonResult.class,
                        request.getBody(),
                        result -> {
                            currentRequest = sent[0];
                            handleSuccessAndCache(commonResultListener, request, result);
                        },
                        error -> handleErrorWithToast(error));
                sent[0] = currentRequest;

                return currentRequest;
            } else {
                AppLog.error("CommonRequest", "----->request from cache");
                String cachePath = buildCachePath(request.mCachePath, request.getBody());
                byte[] bytes = FileUtils.readFile(cachePath);

                try {
                    if (bytes != null) {
                        String jsonString = new String(bytes, "UTF-8");
                        AppLog.error("CommonRequest", "----->cache jsonString: " + jsonString);
                        Gson gson = new Gson();
                        CommonResult result = gson.fromJson(jsonString, CommonResult.class);
                        // Cached replies go through the same status check as live ones, so a
                        // cached error reply shows its errorCode toast again.
                        if (result == null) {
                            ErrorMessages.showError(context, 998);
                        } else if (result.status == 1) {
                            commonResultListener.onSuccess(result);
                        } else {
                            ErrorMessages.showError(context, result.errorCode);
                        }
                    } else {
                        ErrorMessages.showError(context, 998);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorMessages.showError(context, 998);
                }
                return null;
            }
        }
    }

    /**
     * A null listener is allowed here: a status-1 reply is then dropped.
     */
    private void handleSuccess(CommonResultListener listener,
                               CommonResult result) {
        if (result == null) {
            ErrorMessages.showError(context, 997);
            return;
        }

        if (result.status == 1) {
            // 状态码成功
            if (listener != null) {
                listener.onSuccess(result);
            }
        } else {
            ErrorMessages.showError(context, result.errorCode);
        }
    }

    /**
     * Shows the HTTP status as an error code; a status absent from the table, such as 500, falls
     * back to the 997 message inside ErrorMessages.showError.
     */
    private void handleError(VolleyError error) {
        if (error != null && error.networkResponse != null) {
            ErrorMessages.showError(context, error.networkResponse.statusCode);
        } else {
            ErrorMessages.showError(context, 999);
        }
    }

    private void handleSuccessAndCache(final CommonResultListener listener,
                                       final PostRequest request,
                                       CommonResult result) {
        final GsonRequest finishedRequest = currentRequest;

        if (result == null) {
            ErrorMessages.showError(context, 997);
        } else if (result.status == 1) {
            listener.onSuccess(result);
        } else {
            ErrorMessages.showError(context, result.errorCode);
        }

        // The raw bytes are written rather than the parsed result, so replies with a status other
        // than 1 are cached too.
        new Thread(() -> {
            String cachePath = buildCachePath(request.mCachePath, request.getBody());
            FileUtils.writeFile(cachePath, finishedRequest.getResponseData());
        }).start();
    }

    private void handleErrorWithToast(VolleyError error) {
        if (error != null && error.networkResponse != null) {
            AppLog.error("CommonRequest", "----->onErrorResponse: " + error.networkResponse.statusCode);
        }
        ErrorMessages.showError(context, 999);
    }

    /**
     * Same as requestWithErrorToast but with every toast muted, so a failure produces neither a
     * callback nor a message.
     */
    public <R extends T> GsonRequest requestSilently(
            final PostRequest request,
            Class<R> cls,
            final CommonResultListener<R> commonResultListener) {

        return requestInternal(request, cls, commonResultListener, false);

    }

    /**
     * 默认根据返回的code码会显示错误Toast提示
     */
    public <R extends T> GsonRequest requestWithErrorToast(
            final PostRequest request,
            Class<R> cls,
            final CommonResultListener<R> commonResultListener) {
        return requestInternal(request, cls, commonResultListener, true);

    }

    /**
     * R is bounded by CommonResult here so status and errorCode can be read from the offline
     * result; shouldShowToast only gates toasts, never the success callback.
     */
    private <R extends CommonResult> GsonRequest requestInternal(
            final PostRequest request,
            Class<R> cls,
            final CommonResultListener commonResultListener,
            final boolean shouldShowToast) {

        if (TextUtils.isEmpty(request.mCachePath)) {

            return requestManager.newGsonRequest(context, request.getTag(),
                    Request.Method.POST,
                    request.getUrl(),
                    request.getHeaders(),
                    null,
                    cls,
                    request.getBody(),
                    result -> handleResultIfShown(shouldShowToast, commonResultListener, result),
                    error -> handleErrorIfShown(shouldShowToast, error));

        } else {
            if (NetworkUtils.isNetworkAvailable(context)) {

                final GsonRequest[] sent = new GsonRequest[1];
                currentRequest = requestManager.newGsonRequest(context, request.getTag(),
                        Request.Method.POST,
                        request.getUrl(),
                        null,
                        null,
                        cls,
                        request.getBody(),
                        result -> {
                            currentRequest = sent[0];
                            handleResultWithCache(shouldShowToast, commonResultListener, request, result);
                        },
                        error -> handleVolleyErrorIf(shouldShowToast, error));
                sent[0] = currentRequest;

                return currentRequest;
            } else {
                AppLog.error("CommonRequest", "----->request from cache");
                String cachePath = buildCachePath(request.mCachePath, request.getBody());
                byte[] bytes = FileUtils.readFile(cachePath);

                try {
                    if (bytes != null) {
                        String jsonString = new String(bytes, "UTF-8");
                        AppLog.error("CommonRequest", "----->cache jsonString: " + jsonString);
                        Gson gson = new Gson();
                        R result = gson.fromJson(jsonString, cls);
                        // In silent mode every branch below except status 1 ends with nothing
                        // shown and no callback.
                        if (result == null) {
                            if (shouldShowToast) {
                                ErrorMessages.showError(context, 998);
                            }
                        } else if (result.status == 1) {
                            // 状态码成功
                            commonResultListener.onSuccess(result);
                        } else {
                            if (shouldShowToast) {
                                ErrorMessages.showError(context, result.errorCode);
                            }
                        }
                    } else {
                        if (shouldShowToast) {
                            ErrorMessages.showError(context, 998);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (shouldShowToast) {
                        ErrorMessages.showError(context, 998);
                    }
                }
                // By this point the listener has already been called or skipped; no request exists
                // to return.
                return null;
            }
        }
    }

    /**
     * Same decision as handleSuccess, with toasts gated by the flag and no null check on the
     * listener.
     */
    private void handleResultIfShown(boolean shouldShowToast,
                                     CommonResultListener listener,
                                     CommonResult result) {
        if (result == null) {
            if (shouldShowToast) {
                ErrorMessages.showError(context, 997);
            }
        } else if (result.status == 1) {
            // 状态码成功
            listener.onSuccess(result);
        } else {
            if (shouldShowToast) {
                ErrorMessages.showError(context, result.errorCode);
            }
        }
    }

    /**
     * With toasts on, the HTTP status is shown when present, else 999; statuses missing from the
     * table show the 997 message.
     */
    private void handleErrorIfShown(boolean shouldShowToast, VolleyError error) {
        if (shouldShowToast) {
            if (error != null && error.networkResponse != null) {
                ErrorMessages.showError(context, error.networkResponse.statusCode);
            } else {
                ErrorMessages.showError(context, 999);
            }
        }
    }

    /**
     * Follows handleSuccessAndCache; the cache write runs whether or not a toast was shown.
     */
    private void handleResultWithCache(final boolean shouldShowToast,
                                       final CommonResultListener listener,
                                       final PostRequest request,
                                       CommonResult result) {
        final GsonRequest finishedRequest = currentRequest;
        if (result == null) {
            if (shouldShowToast) {
                ErrorMessages.showError(context, 997);
            }
        } else if (result.status == 1) {
            // 状态码成功
            listener.onSuccess(result);
        } else {
            if (shouldShowToast) {
                ErrorMessages.showError(context, result.errorCode);
            }
        }

        new Thread(() -> {
            String cachePath = buildCachePath(request.mCachePath, request.getBody());
            FileUtils.writeFile(cachePath, finishedRequest.getResponseData());
        }).start();
    }

    /**
     * Unlike handleErrorIfShown, the HTTP status is only logged and the toast is always 999.
     */
    private void handleVolleyErrorIf(boolean shouldShowToast, VolleyError error) {
        if (error != null && error.networkResponse != null) {
            AppLog.error("CommonRequest", "----->onErrorResponse: " + error.networkResponse.statusCode);
        }

        if (shouldShowToast) {
            ErrorMessages.showError(context, 999);
        }
    }

    /**
     * Appends the lower-case hex of the JSON body's String.hashCode to the prefix: for body "{}"
     * the hash is 123*31+125 = 3938, giving prefix + "f62". A negative hash gives eight hex digits
     * in two's complement. A null or empty body yields an empty path, not the bare prefix.
     */
    private String buildCachePath(String cachePath, String query) {
        StringBuilder pathBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(query)) {
            pathBuilder.append(cachePath);
            pathBuilder.append(Integer.toHexString(query.hashCode()).toLowerCase());
        }
        AppLog.info("CommonRequest", "----->buildCachePath: " + pathBuilder.toString());
        return pathBuilder.toString();
    }

    /**
     * Sends a GET with no headers and no body; notifyResult forwards null replies too, and errors
     * arrive as the HTTP status or 999.
     */
    public <R extends T> GsonRequest requestGetWithCallback(
            GetRequest request,
            Class<R> cls,
            ResponseListener<R> listener) {

        return requestManager.newGsonRequest(context, request.getTag(),
                Request.Method.GET,
                request.getUrl(),
                null,
                null,
                cls,
                null,
                result -> notifyResult(listener, result),
                error -> notifyError(listener, error));
    }

    /**
     * Sends the params as a POST with their headers and no cache; results, null included, and
     * errors reach the listener as in the GET form.
     */
    public <R extends T> GsonRequest requestGetWithCallback(
            PostRequest request,
            Class<R> cls,
            ResponseListener<R> listener) {

        return requestManager.newGsonRequest(context, request.getTag(),
                Request.Method.POST,
                request.getUrl(),
                request.getHeaders(),
                null,
                cls,
                request.getBody(),
                result -> notifyResult(listener, result),
                error -> notifyError(listener, error));
    }

    /**
     * No status check: error replies reach onSuccess as well.
     */
    private static void notifyResult(ResponseListener listener, CommonResult result) {
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    /**
     * onError receives the HTTP status when there is one, else 999.
     */
    private static void notifyError(ResponseListener listener, VolleyError error) {
        if (error != null && error.networkResponse != null) {
            if (listener != null) {
                listener.onError(error.networkResponse.statusCode);
            }
        } else {
            if (listener != null) {
                listener.onError(999);
            }
        }
    }

    /**
     * Delivers the raw response text; failures use the same codes as notifyError.
     */
    public StringRequest requestGetString(GetRequest request, ResponseListener<String> listener) {

        return requestManager.newStringRequest(request.getTag(),
                Request.Method.GET,
                request.getUrl(),
                result -> notifyString(listener, result),
                error -> notifyErrorCode(listener, error));
    }

    private static void notifyString(ResponseListener listener, String result) {
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    private static void notifyErrorCode(ResponseListener listener, VolleyError error) {
        if (error != null && error.networkResponse != null) {
            if (listener != null) {
                listener.onError(error.networkResponse.statusCode);
            }
        } else {
            if (listener != null) {
                listener.onError(999);
            }
        }
    }


}
