package com.quarovo.student.service;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.CheckVersionParams;
import com.quarovo.student.network.gsonbean.result.CheckVersionResult;
import com.quarovo.student.utils.ActivityStack;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.FileUtils;
import com.quarovo.student.utils.Logger;
import com.quarovo.student.utils.PrefsStore;
import com.quarovo.student.utils.ToastUtils;

import java.io.File;

/**
 * @function: check app version。
 */

public class CheckVersionService extends Service {

	private static final String TAG = "CheckVersionService";

	private Context context;
	private boolean isShowToast;
	private int curVersionCode;
	private boolean isChecking;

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
			String channelId = "check_version";
			NotificationChannel channel = new NotificationChannel(channelId, "CheckVersion", NotificationManager.IMPORTANCE_LOW);
			notificationManager.createNotificationChannel(channel);
			Notification notification = new NotificationCompat.Builder(this, channelId).build();
			startForeground(1, notification);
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
		if (intent != null) {
			isShowToast = intent.getBooleanExtra("is_show_toast", false);
			Logger.info(TAG, "----->isShowToast: "+ isShowToast);
		}
		if (!isChecking) {
			isChecking = true;
			requestCheckVersion();
		} else {
			Logger.info(TAG, "----->isChecking, please wait");
		}
		return START_NOT_STICKY;
	}

	private void requestCheckVersion() {
		final CheckVersionParams params = new CheckVersionParams("request_persist_tag");
		params.userId = App.getInstance().getServiceManager().getUserId();
		final CommonRequest<CheckVersionResult> request = new CommonRequest<>(getApplicationContext());
		request.requestGetWithCallback(params, CheckVersionResult.class, new ResponseListener<CheckVersionResult>() {

			@Override
			public void onSuccess(CheckVersionResult response) {
				isChecking = false;
				if (response == null) {
					Logger.info(TAG, "----->onError null");
					if (isShowToast) {
						ErrorMessages.showError(context, 997);
					}
				} else if (1 == response.status) {
					handleCheckResult(response);
				} else {
					Logger.info(TAG, "----->response.errorCode: "+ response.errorCode);
					if (isShowToast) {
						ErrorMessages.showError(context, response.errorCode);
					}
				}
				stopSelf();
			}

			@Override
			public void onError(int errorCode) {
				Logger.info(TAG, "----->onError: "+ errorCode);
				isChecking = false;
				if (isShowToast) {
					ErrorMessages.showError(context, errorCode);
				}
				stopSelf();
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
				PrefsStore.getInstance(context).setHasNewVersion(true);
				int isAlreadyDownload = 0;
				if ((prepareVersion == latestVersion) && (latestVersion > 0)) {
					File preparedApkFile = new File(FileUtils.getApkPath("" + prepareVersion));
					if (preparedApkFile.exists()) {
						isAlreadyDownload = 1;
						Logger.info(TAG, "----->already prepare new version："+ preparedApkFile.getAbsolutePath());
						showInstallDialog(result);
					} else {
						Logger.error(TAG, "----->prepare apk not exist");
						PrefsStore.getInstance(context).setPrepareVersion(0);
					}
				}
				if (isAlreadyDownload == 0) {
					showUpdateDialog(result);
				}
			} else {
				Logger.info(TAG, "----->no need upgrade");
				PrefsStore.getInstance(context).setHasNewVersion(false);
				if (isShowToast) {
					ToastUtils.show(context, R.string.check_version_no_need_upgrade);
				}
			}
		}
	}

	private void showUpdateDialog(final CheckVersionResult result) {
		Context context = ActivityStack.getInstance().top();
		if (context instanceof BaseActivity) {
			Logger.info(TAG, "----->update context: "+ context);
			final BaseActivity baseActivity = (BaseActivity)context;
			final DialogParams.Builder paramsBuilder = new DialogParams.Builder(result.comments);
			paramsBuilder.setTitle(context.getString(R.string.check_version_dialog_title));
			paramsBuilder.setPositiveText(context.getString(R.string.download_now));
			paramsBuilder.setNegativeText(context.getString(R.string.cancel));
			if (1 == result.forceUpgrade) {
				paramsBuilder.setCancelable(false);
			}
			paramsBuilder.setCanceledOnTouchOutside(false);
			paramsBuilder.setListener(new DialogButtonListener() {

				@Override
				public boolean onPositiveClick() { // confirm upgrade now.
					long downloadId = PrefsStore.getInstance(CheckVersionService.this.context).getDownloadId();
					final boolean downloading = AppUtils.isDownloading(CheckVersionService.this.context, downloadId);
					if (!downloading) {
						startDownload(result);
					} else {
						ToastUtils.show(CheckVersionService.this.context, R.string.downloading);
						Logger.info(TAG, "----->isDownloading");
					}
					return true;
				}

				@Override
				public boolean onNegativeClick() {
					return true;
				}

			});
			DialogParams dialogParams = paramsBuilder.build();
			baseActivity.showInfoDialog(dialogParams);
			Logger.info(TAG, "----->showUpdateDialog");
		}
	}

	private void showInstallDialog(final CheckVersionResult result) {
		Context context = ActivityStack.getInstance().top();
		if (context instanceof BaseActivity) {
			final BaseActivity baseActivity = (BaseActivity)context;
			final DialogParams.Builder paramsBuilder = new DialogParams.Builder(result.comments + getString(R.string.prepare_install_hint));
			paramsBuilder.setTitle(context.getString(R.string.check_version_dialog_title));
			paramsBuilder.setPositiveText(context.getString(R.string.install_now));
			paramsBuilder.setNegativeText(context.getString(R.string.cancel));
			if (1 == result.forceUpgrade) {
				paramsBuilder.setCancelable(false);
			}
			paramsBuilder.setCanceledOnTouchOutside(false);
			paramsBuilder.setListener(new DialogButtonListener() {

				@Override
				public boolean onPositiveClick() { // confirm upgrade now.
					String filePath = FileUtils.getApkPath(result.version);
					File file = new File(filePath);
					if (file.exists()) {
						Logger.info(TAG, "----->already prepare new version："+ file.getAbsolutePath());
						AppUtils.installApk(CheckVersionService.this.context, filePath);
					} else {
						Logger.error(TAG, "----->prepare new version not exist");
					}
					return true;
				}

				@Override
				public boolean onNegativeClick() {
					return true;
				}

			});
			DialogParams dialogParams = paramsBuilder.build();
			baseActivity.showInfoDialog(dialogParams);
			Logger.info(TAG, "----->showInstallDialog");
		}
	}

	private void startDownload(final CheckVersionResult response) {
		try {
			FileUtils.ensureDownloadDir();
			DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
			String downloadUrl = response.downloadUrl;
			Uri url = Uri.parse(downloadUrl);
			DownloadManager.Request request = new DownloadManager.Request(url);
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
					DownloadManager.Request.NETWORK_MOBILE);
			request.setVisibleInDownloadsUi(true);
			String fileName = response.fileName;
			if (TextUtils.isEmpty(fileName)) {
				fileName = "Quarovo_release.apk";
			}
			request.setTitle(fileName);
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			String localPath = FileUtils.getDownloadDir();
			Logger.info(TAG, "----->localPath: "+ localPath);
			Logger.info(TAG, "----->fileName: "+ fileName);
			request.setDestinationInExternalPublicDir(localPath, fileName);
			long downloadId = downloadManager.enqueue(request);
			Logger.info(TAG, "----->download id: "+ downloadId);
			PrefsStore.getInstance(context).setDownloadId(downloadId);
			ToastUtils.show(context, R.string.check_version_downloading);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.info(TAG, "----->onDestroy");
	}

}
