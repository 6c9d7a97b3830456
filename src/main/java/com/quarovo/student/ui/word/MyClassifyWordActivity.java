/*
 * Hosts a single MyClassifyWordFragment for one word type and titles the toolbar with that type's
 * name and a word count. Both values come from the launching intent. The type is also passed to
 * the fragment, which does all the loading. The home button finishes the activity.
 */
package com.quarovo.student.ui.word;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.WordTypeFormatter;

public class MyClassifyWordActivity extends BaseActivity {
    private int wordType;

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        initToolbar(R.id.toolbar);

        Intent intent = getIntent();
        // When the intent has no word_type extra, the fallback 4 is used; a missing word_count
        // shows as 0.
        int defaultWordType = 4;
        wordType = intent.getIntExtra("word_type", defaultWordType);
        int defaultCount = 0;
        int wordCount = intent.getIntExtra("word_count", defaultCount);

        //set title
        WordTypeFormatter wordTypeFormatter = new WordTypeFormatter();
        String typeStr = wordTypeFormatter.getWordTypeName(mContext, wordType);
        // The title resource takes the type name and the count, in that order.
        String titleStr=getString(R.string.my_word_classify_title,typeStr,wordCount);
        mToolbarTitleTv.setText(titleStr);

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when the container is empty; otherwise two would stack.
        if (fm.findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment fragment = MyClassifyWordFragment.newInstance(wordType);
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow closes the activity; other items go to BaseActivity.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
