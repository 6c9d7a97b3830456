/*
 * Shows the delivery trace of one parcel. The tracking number and carrier come from the launching
 * intent, a header row shows the state, carrier and number, and the list below it holds the trace
 * entries. A trace request is sent once after the first layout pass and again on each
 * pull-to-refresh. A reply with status 1 refills traceList in place and rebinds the header through
 * bindExpressInfo; any other reply, or a network error, shows an error message and the error view.
 */
package com.quarovo.student.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.TraceInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.ExpressTraceParams;
import com.quarovo.student.network.gsonbean.result.ExpressTraceResult;
import com.quarovo.student.ui.store.adapter.ExpressTraceAdapter;
import com.quarovo.student.ui.store.base.OrderStatusFormatter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.MetricUtils;
import com.quarovo.student.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpressTraceActivity extends BaseActivity {

	/**
	 * ButterKnife.bind in onCreate fills these three views; the generated binding sets them back
	 * to null on unbind.
	 */
	@BindView(R.id.tool_bar_title) TextView mToolbarTitle;

	@BindView(R.id.recycler_view) RecyclerView mRecyclerView;

	@BindView(R.id.swipe_refresh) MySwipeRefreshLayout mSwipeRefreshLayout;

	// 快递查询信息
	private TextView stateText;
	private TextView companyText;
	private TextView snText;

	private ExpressTraceAdapter adapter;
	/**
	 * This list is handed to the adapter once, at construction, and is only cleared and refilled
	 * afterwards, never replaced.
	 */
	private List<TraceInfo> traceList = new ArrayList<>();

	// 快递状态
	private int state;
	// 快递单单号
	private String expressSn;
	// 快递公司
	private String expressName;

	@Override protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before ButterKnife.bind, or the bound ids could not be
		// found.
		createContentView(R.layout.activity_common_refresh_list);
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
		initToolbar(R.id.toolbar);
		mToolbarTitle.setText(getString(R.string.express_trace_title));

		// If the intent or an extra is missing, the field stays null; trimSpaces later turns a
		// null number into "", but expressName is sent and shown as it is.
		final Intent intent = getIntent();
		if (intent != null) {
			expressSn = intent.getStringExtra("express_sn");
			expressName = intent.getStringExtra("express_name");
		}

		final MetricUtils utils = new MetricUtils(mContext);
		final int paddingLeftRight = utils.dpToPx(0.0F);
		// Sides get 0 px and the bottom gets 10 dp; the top padding is 0.
		final int paddingTopBottom = utils.dpToPx(10.0F);
		mRecyclerView.setPadding(paddingLeftRight, 0, paddingLeftRight, paddingTopBottom);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

		mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
		// createHeaderView runs here and sets stateText, companyText and snText, so it must run
		// before any reply reaches bindExpressInfo.
		adapter = new ExpressTraceAdapter(mContext, traceList, createHeaderView());
		mRecyclerView.setAdapter(adapter);
		// The first request waits for the first global layout. The listener removes itself before
		// requesting, so later layout passes do not send more requests.
		mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override public void onGlobalLayout() {
				mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				requestExpressInfo();
			}
		});
	}

	private View createHeaderView() {
		// The RecyclerView is passed only to supply layout params; attachToRoot is false because
		// the adapter places the header itself.
		final View root = LayoutInflater.from(mContext).inflate(R.layout.header_express_trace, mRecyclerView, false);
		stateText = root.findViewById(R.id.express_state);
		companyText = root.findViewById(R.id.express_company);
		snText = root.findViewById(R.id.express_sn);
		return root;
	}

	/**
	 * Removes only plain space characters, so "1234 5678" becomes "12345678"; tabs and other
	 * whitespace stay. A null or empty input gives "".
	 */
	private String trimSpaces(String expressSn) {
		if (!TextUtils.isEmpty(expressSn)) {
			return expressSn.replaceAll(" ", "");
		}
		return "";
	}

	/**
	 * Runs only after a reply with status 1, when traceList already holds the new entries.
	 */
	private void bindExpressInfo() {
		// state 3 is shown in green, every other state in red
		if (3 == state) {
			stateText.setTextColor(mContext.getResources().getColor(R.color.state_green));
		} else {
			stateText.setTextColor(mContext.getResources().getColor(R.color.text_color_red));
		}
		stateText.setText(OrderStatusFormatter.getStateText(mContext, state));
		companyText.setText(expressName);
		snText.setText(expressSn);
		// A full refresh is needed because traceList may have been cleared and refilled with a
		// different number of entries.
		adapter.notifyDataSetChanged();
	}

	private void requestExpressInfo() {
		AppLog.info(TAG, "----->requestExpressInfo");
		final ExpressTraceParams params = new ExpressTraceParams(getRequestTag());
		params.expressName = expressName;
		// The request uses the trimmed number, while the header shows expressSn untrimmed.
		params.expressSn = trimSpaces(expressSn);
		new CommonRequest<>(mContext).requestWithCache(params, ExpressTraceResult.class, new ResponseListener<ExpressTraceResult>() {
			@Override public void onSuccess(final ExpressTraceResult result) {
				hideLoadingPager();
				mSwipeRefreshLayout.setRefreshing(false);
				if (result.status == 1) {
					// Clearing first keeps a refresh from appending a second copy of the trace.
					traceList.clear();

					state = result.state;
					final ArrayList<TraceInfo> data = result.traceList;
					if (data != null && data.size() > 0) {
						AppLog.info(TAG, "----->traceList size: " + data.size());
						traceList.addAll(data);
					} else {
						AppLog.info(TAG, "----->data size 0");
						ToastUtils.show(mContext, R.string.express_trace_empty);
					}
					bindExpressInfo();
				} else {
					ErrorMessages.showError(mContext, result.errorCode);
					showErrorView();
				}
			}

			@Override public void onError(final int errorCode) {
				AppLog.error(TAG, "----->onError: " + errorCode);
				// Stops the refresh spinner so a later pull can start a new request.
				mSwipeRefreshLayout.setRefreshing(false);
				ErrorMessages.showError(mContext, errorCode);
				showErrorView();
			}
		});
	}

	///////////////////////////////////////////////////////////////////////////
	// Others
	///////////////////////////////////////////////////////////////////////////
	private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override public void onRefresh() {
			AppLog.info(TAG, "----->onRefresh");
			requestExpressInfo();
		}
	};

	/**
	 * The toolbar's home button closes the screen; every other item goes to the superclass.
	 */
	@Override public boolean onOptionsItemSelected(final MenuItem item) {
		final int menuId = item.getItemId();
		switch (menuId) {
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
