// Stand-in for the Aliyun VOD short-video upload SDK (not served; an outside video cloud): sends the
// video and its cover to the video cloud's stand-in, the "vod/upload" action of the backend stand-in
// at the api.host setting, and reports the video id and cover URL it answers. Callbacks come on a
// worker thread, as in the SDK.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    private static final String BOUNDARY = "vodstandinboundary";
    private volatile Thread worker;

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
    }

    @Override
    public void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
        worker = new Thread(() -> {
            try {
                byte[] video = read(info.videoPath);
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                part(body, "json", null, ("{\"access_key_id\":" + JSONObject.quote(info.accessKeyId) + "}").getBytes(StandardCharsets.UTF_8));
                part(body, "video", new File(info.videoPath).getName(), video);
                if (info.imagePath != null && new File(info.imagePath).exists()) {
                    part(body, "image", new File(info.imagePath).getName(), read(info.imagePath));
                }
                body.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
                HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("api.host", "https://api.app.example/") + "vod/upload").openConnection();
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toByteArray());
                }
                callback.onUploadProgress(video.length, video.length);
                JSONObject reply = new JSONObject(new String(readAll(conn.getInputStream()), StandardCharsets.UTF_8));
                if (reply.optInt("status") == 1) {
                    callback.onUploadSucceed(reply.getString("video_id"), reply.optString("image_url"));
                } else {
                    callback.onUploadFailed(String.valueOf(reply.optInt("code")), reply.optString("msg"));
                }
            } catch (Exception e) {
                callback.onUploadFailed("UploadError", String.valueOf(e.getMessage()));
            }
        });
        worker.start();
    }

    @Override
    public void release() {
        worker = null;
    }

    private static void part(ByteArrayOutputStream body, String name, String fileName, byte[] data) throws java.io.IOException {
        String head = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
                + (fileName == null ? "" : "; filename=\"" + fileName + "\"") + "\r\n\r\n";
        body.write(head.getBytes(StandardCharsets.UTF_8));
        body.write(data);
        body.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] read(String path) throws java.io.IOException {
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
