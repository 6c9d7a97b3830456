/*
 * Hosts a MyCollectWordFragment under a toolbar titled with the collected-words string, and
 * finishes when the home button is pressed.
 */
package com.quarovo.student.ui.word;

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

public class MyCollectWordActivity extends BaseActivity {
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
        mToolbarTitleTv.setText(getString(R.string.my_word_tab_collect_title));

        FragmentManager fm = getSupportFragmentManager();
        // A transaction and a new fragment are created on every call, but the fragment is added
        // only when the container is empty, so after recreation the restored one is kept and the
        // commit has nothing in it.
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = new MyCollectWordFragment();
        if (fm.findFragmentById(R.id.fragment_container) == null) {
            transaction.add(R.id.fragment_container, fragment);
        }
        transaction.commit();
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
