/*
 * Volley request that posts a multipart form made of one JSON text part plus any files that exist,
 * and delivers the reply as a JSONObject. The constructor builds the whole entity once through
 * addParts, so later changes to the passed path list are not sent. getBody serializes that entity
 * and getBodyContentType reads the content type from the same entity, which keeps the header's
 * boundary and the body in step. Failures go through deliverError, which shows a toast before the
 * error listener runs, and server codes 701 to 703 are only logged.
 */
package com.quarovo.student.network.base;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.quarovo.student.custom.MyToast;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.utils.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

public class MultipartRequest extends Request {
    private final static String TAG = "MultipartRequest";
    private final Response.Listener<JSONObject> listener;
    private HttpEntity multipartEntity;
    private MultipartEntityBuilder entityBuilder;
    private Map<String, String> headers = new HashMap<>();
    private String jsonBody;
    private List<String> filePaths;
    private Context context;

    /**
     * The class extends the raw Request type, so this receives Object and casts it to the
     * JSONObject that parseNetworkResponse produced.
     */
    @Override
    protected void deliverResponse(Object response) {
        notifyResponse((JSONObject) response);
    }

    public MultipartRequest(Context context, int method, String url, Map<String, String> headers,
                            String jsonBody, List<String> filePaths,
                            Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        // Stored as given and used only in deliverError for the toast and the error text.
        this.context = context;
        this.listener = listener;
        this.jsonBody = jsonBody;
        if (headers != null) this.headers = headers;
        this.filePaths = filePaths;
        entityBuilder = MultipartEntityBuilder.create();
        entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        addParts();//构建请求数据
        // Built once here; getBody may be called more than once, and each call writes this same
        // entity again.
        multipartEntity = entityBuilder.build();
    }

    /**
     * 将 json 数据和存在的文件作为 multipart 表单的各部分添加。
     */
    private void addParts() {
        try {
            // Every request carries exactly one part named json, sent as UTF-8 text.
            entityBuilder.addPart("json", new StringBody(jsonBody, Charset.forName("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e("UnsupportedEncodingException");
        }
        if (filePaths != null && filePaths.size() > 0) {
            // Missing paths are skipped without notice and each existing file adds another part
            // under the same name, so two paths with one missing yield one file[] part.
            for (String path : filePaths) {
                File file = new File(path);
                if (file.exists()) {
                    FileBody imgBody = new FileBody(file);
                    entityBuilder.addPart("file[]", imgBody);
                }
            }
        }
    }

    @Override
    public String getBodyContentType() {
        // Includes the boundary the entity generated, so it has to come from the same entity that
        // getBody writes.
        return multipartEntity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The whole form, files included, is copied into memory on each call.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            multipartEntity.writeTo(bos);
        } catch (IOException e) {
            // On an IOException the bytes written up to that point are returned.
            VolleyLog.e("IOException writing to ByteArrayOutputStream--" + e.toString());
        }
        return bos.toByteArray();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Cancellation is only logged; parsing goes on either way.
            if(isCanceled()){
                AppLog.info(TAG,"----->isCanceled");
            }
            String charsetName = HttpHeaderParser.parseCharset(response.headers);
            AppLog.info(TAG,"----->headers charsetName: " + charsetName);
            String jsonString = new String(response.data, "UTF-8");
            AppLog.info(TAG,"----->Tag: " + getTag());
            AppLog.info(TAG,"----->jsonString: " + jsonString);
            // This parse only feeds the log lines below; the value handed on comes from
            // JSONObject.
            CommonResult result = new Gson().fromJson(jsonString, CommonResult.class);
            if (result != null && result.errorCode == 701) {
                AppLog.error(TAG, "----->send broadcast COOKIE_TIME_OUT_CODE");
            } else if (result != null && result.errorCode == 702) {
                AppLog.error(TAG, "----->send broadcast VERSION_NEW_CODE");
            } else if (result != null && result.errorCode == 703) {
                AppLog.error(TAG, "----->send broadcast SERVER_UPKEEP_CODE");
            }
            // The reply has to be a JSON object; an array or other text makes JSONObject throw,
            // and that becomes a ParseError.
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // The toast is shown first, then super passes the error on to the error listener given to
        // the constructor.
        MyToast.showToast(context, RequestErrorMessages.getErrorMessage(error, context));
        super.deliverError(error);
    }

    /**
     * Subclasses can override this to change what happens with the parsed object.
     */
    protected void notifyResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
