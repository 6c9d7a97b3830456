/*
 * Runs on an IntentService worker thread, so queued intents are downloaded one after another. The
 * download URL, output path and ResultReceiver come from intent extras. The file is streamed to
 * disk in 8 KB chunks, and the outcome is sent back with a bundle that always holds the output
 * path. On Android O and later the service starts in the foreground under a low-importance
 * channel. When the URL or output path is missing, the method returns without reporting anything.
 */
package com.quarovo.student.common.download;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.core.app.NotificationCompat;

import com.quarovo.student.R;
import com.quarovo.student.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads one URL per intent to outputPath and reports through the ResultReceiver extra: code
 * 1101 after a complete download, 1102 when there is no network or the download fails.
 */
public class BasicDownloadService extends IntentService {
	private ResultReceiver resultReceiver = null;
	private String downloadUrl = null;
	private String outputPath = null;
	private boolean downloading = false;

	public BasicDownloadService(final String name) {
		super(name);
	}

	public BasicDownloadService() {
		this("download_service");
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// From Android O on, a started background service must go to the foreground, so a channel
		// and a bare notification (id 3) are created first.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager notificationManager =
					(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			String channelId = "download_service";
			String channelName = "DownloadService";
			NotificationChannel notificationChannel =
					new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);

			notificationManager.createNotificationChannel(notificationChannel);

			Notification notification = new NotificationCompat.Builder(BasicDownloadService.this, channelId)
					.build();

			startForeground(3, notification);
		}
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		resultReceiver = intent.getParcelableExtra("download_receiver");
		downloadUrl = intent.getStringExtra("download_url");
		outputPath = intent.getStringExtra("output_path");

		// ====================================================================
		// result receiver is null 無法回傳結果
		if (resultReceiver == null) {
			// A missing receiver is only logged; the download still runs, and every later send
			// checks for null.
			try {
				throw new Exception("BasicDownloadService ResultReceiver NullPointer Exception");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// ====================================================================
		// result receiver bundle
		Bundle bundle = new Bundle();
		// The output path is put in the bundle for both success and error results, so the receiver
		// knows which file the result concerns.
		bundle.putString("output_path", outputPath);

		// 缺少下載網址或輸出路徑
		if (downloadUrl == null || outputPath == null) return;

		// ====================================================================
		// 網路不可用
		if (!NetworkUtils.isNetworkAvailable(BasicDownloadService.this)) {
			// With no network, 1102 is sent and nothing is written to disk.
			bundle.putString("error", getString(R.string.network_error));
			if (resultReceiver != null) resultReceiver.send(1102, bundle);
			return;
		}

		// The copy loop checks this flag on every chunk. It is reset in the finally block whatever
		// the outcome.
		downloading = true;
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			// 資料buffer
			byte[] buffer = new byte[8192];
			// 下載結果
			boolean isSuccess = false;

			// 建立和檔案的連結
			URL url = new URL(downloadUrl);
			URLConnection urlConnection = url.openConnection();
			// The connection must open within 10 seconds, otherwise an exception leads to the 1102
			// path.
			urlConnection.setConnectTimeout(10000);
			urlConnection.connect();
			// 取得遠端檔案大小
			int fileSize = urlConnection.getContentLength();

			// 若有內容
			if (fileSize > 0) {
				// 檢查並建立檔案路徑
				File file = new File(outputPath);
				// Creates any missing parent directories before the output stream opens the file.
				file.getParentFile().mkdirs();

				fileOutputStream = new FileOutputStream(outputPath);
				inputStream = urlConnection.getInputStream();

				// 儲存檔案到磁碟
				int bytesDownloaded = 0;
				int byteCount;
				// Writes only the bytes actually read each time, since the last chunk is usually
				// smaller than the 8192-byte buffer.
				while ((byteCount = inputStream.read(buffer)) != -1 && downloading) {
					bytesDownloaded += byteCount;
					fileOutputStream.write(buffer, 0, byteCount);
				}
				fileOutputStream.flush();
				// The download counts as successful only if the byte total equals the reported
				// length. For example, 4096 bytes read against a length of 5000 sends no result.
				// When the length is zero or unknown (-1), no file is written and no result is
				// sent.
				if (bytesDownloaded == fileSize) isSuccess = true;

				// 回傳結果
				if (isSuccess) {
					downloading = false;
					if (resultReceiver != null) resultReceiver.send(1101, bundle);
				}
			}
		} catch (Exception e) {
			// Any failure, including a malformed URL, is reported as 1102, so the receiver can delete
			// the partial file.
			e.printStackTrace();
			bundle.putString("error", getString(R.string.network_error));
			if (resultReceiver != null) resultReceiver.send(1102, bundle);
		} finally {
			// Streams are closed here on every path. The input stream is closed before the output
			// stream.
			downloading = false;
			try {
				if (inputStream != null) inputStream.close();
				if (fileOutputStream != null) fileOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
