/*
 * Volley request that sends an optional UTF-8 string body and turns the UTF-8 reply into an
 * instance of the requested class with Gson. Volley calls getHeaders, getBodyContentType and
 * getBody to build the call, then parseNetworkResponse, then deliverResponse with the parsed
 * value. The listener field is shared by cancel and deliverResponse under lock, so the success
 * callback runs at most once and not once cancel has cleared it. Raw bytes of a reply without code
 * 701, 702 or 703 are kept for getResponseData.
 */
package com.quarovo.student.network.base;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.utils.AppLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 使用 Gson 解析的 Request
 *
 * @param <T> 要解析成的 Bean
 */
public class GsonRequest<T> extends Request<T> {
	private final static String TAG = "GsonRequest";
	/** 默认的 Content-Type */
	private static final String CONTENT_TYPE = String.format("application/json; charset=%s", "UTF-8");
	/**
	 * Guards listener, which cancel may clear on one thread while deliverResponse reads it on
	 * another.
	 */
	private final Object lock = new Object();
	/** 请求 header */
	private Map<String, String> headers = new HashMap<>();
	/** 请求数据类型 */
	private String bodyContentType = CONTENT_TYPE;
	/** body 内容 */
	private final String body;
	private Gson gson;
	private Class<T> responseClass;
	private Response.Listener<T> listener;
	private Context context;
	private byte[] responseData;

	/**
	 * @param method                请求方法
	 * @param url                   请求路径
	 * @param headers               需要添加的 header
	 * @param bodyContentType       请求数据的格式
	 * @param responseClass         需要解析成的类型
	 * @param body                  包含的内容
	 * @param responseListener      成功的回调
	 * @param errorListener         失败的回调
	 */
	public GsonRequest(Context context, int method, String url, Map<String, String> headers, String bodyContentType, Class<T> responseClass, String body,
					   Response.Listener<T> responseListener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		// Only the application context is kept, and it is what RequestManager.getInstance receives
		// on code 701; a null context throws here.
		this.context = context.getApplicationContext();
		gson = new Gson();
		this.responseClass = responseClass;
		listener = responseListener;
		this.body = body;
		// A null header map keeps the empty default, and a null or empty content type keeps
		// CONTENT_TYPE.
		if (null != headers) this.headers = headers;
		if (!TextUtils.isEmpty(bodyContentType)) this.bodyContentType = bodyContentType;
	}

	/**
	 * 在请求被取消时释放掉 callback
	 */
	@Override
	public void cancel() {
		super.cancel();
		synchronized (lock) {
			listener = null;
		}
	}

	@Override
	protected void deliverResponse(T response) {
		// 如果不是被取消的请求
		Response.Listener<T> temp;
		synchronized (lock) {
			// The listener is copied under the lock and called outside it, so a slow callback
			// never blocks cancel; clearing it afterwards turns a repeated delivery into a no-op.
			temp = listener;
		}
		if (null != temp) {
			temp.onResponse(response);
		}
		synchronized (lock) {
			listener = null;
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return headers;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String charsetName = HttpHeaderParser.parseCharset(response.headers);
			AppLog.info(TAG, "----->headers charsetName: " + charsetName);
			String jsonString = new String(response.data, "UTF-8");
			AppLog.info(TAG, "----->Tag: " + getTag());
			AppLog.info(TAG, "----->jsonString: " + jsonString);

			// The body is parsed twice: once as CommonResult to read errorCode, then as
			// responseClass. 701 registers this request with RequestManager; 702 and 703 are only
			// logged. Success is returned for every code.
			CommonResult result = gson.fromJson(jsonString, CommonResult.class);
			if (result != null && result.errorCode == 701) {
				RequestManager.getInstance(context).trackRequest(this);
				AppLog.error(TAG, "----->send broadcast COOKIE_TIME_OUT_CODE");
			} else if (result != null && result.errorCode == 702) {
				AppLog.error(TAG, "----->send broadcast VERSION_NEW_CODE");
			} else if (result != null && result.errorCode == 703) {
				AppLog.error(TAG, "----->send broadcast SERVER_UPKEEP_CODE");
			} else {
				// Also reached when the body parses to null, as Gson does for an empty body;
				// responseData is set before the second parse, so it can hold bytes even when that
				// parse fails.
				responseData = response.data;
			}
			// A JsonSyntaxException from either parse lands in the catch below and reaches the
			// error listener as a ParseError.
			return Response.success(gson.fromJson(jsonString, responseClass), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {// Gson 解析失败时
			e.printStackTrace();
			return Response.error(new ParseError(e));
		}
	}

	@Override
	public String getBodyContentType() {
		return bodyContentType;
	}

	@Override
	public byte[] getBody() {
		try {
			// A null body returns null, so no body bytes are supplied; otherwise the text is
			// encoded as UTF-8 to match the default content type.
			return body == null ? null : body.getBytes("UTF-8");// jsonRequest: 在这里将Body的json包包含进去.
		} catch (UnsupportedEncodingException uee) {
			VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", body, "UTF-8");
			return null;
		}
	}

	/**
	 * Holds data only after parseNetworkResponse has passed the errorCode checks, and it is read
	 * without the lock.
	 */
	public byte[] getResponseData() {
		return responseData;
	}
}
