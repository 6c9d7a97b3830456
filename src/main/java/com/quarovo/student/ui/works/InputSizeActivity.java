package com.quarovo.student.ui.works;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ToastUtils;

/**
 * 作品尺寸: edits the size text passed in "content" and returns it under the same key.
 */
public class InputSizeActivity extends BaseActivity {
    @BindView(R.id.input_content)
    EditText mInputContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_size);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar);

        String content = getIntent().getStringExtra("content");
        mInputContent.setText(content);
        if (!TextUtils.isEmpty(content)) {
            mInputContent.setSelection(content.length());
        }
    }

    private void submit() {
        AppUtils.hideSoftInput(mContext, mInputContent);
        String content = mInputContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(mContext, R.string.upload_works_size_toast);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("content", content);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.menu_done) {
            submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
