package com.quarovo.student.ui.word;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.WordTypeFormatter;

/**
 * Hosts WordClassifyFragment: one user's (or everyone's) words of one font type.
 */
public class WordClassifyActivity extends BaseActivity {
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar);

        Intent intent = getIntent();
        int wordType = intent.getIntExtra("word_type", 0);
        mToolbarTitleTv.setText(new WordTypeFormatter().getWordTypeName(mContext, wordType));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, WordClassifyFragment.newInstance(
                            intent.getStringExtra("target_user_id"), wordType, intent.getIntExtra("order_type", 0)))
                    .commit();
        }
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
