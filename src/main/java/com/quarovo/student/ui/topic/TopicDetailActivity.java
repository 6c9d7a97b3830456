package com.quarovo.student.ui.topic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.TopicInfo;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;

/**
 * 话题详情：话题信息，下面是综合帖和精选帖两页，可以参与话题发帖
 */
public class TopicDetailActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolbarTitleTv;
    @BindView(R.id.topic_detail_cover_iv) ImageView mCoverIv;
    @BindView(R.id.topic_detail_title_tv) TextView mTitleTv;
    @BindView(R.id.topic_detail_count_tv) TextView mCountTv;
    @BindView(R.id.topic_detail_content_tv) TextView mContentTv;
    @BindView(R.id.topic_detail_join_btn) Button mJoinBtn;
    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    @BindView(R.id.view_pager) ViewPager mViewPager;

    private String topicId;
    private TopicInfo topicInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar);
        topicId = getIntent().getStringExtra("topic_id");
        mJoinBtn.setText(R.string.join_topic);
        // The button stays disabled until the first page brings the topic.
        mJoinBtn.setEnabled(false);
        mViewPager.setAdapter(new TopicPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Called by the first page of TopicDetailPostListFragment with the topic it loaded.
     */
    public void showTopicInfo(TopicInfo info) {
        if (info == null) {
            return;
        }
        topicInfo = info;
        String title = getString(R.string.topic_title_format, info.title);
        mToolbarTitleTv.setText(title);
        mTitleTv.setText(title);
        mCountTv.setText(getString(R.string.topic_detail_count_text, info.watchNum, info.postNum));
        if (TextUtils.isEmpty(info.content)) {
            mContentTv.setVisibility(View.GONE);
        } else {
            mContentTv.setVisibility(View.VISIBLE);
            mContentTv.setText(info.content);
        }
        ImageLoader2.Companion.getInstance().loadImage(mContext, info.cover, mCoverIv);
        // A closed topic takes no new posts.
        mJoinBtn.setEnabled(info.isClose != 1);
    }

    @OnClick(R.id.topic_detail_join_btn)
    void onJoinClick() {
        if (topicInfo != null) {
            PageNavigator.getInstance().openPublishPostWithTopic(this, topicInfo);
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

    /**
     * Page 0 holds all posts of the topic, page 1 only the recommended ones.
     */
    private class TopicPagerAdapter extends FragmentPagerAdapter {

        TopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return TopicDetailPostListFragment.newInstance(0, position == 1, topicId);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "综合" : "精选";
        }
    }
}
