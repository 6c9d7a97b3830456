/*
 * Hosts AuctionListFragment in a single-fragment layout, under a toolbar titled with the auction
 * tab string. The toolbar's home button closes the screen.
 */
package com.quarovo.student.ui.auction;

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
 * 拍卖列表页
 */

public class AuctionListActivity extends BaseActivity {

	@BindView(R.id.tool_bar_title)
	TextView mToolbarTitleTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_fragment);
		ButterKnife.bind(this);

		setupToolbarAndFragment();
	}

	private void setupToolbarAndFragment() {
		initToolbar(R.id.toolbar);
		mToolbarTitleTv.setText(R.string.tab_auction);

		FragmentManager fm = getSupportFragmentManager();
		// On recreation the FragmentManager restores the fragment it already had, so a new one is
		// added only when the container is empty, which avoids stacked duplicates.
		if (fm.findFragmentById(R.id.fragment_container) == null) {
			FragmentTransaction transaction = fm.beginTransaction();
			AuctionListFragment auctionListFragment = new AuctionListFragment();
			transaction.add(R.id.fragment_container, auctionListFragment);
			transaction.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// android.R.id.home is the toolbar's up/home button.
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
