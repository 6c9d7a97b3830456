package com.quarovo.student.ui.word;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;

/**
 * Hosts WordIntroduceFragment: one character, its fonts and the words written of it.
 */
public class WordIntroduceActivity extends BaseActivity {
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar);

        Intent intent = getIntent();
        String wordName = intent.getStringExtra("word_name");
        mToolbarTitleTv.setText(wordName);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, WordIntroduceFragment.newInstance(wordName, intent.getIntExtra("order_type", 0)))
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
