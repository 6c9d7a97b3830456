/*
 * Uploads local images as a multipart POST built from a PostRequest's URL, headers and body. The
 * request is queued through RequestManager with a long retry policy and tagged with the class
 * name. The JSON reply is parsed with Gson into UploadImageResult and reported through
 * UploadCallback, either as the returned path list or as an error code.
 */
package com.quarovo.student.network.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quarovo.student.network.base.PostRequest;
import com.quarovo.student.network.base.MultipartRequest;
import com.quarovo.student.network.base.RetryPolicyProvider;
import com.quarovo.student.network.base.RequestManager;
import com.quarovo.student.network.gsonbean.result.UploadImageResult;
import com.quarovo.student.utils.AppLog;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * class: 图片上传工具<br>
 */
public class UploadUtils {

    private static final String TAG = UploadUtils.class.getSimpleName();

    public interface UploadCallback {
        void onSuccess(ArrayList<String> paths);
        void onFailure(int errorCode);
    }

    private Context context;

    public UploadUtils(Context context) {
        this.context = context;
    }

    public void uploadImages(final PostRequest postRequest, final ArrayList<String> imagePathList, final UploadCallback callback) {
        MultipartRequest multipartRequest = new MultipartRequest(context, Request.Method.POST, postRequest.getUrl(),
                postRequest.getHeaders(), postRequest.getBody(), imagePathList, response -> parseUploadResponse(callback, response), error -> handleUploadError(callback, error));
        multipartRequest.setRetryPolicy(RetryPolicyProvider.getInstance().getLongRetryPolicy());
        RequestManager.getInstance(context).addToQueue(multipartRequest, TAG);
    }

    /**
     * Maps each outcome to a code: 997 when Gson yields null, the server's errorCode when status
     * is not 1, and 999 when status is 1 but the list is missing or empty, or when parsing throws.
     */
    private static void parseUploadResponse(UploadCallback callback, JSONObject response) {
        try {
            UploadImageResult result = new Gson().fromJson(response.toString(), UploadImageResult.class);
            if (result == null) {
                // 解析结果为空
                callback.onFailure(997);
                return;
            }
            if (result.status == 1) {
                if (result.urlList != null && result.urlList.size() > 0) {
                    callback.onSuccess(result.urlList);
                } else {
                    callback.onFailure(999);
                }
            } else {
                callback.onFailure(result.errorCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(999);
        }
    }

    /**
     * Every Volley error becomes 999, the same code as a parse failure, so the callback cannot
     * tell the two apart.
     */
    private static void handleUploadError(UploadCallback callback, VolleyError error) {
        AppLog.error(TAG, "----->onErrorResponse");
        callback.onFailure(999);
    }
}
