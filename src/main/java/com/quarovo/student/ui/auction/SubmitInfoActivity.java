/*
 * Shows a toolbar title and a hint text taken from the launching intent's "title" and "content"
 * extras, together with a done button. The home item, the done button and the back key all lead to
 * onBackPressed. onBackPressed finishes the activity and plays the push_bottom_out exit animation
 * with no enter animation.
 */
package com.quarovo.student.ui.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;

public class SubmitInfoActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;
    @BindView(R.id.hint_view) TextView mHintView;
    @BindView(R.id.action_done) Button mDoneBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_info);
        ButterKnife.bind(this);
        initContent();
    }

    private void initContent() {
        initToolbar(R.id.toolbar);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // A missing extra yields null, which TextView.setText shows as empty text.
        String content = intent.getStringExtra("content");
        mToolbarTitle.setText(title);
        mHintView.setText(content);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @OnClick({R.id.action_done})
    void onClick(View view) {
        if (view.getId() == R.id.action_done) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish() so that it sets the transition for this close.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }
}
