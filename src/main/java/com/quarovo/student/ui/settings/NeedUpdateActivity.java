/*
 * Tells the user an update is needed and, when the download button is tapped, hands the app
 * package download to the system DownloadManager and then closes. The id of each enqueued download
 * is saved in PrefsStore. A later tap queries that id first, so a transfer still in progress is
 * not started again.
 */
package com.quarovo.student.ui.settings;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.FileUtils;
import com.quarovo.student.utils.PrefsStore;
import com.quarovo.student.utils.ToastUtils;

public class NeedUpdateActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_update);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(R.string.need_update_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.action_download})
    void onClick(View view) {
        if (view.getId() == R.id.action_download) {
            checkAndDownload();
            // The screen closes right after the tap, whether a download was started, was already
            // running, or failed to start.
            finish();
        }
    }

    private void checkAndDownload() {
        PrefsStore store = PrefsStore.getInstance(mContext);
        long lastId = store.getDownloadId();
        // Any status other than running, pending or paused counts as not downloading and starts a
        // fresh download. This includes an id the manager no longer knows.
        if (!isDownloading(lastId)) {
            startDownload();
        } else {
            ToastUtils.show(mContext, R.string.downloading);
            AppLog.info(TAG, "----->isDownloading");
        }
    }

    private void startDownload() {
        try {
            // Any earlier package file is removed first. The request allows Wi-Fi or mobile data,
            // is listed in the downloads UI, and shows a notification both while it runs and after
            // it completes.
            FileUtils.deleteOldApk();
            DownloadManager downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
            Uri uri = Uri.parse("http://downloads.example/apk_product/App.apk");
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                    |DownloadManager.Request.NETWORK_MOBILE);
            request.setVisibleInDownloadsUi(true);
            request.setTitle("App_release.apk");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            String localPath = FileUtils.getDownloadDirName();
            AppLog.info(TAG, "----->localPath: " + localPath + "App_release.apk");
            request.setDestinationInExternalPublicDir(localPath, "App_release.apk");
            // enqueue returns the id that isDownloading later queries; storing it is what lets the
            // next tap detect this transfer.
            long id = downloadManager.enqueue(request);
            AppLog.info(TAG, "----->download id: " + id);
            PrefsStore store = PrefsStore.getInstance(mContext);
            store.setDownloadId(id);
            ToastUtils.show(mContext, R.string.check_version_downloading);
        } catch (Exception e) {
            // An exception is only printed. If it happens before enqueue, the stored id stays the
            // old one, and no toast is shown.
            e.printStackTrace();
        }
    }

    private boolean isDownloading(long id) {
        AppLog.info(TAG, "----->check isDownloading: " + id);
        Cursor cursor = null;
        try {
            DownloadManager manager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
            cursor = manager.query(query);
            // An empty cursor means no download with this id exists, so the method falls through
            // to false.
            if (cursor.moveToFirst()) {
                AppLog.info(TAG, "----->queried: " + id);
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                AppLog.info(TAG, "----->status: " + status);
                if (DownloadManager.STATUS_RUNNING == status
                        || DownloadManager.STATUS_PENDING == status
                        || DownloadManager.STATUS_PAUSED == status) {
                    AppLog.info(TAG, "----->STATUS_RUNNING");
                    return true;
                }
            }
        } catch (Exception e) {
            // A query failure also yields false, so a failed check leads to a new download rather
            // than blocking one.
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the early true return.
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
