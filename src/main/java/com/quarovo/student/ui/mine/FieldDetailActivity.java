/*
 * Lets the user edit one text value passed in through the launching Intent and returns the edited
 * text to the caller. onCreate inflates the multi-line layout and binds the views. initData then
 * reads the "title", "hint", "content" and "must_input" extras into fields and pre-fills the
 * toolbar and input. Tapping the done menu item runs submit, which trims the input, can reject an
 * empty value, and finishes with RESULT_OK and a "content" extra. The toolbar home button finishes
 * with no result set.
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
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.SpannableUtils;
import com.quarovo.student.utils.ToastUtils;

public class FieldDetailActivity extends BaseActivity {
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;

    @BindView(R.id.input_content)
    EditText mInputContent;

    private String title;
    private String hint;
    private String content;
    private boolean mustInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_field_multi_line);
        // Binding must follow setContentView because the ids are looked up in the inflated layout,
        // and initData relies on the bound fields being non-null.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        initToolbar(R.id.toolbar);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        hint = intent.getStringExtra("hint");
        content = intent.getStringExtra("content");
        // Defaults to false, so an empty value is accepted unless the caller asks otherwise.
        mustInput = intent.getBooleanExtra("must_input", false);

        AppLog.info(TAG, "----->mTitle: " + title);
        AppLog.info(TAG, "----->mHint: " + hint);
        AppLog.info(TAG, "----->mContent: " + content);

        mToolbarTitle.setText(title);
        mInputContent.setHint(hint);
        mInputContent.setText(content);
        // isEmpty also covers a missing "content" extra, which is null and would throw on
        // length().
        if (!TextUtils.isEmpty(content)) {
            // 设置光标位置
            mInputContent.setSelection(content.length());
        }
    }

    /**
     * Reads the content field, so it only sees the user's text after submit has copied the trimmed
     * input into it.
     */
    private boolean validateContent() {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(mContext, R.string.common_content_empty);
            return false;
        }
        return true;
    }

    private void submit() {
        AppUtils.hideSoftInput(mContext, mInputContent);

        // Overwrites the value passed in; trimming turns whitespace-only input such as "   " into
        // "", which then fails validateContent.
        content = mInputContent.getText().toString().trim();

        // With must_input set, an empty trimmed value shows a toast and leaves the screen open;
        // without it, "" is returned as a normal result.
        if (mustInput) {
            if (!validateContent()) {
                return;
            }
        }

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
        // Colors the whole title, from index 0 to its length, with base_red.
        doneItem.setTitle(SpannableUtils.getColoredText(doneString, getResources().getColor(R.color.base_red), 0, doneString.length()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Leaves without setResult, so the caller sees the platform default
                // RESULT_CANCELED and no "content" extra.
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
