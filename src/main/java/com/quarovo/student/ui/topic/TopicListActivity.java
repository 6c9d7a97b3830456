/*
 * Hosts TopicListFragment in a single container under a toolbar. The "view_mode" extra, false by
 * default, chooses the toolbar title and is passed to the fragment; in that mode the fragment
 * returns the chosen topic as the activity's result. The home button finishes the activity.
 */
package com.quarovo.student.ui.topic;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;

public class TopicListActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitleTv;
    
    private boolean viewMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        ButterKnife.bind(this);
        initToolbarAndFragment();
    }

    private void initToolbarAndFragment() {
        initToolbar(R.id.toolbar);
	    viewMode= getIntent().getBooleanExtra("view_mode", false);
        if (viewMode) { // 浏览模式，标题改为“选择话题”
            mToolbarTitleTv.setText(getString(R.string.topic_list_select_title));
        } else {        // 全局话题列表
	        mToolbarTitleTv.setText(getString(R.string.topic_list_title));
        }

        // When the container already holds a fragment, for example one restored after the activity
        // was recreated, a second copy is not added.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, TopicListFragment.newInstance(viewMode));
        transaction.commit();
    }

    // -------------------------------   option menu ---------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    
}
