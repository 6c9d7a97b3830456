/*
 * Shows search results handed over in the launching intent in a single list, with no request of
 * its own. initView checks the extras in a fixed order, works_list, then user_list, then
 * news_list, and uses the first one present with its matching adapter; later extras are ignored,
 * and with none the list gets no adapter. Only works rows react to taps, opening a detail page.
 */
package com.quarovo.student.ui.search;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.ui.news.adapter.CommonNewsListAdapter;
import com.quarovo.student.ui.student.adapter.UserListAdapter;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;

/**
 * 搜索结果
 */

public class SearchListActivity extends BaseActivity {

	@BindView(R.id.tool_bar_title)
	TextView mToolbarTitle;
	@BindView(R.id.search_list_sv)
	RecyclerView mRecyclerView;

	private String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_list);
		ButterKnife.bind(this);
		this.initView();
	}

	private void initView() {
		this.initToolbar(R.id.toolbar);
		mToolbarTitle.setText(getString(R.string.search_list_title));
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setHasFixedSize(true);

		// keyword is null when the extra is absent; SearchWorksListAdapter then shows plain
		// titles.
		keyword = getIntent().getStringExtra("keyword");
		ArrayList<WorksInfo> dataList = getIntent().getParcelableArrayListExtra("works_list");
		if (dataList != null) {
			SearchWorksListAdapter adapter = new SearchWorksListAdapter(this, dataList, keyword, null);
			// The cast fixes the lambda's target type to the works item listener; openWorksDetail
			// matches its (position, item) shape.
			adapter.setOnItemClickListener((BaseAdapter.ItemClickListener<WorksInfo>) this::openWorksDetail);
			mRecyclerView.setAdapter(adapter);
			// Returning here gives works results priority over any user or news list in the same
			// intent.
			return;
		}
		ArrayList userList = getIntent().getParcelableArrayListExtra("user_list");
		if (userList != null) {
			UserListAdapter adapter = new UserListAdapter(this, userList, null);
			mRecyclerView.setAdapter(adapter);
			return;
		}
		ArrayList newsList = getIntent().getParcelableArrayListExtra("news_list");
		if (newsList != null) {
			CommonNewsListAdapter adapter = new CommonNewsListAdapter(mContext, newsList, keyword, false, null);
			// Only the news list gets a line divider.
			mRecyclerView.addItemDecoration(DividerFactory.createLineDivider(mContext, false, true));
			mRecyclerView.setAdapter(adapter);
		}
	}

	private void openWorksDetail(int position, WorksInfo worksInfo) {
		// Any exception from navigation is printed and swallowed, so a failed open leaves this
		// screen as it is.
		try {
			PageNavigator.getInstance().openWorksDetail(mContext, worksInfo.worksId);
		} catch (Exception e) {
			e.printStackTrace();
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
