package com.quarovo.student.ui.qr;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.zxing.Result;
import com.king.zxing.CameraScan;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;

/**
 * 扫一扫. The camera preview and decoding belong to the device; a decoded code reaches
 * onScanResultCallback and goes back to the caller under CameraScan.SCAN_RESULT (request 60001).
 */
public class QRCaptureActivity extends BaseActivity implements CameraScan.OnScanResultCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_capture);
        initToolbar(R.id.toolbar);
        ((TextView) findViewById(R.id.tool_bar_title)).setText("扫一扫");
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        setResult(RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, result.getText()));
        finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
