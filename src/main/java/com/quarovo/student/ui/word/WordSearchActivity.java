package com.quarovo.student.ui.word;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.AppUtils;

/**
 * 字搜索: a character typed (or passed as "sample") is looked up in WordIntroduceFragment.
 */
public class WordSearchActivity extends BaseActivity {
    private EditText mSearchEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_search);
        initToolbar(R.id.toolbar);

        mSearchEt = findViewById(R.id.search_et);
        mSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(mSearchEt.getText().toString().trim());
                return true;
            }
            return false;
        });

        String sample = getIntent().getStringExtra("sample");
        if (!TextUtils.isEmpty(sample)) {
            mSearchEt.setText(sample);
            search(sample);
        }
    }

    private void search(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        AppUtils.hideSoftInput(mContext, mSearchEt);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, WordIntroduceFragment.newInstance(word, 0))
                .commitAllowingStateLoss();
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
