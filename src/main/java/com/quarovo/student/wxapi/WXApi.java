/*
 * Sends content to WeChat through the open SDK. Each public share method builds a media object,
 * wraps it in a WXMediaMessage with thumbnail bytes, and sends a SendMessageToWX request. The
 * request's scene is timeline when toTimeline is true and chat otherwise. One IWXAPI instance,
 * created in the constructor, serves all calls, and the stored Context is used for file URIs and
 * toasts. Only shareWebpage checks client support before sending, and every share method prints
 * and swallows exceptions, so callers get no failure signal.
 */
package com.quarovo.student.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.quarovo.student.R;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.BitmapUtils;
import com.quarovo.student.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class WXApi {
	private static final String logTag = WXApi.class.getSimpleName();
	
	private Context context;
	/**
	 * Created once per instance, and every share request goes through it.
	 */
	private IWXAPI api;

	public WXApi(Context context) {
		this.context = context;
		// 实例化一个IWXAPI对象
	    api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
	}

	/**
	 * Turns an existing file into a content URI string through FileProvider and grants the WeChat
	 * package read access to it, so the other app can open it without a file path. Returns null
	 * when file is null or does not exist. The authority string must match a provider declared for
	 * this app, or getUriForFile throws.
	 */
	public String getFileUri(Context context, File file) {
		if(file != null && file.exists()) {
			 Uri fileUri = FileProvider.getUriForFile(context, "com.quarovo.student.FileProvider", file);
			 context.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
			 return fileUri.toString();
		 }
		
		return null;
	}

	public void shareLocalImage(String path, boolean toTimeline) {
		AppLog.info(logTag, "----->shareLocalImage: " + path);
		// A null or empty path does nothing, and the isFile check below also skips directories.
		if(!TextUtils.isEmpty(path)) {
			try {
				File file = new File(path);
			    if(file.isFile() && file.exists()) {
			    	String uri = getFileUri(context, file);
				    WXImageObject localImage = new WXImageObject();
				    // The image is handed over as the content URI string, not as the raw path.
				    localImage.setImagePath(uri);
				    
				    WXMediaMessage msg = new WXMediaMessage();
				    msg.mediaObject= localImage;
				    
                    Bitmap bmp = BitmapFactory.decodeFile(path);
				    AppLog.info(logTag, "----->bmp width:" + bmp.getWidth());
                    // Each side of the thumbnail is a tenth of the original, at least 1 pixel: a
                    // 1080 by 1920 image gives 108 by 192, and a 5 by 5 image gives 1 by 1.
                    Bitmap newBitmap = ThumbnailUtils.extractThumbnail(bmp, Math.max(1, bmp.getWidth() / 10), Math.max(1, bmp.getHeight() / 10));
                    // The full-size bitmap is freed as soon as the thumbnail is cut, since only
                    // the thumbnail is used after this.
                    bmp.recycle();
				    msg.thumbData = BitmapUtils.bitmapToBytes(newBitmap);
                    
				    SendMessageToWX.Req req = new SendMessageToWX.Req();
				    req.transaction = createTransactionId("img");
				    req.message = msg;
				    req.scene = toTimeline? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
				    api.sendReq(req);
			    }
			} catch (Exception e) {
			  // Any exception from the steps above is only printed, so no request is sent and the
			  // caller is not told.
			  e.printStackTrace();
			} 
		}
	}

	public void shareVideo(String title, String desc, String url, Bitmap bmp, boolean toTimeline) {
		AppLog.info(logTag, "----->shareVideo: " + url);
		// Only a non-empty URL is shared, and this path makes no client support check.
		if(!TextUtils.isEmpty(url)) {
			try {
				WXVideoObject video = new WXVideoObject();
				video.videoUrl = url;

				WXMediaMessage msg = new WXMediaMessage(video);
				msg.title = title;
				msg.description = desc;
				// Thumbnail bytes come from BitmapUtils at 150 by 150, with false as the last
				// argument.
				msg.thumbData = BitmapUtils.scaleToBytes(bmp, 150, 150, false);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = createTransactionId("video");
				req.message = msg;
				req.scene = toTimeline? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
				api.sendReq(req);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns true only when the client API level reported by the SDK reaches the threshold for
	 * the chosen scene. Otherwise it logs, shows a hint toast and returns false, and an exception
	 * from the SDK also yields false.
	 */
	private boolean checkShareSupport(boolean toTimeline) {
		AppLog.info(logTag, "----->checkShareSupport");
		
		try {
			int wxSdkVersion = api.getWXAppSupportAPI();
			AppLog.info(logTag, "----->wxSdkVersion: " + Integer.toHexString(wxSdkVersion));
			
			// A chat share needs WeChat installed; a timeline share needs a client that supports it.
			if (wxSdkVersion >= (toTimeline ? 553779201 : 1)) {
				return true;
			} else {
				AppLog.error(logTag, "----->Please install latest WeChat App");
				ToastUtils.show(context, R.string.wechat_error_hint);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

		return false;
	}
	
	/**
	 * Builds a transaction id from the prefix followed by the current epoch milliseconds, for
	 * example "img" plus the time. A null prefix gives the milliseconds alone, and two calls with
	 * the same prefix in the same millisecond get the same id.
	 */
	private String createTransactionId(String prefix) {
		if(prefix == null) {
			return String.valueOf(System.currentTimeMillis());
		} else {
			return prefix + System.currentTimeMillis();
		}
	}

	public void shareWebpage(String title, String desc, String url, Bitmap bmp, boolean toTimeline) {
		// Nothing is sent when the check fails, because the check has already shown the user a
		// toast.
		if(checkShareSupport(toTimeline)) {
			try {
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = url;
				
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = title;
				msg.description = desc;
                // Scales to exactly 150 by 150 with filtering, whatever the aspect ratio, and a
                // null bmp throws into the catch below.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, 150, 150, true);
				msg.thumbData = BitmapUtils.bitmapToBytes(scaledBitmap);
				
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = createTransactionId("webpage");
				req.message = msg;
				req.scene = toTimeline? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
				api.sendReq(req);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
}
