/*
 * Shows posts in topics the user has joined. onCreate sets the single-fragment layout and binds
 * the title view. setupViews sets the toolbar and title and adds a JoinTopicListFragment to
 * fragment_container, and the home button finishes the screen.
 */
package com.quarovo.student.ui.topic;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;

/**
 * 专辑列表
 */
public class JoinTopicListActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolbarTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitleTv.setText(getString(R.string.explore_all_my_join_topic));
        FragmentManager fm = getSupportFragmentManager();
        // A restored fragment is reused instead of adding a duplicate.
        if (fm.findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        JoinTopicListFragment fragment = new JoinTopicListFragment();
        transaction.add(R.id.fragment_container, fragment);
        // commitAllowingStateLoss does not throw when the activity state was already saved, though
        // the added fragment may then be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
