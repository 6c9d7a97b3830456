/*
 * Shows the outcome of a payment as one of three fragments, chosen from the pay_result intent
 * extra. onCreate and onNewIntent both end in showResult, which swaps the content area for a
 * success, cancelled or failed page. On success it also sends a local broadcast chosen by the
 * session's pay type, so other screens can react.
 */
package com.quarovo.student.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.App;
import com.quarovo.student.BroadcastHelper;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.AppLog;

/**
 * 支付结果界面
 */
public class PayResultActivity extends BaseActivity {

	@BindView(R.id.tool_bar_title)
	TextView mToolbarTitle;

	private FragmentManager fragmentManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createContentView(R.layout.activity_pay_result);
		ButterKnife.bind(this);

		initViews();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppLog.info(TAG, "----->onNewIntent");
		// Replaces the stored intent so that showResult reads the new pay_result rather than the
		// one the activity was first started with.
		setIntent(intent);
		showResult();
	}

	private void initViews() {
		initToolbar(R.id.toolbar);
		mToolbarTitle.setText(R.string.pay_result_title);
		fragmentManager = getSupportFragmentManager();
		showResult();
	}

	private void showResult() {
		Intent intent = getIntent();
		if(intent != null) {
			// 1 means success and 2 means cancelled. A missing extra defaults to 0 and, like any
			// other value or a null intent, shows the failure page.
			int payResult = intent.getIntExtra("pay_result",
					0);
			if(1 == payResult) {
				showSuccessResult();
			}
			else if(2 == payResult) {
				showCancelledResult();
			}
			else {
				showFailedResult();
			}
		}
		else {
			showFailedResult();
		}
	}

	private void showSuccessResult() {
		try {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			String title = null;
			String description = null;
			// Pay type 0 gets membership wording, and every other type gets the generic success
			// text.
			if(App.getInstance().getSessionHolder().getPayType() == 0) {
				title = getString(R.string.pay_membership_success_title);
				description = getString(R.string.pay_membership_success_desc);
			}
			else {
				title = getString(R.string.pay_success_title);
				description = getString(R.string.pay_success_desc);
			}
			// Types 3, 4 and 2 each send their own local broadcast. Any other type, including 0,
			// sends none.
			if(3 == App.getInstance().getSessionHolder().getPayType()) {
				BroadcastHelper.getInstance(mContext).sendLocalBroadcast("com.quarovo.student.VIDEO_PAY_SUCCESS");
			}
			else if(4 == App.getInstance().getSessionHolder().getPayType()) {
				BroadcastHelper.getInstance(mContext).sendLocalBroadcast("com.quarovo.student.WORKS_PAY_SUCCESS");
			}
			else if(2 == App.getInstance().getSessionHolder().getPayType()) {
				BroadcastHelper.getInstance(mContext).sendLocalBroadcast("com.quarovo.student.GOODS_PAY_SUCCESS");
			}
			fragmentTransaction.replace(R.id.content_view, PaySuccessFragment.newInstance(title, description));
			fragmentTransaction.commit();
			// Runs only if the commit did not throw. An exception is only printed, and the loading
			// pager may then stay up.
			hideLoadingPager();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void showFailedResult() {
		try {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.content_view, PayFailedFragment.newInstance(getString(R.string.pay_failed_title),
					getString(R.string.pay_failed_desc)));
			fragmentTransaction.commit();
			hideLoadingPager();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showCancelledResult() {
		try {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.content_view, PayFailedFragment.newInstance(getString(R.string.pay_cancel_title),
					getString(R.string.pay_cancel_desc)));
			fragmentTransaction.commit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Placed after the try block, so the loading pager is hidden here even if the fragment
		// transaction throws.
		hideLoadingPager();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar's home/up button closes the result page.
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
