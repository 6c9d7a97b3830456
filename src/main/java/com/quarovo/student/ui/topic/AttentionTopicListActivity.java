/*
 * Shows the topics the user follows. onCreate sets the single-fragment layout and binds the title
 * view. setupViews then sets up the toolbar and its title and places an AttentionTopicListFragment
 * in fragment_container. The home button closes the screen.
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
public class AttentionTopicListActivity extends BaseActivity {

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
        mToolbarTitleTv.setText(getString(R.string.explore_all_my_attention_topic));
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager already restores the fragment, so adding another
        // here would stack a second copy.
        if (fm.findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        AttentionTopicListFragment fragment = new AttentionTopicListFragment();
        transaction.add(R.id.fragment_container, fragment);
        transaction.commit();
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
