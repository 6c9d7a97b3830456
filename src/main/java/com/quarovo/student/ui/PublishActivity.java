package com.quarovo.student.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

/**
 * 发布页：发帖或拍摄短视频
 */
public class PublishActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        findViewById(R.id.publish_post).setOnClickListener(this);
        findViewById(R.id.publish_video).setOnClickListener(this);
        findViewById(R.id.publish_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_post:
                PageNavigator.getInstance().openPublishPost(this);
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.publish_video:
                // The recording comes back under 30010.
                PageNavigator.getInstance().openVideoRecorder(this);
                break;
            case R.id.publish_close:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 30010 && resultCode == RESULT_OK && data != null) {
            String videoPath = data.getStringExtra("output_path");
            AppLog.info(TAG, "----->videoPath: " + videoPath);
            PageNavigator.getInstance().openShortVideoPublish(this, videoPath);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }
}
