package com.quarovo.student.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.CheckVersionParams;
import com.quarovo.student.network.gsonbean.result.CheckVersionResult;
import com.quarovo.student.network.utils.ApkDownloader;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.FileUtils;
import com.quarovo.student.utils.Logger;
import com.quarovo.student.utils.PrefsStore;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * @function: silent update。
 */

public class SilentUpdateService extends Service {

	private static final String TAG = "SilentUpdateService";

	private Context context;
	private boolean isDownloading;
	private DownloadTask downloadTask;
	private int curVersionCode;

	@Override
	public IBinder onBind(Intent intent) {
        return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.info(TAG, "----->onCreate");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			String channelId = "silent_update";
			NotificationChannel channel = new NotificationChannel(channelId, "SilentUpdate", NotificationManager.IMPORTANCE_LOW);
			notificationManager.createNotificationChannel(channel);
			Notification notification = new NotificationCompat.Builder(this, channelId).build();
			startForeground(2, notification);
		}
		context = this;
		loadCurVersionCode();
	}

	private void loadCurVersionCode() {
		curVersionCode = AppUtils.getVersionCode(context);
		Logger.info(TAG, "----->mCurVersionCode: "+ curVersionCode);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.info(TAG, "----->onStartCommand");
		if (!isDownloading) {
			requestSilentCheck();
		} else {
			Logger.error(TAG, "----->downloading prepare version");
			stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private void requestSilentCheck() {
		final CheckVersionParams params = new CheckVersionParams("request_persist_tag");
		final CommonRequest<CheckVersionResult> request = new CommonRequest<>(getApplicationContext());
		request.requestGetWithCallback(params, CheckVersionResult.class, new ResponseListener<CheckVersionResult>() {

			@Override
			public void onSuccess(CheckVersionResult response) {
				if (response == null) {
					Logger.info(TAG, "----->onError null");
				} else if (1 == response.status) {
					handleCheckResult(response);
				} else {
					Logger.info(TAG, "----->response.errorCode: "+ response.errorCode);
				}
			}

			@Override
			public void onError(int errorCode) {
				Logger.info(TAG, "----->onError: "+ errorCode);
			}

		});
	}

	private void handleCheckResult(final CheckVersionResult result) {
		if (result != null) {
			int prepareVersion = PrefsStore.getInstance(context).getPrepareVersion();
			int latestVersion = 0;
			try {
				latestVersion = Integer.parseInt(result.version);
			} catch (Exception e) {
				e.printStackTrace();
				latestVersion = 0;
			}
			if (curVersionCode < latestVersion) {
				Logger.info(TAG, "----->need upgrade");
				if (prepareVersion < latestVersion) {
					// download new version.
					PrefsStore.getInstance(context).setPrepareVersion(0);
					FileUtils.clearApkDir();
					long downloadId = PrefsStore.getInstance(context).getDownloadId();
					final boolean downloading = AppUtils.isDownloading(context, downloadId);
					if (!downloading) {
						if (AppUtils.isWifiConnected(context)) { // check network.
							startSilentDownload(result);
							return;
						} else {
							Logger.error(TAG, "----->wifi not connect");
						}
					} else {
						Logger.error(TAG, "----->downloading new version");
					}
				} else if ((prepareVersion == latestVersion) && (latestVersion > 0)) {
					File preparedApkFile = new File(FileUtils.getApkPath("" + prepareVersion));
					if (!preparedApkFile.exists()) {
						Logger.error(TAG, "----->prepare apk not exist");
						PrefsStore.getInstance(context).setPrepareVersion(0);
					} else {
						Logger.info(TAG, "----->already prepare new version："+ preparedApkFile.getAbsolutePath());
					}
				} else {
					Logger.error(TAG, "----->error compareVersion");
				}
			} else {
				Logger.info(TAG, "----->no need upgrade");
			}
			stopSelf();
		}
	}

	/**
	 * begin silent download.
	 */
	private void startSilentDownload(CheckVersionResult response) {
		Logger.info(TAG, "----->startSilentDownloadApk: "+ response.version);
		isDownloading = true;
		downloadTask = new DownloadTask(this);
		downloadTask.execute(response.downloadUrl, response.version);
	}

	private void pauseDownload() {
		Logger.info(TAG, "----->pauseDownload");
		isDownloading = false;
		if (downloadTask != null) {
			downloadTask.cancelDownload();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.info(TAG, "----->onDestroy");
		pauseDownload();
	}

	class DownloadTask extends AsyncTask<String, Integer, String> {

		private WeakReference<SilentUpdateService> serviceRef;
		private ApkDownloader downloader;
		private String apkVersion = "";

		public DownloadTask(SilentUpdateService service) {
			serviceRef = new WeakReference<SilentUpdateService>(service);
			downloader = new ApkDownloader();
		}

		public void cancelDownload() {
			try {
				downloader.cancel();
				cancel(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			SilentUpdateService service = serviceRef.get();
		}

		@Override
		protected String doInBackground(String... params) {
			String apkUrl = params[0];
			apkVersion = params[1];
			SilentUpdateService service = serviceRef.get();
			if (service != null) {
				String path = FileUtils.getDownloadPath(apkVersion);
				downloader.setListener(progress -> publishProgress2(progress));
				return downloader.downloadApk(apkUrl, path, true);
			} else {
				Logger.error(TAG, "----->doInBackground error service null");
			}
			return null;
		}

		private void publishProgress2(int progress) {
			publishProgress(progress);
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			Logger.info(TAG, "----->onProgressUpdate: "+ progress[0]);
		}

		@Override
		protected void onPostExecute(String filePath) {
			super.onPostExecute(filePath);
			Logger.info(TAG, "----->onPostExecute: "+ filePath);
			isDownloading = false;
			if (!TextUtils.isEmpty(filePath)) {
				Logger.info(TAG, "----->download over: "+ filePath);
				try {
					int versionInt = Integer.parseInt(apkVersion);
					PrefsStore.getInstance(context).setPrepareVersion(versionInt);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			stopSelf();
		}

	}

}
