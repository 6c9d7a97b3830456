// Stand-in for the Aliyun short-video recorder (not served; a camera device): this activity writes
// a small placeholder video file in the cache dir and returns its path as the "output_path" extra.
package com.aliyun.svideo.snap.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aliyun.svideosdk.common.struct.common.AliyunSnapVideoParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AliyunVideoRecorder extends Activity {

    public static final String OUTPUT_PATH = "output_path";

    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        activity.startActivityForResult(new Intent(activity, AliyunVideoRecorder.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("placeholder video".getBytes("UTF-8"));
            setResult(RESULT_OK, new Intent().putExtra(OUTPUT_PATH, file.getAbsolutePath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
