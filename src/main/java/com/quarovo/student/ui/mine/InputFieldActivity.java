/*
 * Edits a single text value for the caller. onCreate reads the "title", "content", "hint" and
 * "display_type" extras before choosing a layout, then binds views and fills them in initViews.
 * The done menu item returns the trimmed text as the "content" extra with RESULT_OK, and the home
 * button finishes without a result. There is no empty check, so blank input comes back as an empty
 * string.
 */
package com.quarovo.student.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.SpannableUtils;

/**
 * 输入字段
 */
public class InputFieldActivity extends BaseActivity {
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;

    @BindView(R.id.input_content)
    EditText mInputContent;

    private String title;
    private String content;
    private String hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        hint = intent.getStringExtra("hint");
        // 显示类型
        int displayType = intent.getIntExtra("display_type", 0);

        // Only the value 1 selects the single-line layout; a missing extra defaults to 0 and, like
        // any other value, gets the multi-line one. Both layouts must contain the toolbar title
        // and input ids bound below.
        if (1 == displayType) {
            // 单行
            setContentView(R.layout.activity_edit_field_single_line);
        } else {
            setContentView(R.layout.activity_edit_field_multi_line);
        }
        // Must run after setContentView so the binding finds the views of whichever layout was
        // chosen.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(title);
        mInputContent.setHint(hint);
        mInputContent.setText(content);
        // Guards against a missing "content" extra, which is null and would throw on length().
        if (!TextUtils.isEmpty(content)) {
            // 设置光标位置
            mInputContent.setSelection(content.length());
        }
    }

    private void submit() {
        AppUtils.hideSoftInput(mContext, mInputContent);

        // The trimmed text replaces the incoming value; "  " becomes "" and is still returned with
        // RESULT_OK.
        content = mInputContent.getText().toString().trim();

        Intent intent = new Intent();
        intent.putExtra("content", content);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        MenuItem doneItem = menu.findItem(R.id.menu_done);
        String doneString = getString(R.string.menu_done);
        // The whole menu title, from index 0 to its length, is tinted base_red.
        doneItem.setTitle(SpannableUtils.getColoredText(doneString, getResources().getColor(R.color.base_red), 0, doneString.length()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // No setResult here, so the caller gets RESULT_CANCELED.
                finish();
                return true;
            }
            case R.id.menu_done: {
                submit();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
