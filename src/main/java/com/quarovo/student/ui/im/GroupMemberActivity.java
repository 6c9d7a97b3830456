/*
 * Lists the group members passed in the member_list intent extra, with their count in the toolbar
 * title, and opens a member's home page when a row is tapped. Nothing is loaded from the network
 * because the whole list comes from the intent. The page closes at once when the extra is missing
 * or empty.
 */
package com.quarovo.student.ui.im;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.common.base.ItemClickListener;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.ui.im.adapter.IMUserListAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;

public class GroupMemberActivity extends BaseActivity {
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * setupViews replaces this with the intent's list, and openMemberProfile indexes into it by
     * row position.
     */
    private ArrayList<ContactUserInfo> memberList = new ArrayList<>();
    private IMUserListAdapter adapter;
    private ItemClickListener itemClickListener = (position, view) ->
            openMemberProfile(position, view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        initToolbar(R.id.toolbar);

        ArrayList<ContactUserInfo> userList = getIntent().getParcelableArrayListExtra
                ("member_list");
        memberList = userList;
        // The return stops setup for a null or empty list, because the title and adapter below
        // read its size and items.
        if (memberList == null || memberList.size() < 1) {
            AppLog.error(TAG, "----->mUserList null");
            finish();
            return;
        }

        // The title format receives the member count, for example 7 for seven members.
        mToolbarTitle.setText(getString(R.string.group_member_title, memberList.size()));

        // With no request to wait for, the loading pager is hidden straight away.
        hideLoadingPager();
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new IMUserListAdapter(mContext, memberList);
        adapter.setItemClickListener(itemClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    private void openMemberProfile(int position, View view) {
        ContactUserInfo userInfo = memberList.get(position);
        PageNavigator.getInstance().openHomePageByUserId(mContext, userInfo.userId);
    }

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
