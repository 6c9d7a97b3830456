/*
 * Downloads a file over HTTP into a .temp path and, on success, renames it to the matching .apk
 * path. It can resume from the bytes already on disk by sending a Range request. downloadApk runs
 * synchronously and returns the final path or null. A ProgressListener may be set before the call
 * to receive percentages. cancel may be called from another thread; the read loop checks the
 * shared flag on each buffer and stops.
 */
package com.quarovo.student.network.utils;

import com.quarovo.student.utils.FileUtils;
import com.quarovo.student.utils.AppLog;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * class: 安装包下载, 支持断点续传, 下载完成后由 .temp 重命名为 .apk<br>
 */
public class ApkDownloader {

    private static final String TAG = ApkDownloader.class.getSimpleName();

    public interface ProgressListener {
        void onProgressUpdate(int progress);
    }

    private ProgressListener listener;
    /**
     * Volatile so that a cancel() from another thread is seen by the read loop; it is reset to
     * false at the start of each downloadApk call.
     */
    private volatile boolean cancelled = false;

    private ApkDownloader(ProgressListener listener) {
        this.listener = listener;
    }

    public ApkDownloader() {
        this(null);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        AppLog.info(TAG, "----->cancel download");
        cancelled = true;
    }

    /**
     * Returns the .apk path, or null on any failure, cancellation or size mismatch. When resume is
     * false, any existing temp file is deleted first, so the download starts from zero.
     */
    public String downloadApk(String urlStr, String tempFilePath, boolean resume) {
        cancelled = false;
        int downloadSize = 0;
        int totalSize = 0;
        byte[] buf = new byte[4096];
        File tempFile = new File(tempFilePath);
        boolean success = false;
        InputStream input = null;
        RandomAccessFile outputFile = null;
        URL url = null;
        HttpURLConnection UrlConn = null;
        try {
            File dir = tempFile.getParentFile();
            if(!dir.exists()) {
                boolean mkdirs = dir.mkdirs();
                if(!mkdirs) {
                    AppLog.error(TAG, "----->mkdirs error");
                    return null;
                }
            }
            if(tempFile.exists()) {
                if(resume) {
                    downloadSize = (int)tempFile.length();
                    AppLog.info(TAG, "----->last download size: "+downloadSize);
                } else {
                    AppLog.info(TAG, "----->safe delete exist file");
                    FileUtils.delete(tempFile);
                }
            }

            if(!tempFile.exists()) {
                boolean create = tempFile.createNewFile();
                if(!create) {
                    AppLog.error(TAG, "----->create file error");
                    return null;
                }
            }

            outputFile = new RandomAccessFile(tempFile, "rw");

            // Initialize the HTTP connection
            url = new URL(urlStr);
            UrlConn = (HttpURLConnection) url.openConnection();
            if(resume) {
                downloadSize = (int)tempFile.length();
                // Requests only the missing tail; for example, with 1000 bytes already on disk the
                // header is bytes=1000-.
                UrlConn.setRequestProperty("Range", "bytes=" + downloadSize + "-");
            }
            UrlConn.setUseCaches(false);
            HttpURLConnection.setFollowRedirects(true);
            UrlConn.setConnectTimeout(20000);
            UrlConn.setReadTimeout(20000);

            int code = UrlConn.getResponseCode();

            String contentType = UrlConn.getContentType();
            totalSize = UrlConn.getContentLength();
            // A 206 reply's Content-Length counts only the remaining bytes, so the bytes on disk
            // are added back: 1000 on disk plus 4000 remaining gives 5000. An unknown length of -1
            // is left unchanged.
            if(resume && code == HttpURLConnection.HTTP_PARTIAL) {
                if(totalSize >= 0) {
                    totalSize += downloadSize;
                }
            } else if(code == HttpURLConnection.HTTP_OK && downloadSize > 0) {
                downloadSize = 0;
                outputFile.setLength(0);
            }
            AppLog.info(TAG, "----->download status code: "+code);
            AppLog.info(TAG, "----->contentType: "+contentType);
            AppLog.info(TAG, "----->totalSize: "+totalSize);
            int numread;
            input = UrlConn.getInputStream();
            long curTs = 0;
            // The loop also stops if the temp file disappears during the download; success then
            // stays true, but the exists check after the try block returns null.
            while ((numread = input.read(buf)) >= 0 && tempFile.exists()) {
                if(!cancelled) {
                    // Seeking to downloadSize places each write after the resumed bytes, because
                    // the RandomAccessFile opens at offset 0.
                    outputFile.seek(downloadSize);
                    success = false;
                    outputFile.write(buf, 0, numread);
                    downloadSize += numread;
                    long nowTs = System.currentTimeMillis();
                    // 进度回调最多每 500ms 一次, 下载完成时必回调
                    if(nowTs-curTs>500 || downloadSize==totalSize) {
                        curTs = nowTs;
                        AppLog.debug(TAG, "----->downloadSize: " + downloadSize+ ", url: "+url);
                        if(listener!=null && totalSize>0) {
                            // The cast to long before multiplying keeps large sizes from
                            // overflowing int: 2500000 of 5000000 bytes gives 50. Nothing is
                            // reported when totalSize is unknown or 0.
                            int progress = (int)((long)downloadSize*100/totalSize);
                            listener.onProgressUpdate(progress);
                        }
                    }
                } else {
                    AppLog.info(TAG, "----->Download Stopped");
                    UrlConn.disconnect();
                    break;
                }
            }
            // Reached only when the loop ends without an exception; any exception leaves success
            // false.
            success = !cancelled;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (UrlConn != null) {
                UrlConn.disconnect();
            }
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                if(outputFile!=null) {
                    outputFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(success && tempFile.exists()){
            // replace changes every occurrence of .temp in the path, not just the extension.
            String apkPath = tempFilePath.replace(".temp",".apk");
            AppLog.info(TAG, "----->download over rename to apk: "+apkPath);
            File apkFile = new File(apkPath);
            boolean renameTo = tempFile.renameTo(apkFile);
            if(renameTo) {
                int prepareApkSize = (int) apkFile.length();
                AppLog.info(TAG, "----->prepareApkSize: " + prepareApkSize);
                AppLog.info(TAG, "----->totalSize: " + totalSize);
                // An unknown total of -1 accepts any size. Otherwise the renamed file must match
                // exactly, or null is returned and the .apk stays on disk.
                if(totalSize<0 || prepareApkSize==totalSize) {
                    return apkPath;
                } else {
                    AppLog.error(TAG, "----->prepareApkSize error");
                }
            }
        }
        return null;
    }
}
