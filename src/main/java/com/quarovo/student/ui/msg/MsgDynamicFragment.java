package com.quarovo.student.ui.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter;
import com.quarovo.student.base.ViewPagerFragment;
import com.quarovo.student.base.Reloadable;
import com.quarovo.student.base.ShareClickListener;
import com.quarovo.student.base.ViewFactory;
import com.quarovo.student.custom.CommonNotLoginView;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.DynamicInfo;
import com.quarovo.student.model.SimpleUserInfo;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.DynamicParams;
import com.quarovo.student.network.gsonbean.params.RecmdGroupUserParams;
import com.quarovo.student.network.gsonbean.result.DynamicListResult;
import com.quarovo.student.network.gsonbean.result.RecmdInterestUserResult;
import com.quarovo.student.ui.explore.holder.BasePostViewHolder;
import com.quarovo.student.ui.msg.adapter.DynamicAdapter;
import com.quarovo.student.ui.msg.adapter.DynamicRecmdUserAdapter;
import com.quarovo.student.ui.share.ShareOptionsDialog;
import com.quarovo.student.ui.share.ShareHelper;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;

/**
 * <p>
 * 动态
 *
 */
public class MsgDynamicFragment extends ViewPagerFragment implements Reloadable, ShareClickListener, ViewFactory {

	/** 是否登录 */
	private boolean isLoggedIn;

	/** 未登录界面 */
	private CommonNotLoginView notLoginView;
	private Unbinder unbinder;
	/** 下拉布局 */
	@BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;
	/** 列表 */
	@BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
	/** 动态列表数据 */
	private ArrayList<DynamicInfo> dynamicList = new ArrayList<>();
	private DynamicAdapter dynamicAdapter;
	private DynamicRecmdUserAdapter recmdUserAdapter;
	/** 推荐用户列表 */
	private ArrayList<SimpleUserInfo> recmdUserList;

	/** 分享 */
	private ShareOptionsDialog shareDialog;
	private ShareHelper shareHelper;
	private int clickedPosition;

	public MsgDynamicFragment() {}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 是否已经登录了
		isLoggedIn = App.getInstance().getServiceManager().isLoggedIn();
		View rootView = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
		notLoginView = new CommonNotLoginView(mContext);
		FrameLayout rootLayout = rootView.findViewById(R.id.root_view);
        rootLayout.addView(notLoginView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	protected void initPrepare() {
		setupViews();
	}

	@Override
	protected void initData() {
		if (isLoggedIn) {
			requestDynamicData(0);
		}
	}

	/**
	 * 	设置控件
	 */
	private void setupViews() {
		if (mLoadingPager != null) {
			mLoadingPager.setEmptyIcon(R.drawable.attention_empty);
			mLoadingPager.setEmptyTitle(R.string.explore_attention_empty_title);
			mLoadingPager.setEmptySubTitle(getString(R.string.explore_attention_empty_subtitle));
		}
		mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext));
		RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
	}

	/** 刷新监听器 */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> reloadData();

	/**
	 * 	请求关注用户的动态
	 * 	@param offset 当前条数
	 */
	private void requestDynamicData(final int offset) {
		AppLog.info(TAG, "----->requestDynamicData");
		DynamicParams params = new DynamicParams(getRequestTag());
		params.offset = offset;
		params.limit = LIMIT_CNT;
		params.cursor = offset == 0 ? 0 : mCursor;
		CommonRequest<DynamicListResult> request = new CommonRequest<>(mContext);
		request.requestGetWithCallback(params, DynamicListResult.class, new ResponseListener<DynamicListResult>() {
			@Override
			public void onError(int errorCode) {
				AppLog.error(TAG, "----->onError: " + errorCode);
				if (mSwipeRefreshLayout != null) {
					mSwipeRefreshLayout.setRefreshing(false);
				}
				ErrorMessages.showError(mContext, errorCode);
				if (dynamicList != null && dynamicList.size() > 0) {
					if (offset != 0) {
						dynamicAdapter.showLoadError();
					}
				} else {
					showErrorView();
				}
			}

			@Override
			public void onSuccess(DynamicListResult result) {
				if (mSwipeRefreshLayout != null) {
					mSwipeRefreshLayout.setRefreshing(false);
				}
				if (dynamicAdapter != null) {
					dynamicAdapter.resetLoadMore();
				}
				if (result.status == 1) {
					mOffset = offset;
					final ArrayList<DynamicInfo> dynamicList = result.dynamicList;
					if (dynamicList != null && dynamicList.size() > 0) {
						if (mOffset == 0) {
							setupDynamicAdapter();
							MsgDynamicFragment.this.dynamicList.clear();
							MsgDynamicFragment.this.dynamicList.addAll(dynamicList);
							dynamicAdapter.notifyDataSetChanged();
						} else {
							MsgDynamicFragment.this.dynamicList.addAll(dynamicList);
							dynamicAdapter.notifyItemRangeInserted(MsgDynamicFragment.this.dynamicList.size() - dynamicList.size(), dynamicList.size());
						}
						mOffset += dynamicList.size();
						mCursor = result.cursor;
						hideLoadingPager();
					} else {
						if (mOffset == 0) {
							requestRecmdUsers();
						} else {
							if (dynamicAdapter != null) {
								dynamicAdapter.showLoadFinish();
							}
						}
					}
				} else {
					hideLoadingPager();
					ErrorMessages.showError(mContext, result.errorCode);
				}
			}
		});
	}

	/**
	 * 	请求 推荐用户
	 */
	private void requestRecmdUsers() {
		RecmdGroupUserParams params = new RecmdGroupUserParams(getRequestTag());
		CommonRequest<RecmdInterestUserResult> request = new CommonRequest<>(mContext);
		request.requestGetWithCallback(params, RecmdInterestUserResult.class, new ResponseListener<RecmdInterestUserResult>() {
			@Override
			public void onError(int errorCode) {
				showErrorView();
				AppLog.error(TAG, "----->onError: " + errorCode);
				ErrorMessages.showError(mContext, errorCode);
			}

			@Override
			public void onSuccess(RecmdInterestUserResult result) {
				hideLoadingPager();
				if (result.status == 1) {
					final ArrayList<SimpleUserInfo> recmdUserList = result.recmdUserList;
					if (recmdUserList != null && recmdUserList.size() > 0) {
						showRecmdUsers(recmdUserList);
					} else {
						AppLog.error(TAG,"----->recmdUserList null");
						showEmptyView();
					}
				} else {
					ErrorMessages.showError(mContext, result.errorCode);
				}
			}
		});
	}

	/**
	 * 	显示动态列表
	 */
	private void setupDynamicAdapter() {
		if (dynamicAdapter == null) {
			dynamicAdapter = new DynamicAdapter(mContext, dynamicList, this, loadMoreListener);
		}
		RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
		if (adapter != null && adapter instanceof DynamicAdapter) {
			dynamicAdapter.notifyDataSetChanged();
        } else {
			mRecyclerView.setAdapter(dynamicAdapter);
		}
	}

	/**
	 * 	显示推荐用户列表
	 *	@param recmdUserList 推荐用户列表
	 */
	private void showRecmdUsers(final ArrayList<SimpleUserInfo> recmdUserList) {
		if (this.recmdUserList == null) {
			this.recmdUserList = new ArrayList<>();
		}
		this.recmdUserList.clear();
		this.recmdUserList.addAll(recmdUserList);
		if (recmdUserAdapter == null) {
			recmdUserAdapter = new DynamicRecmdUserAdapter(mContext, this.recmdUserList, createRecmdHeaderView());
		}
		RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
		if (adapter != null && adapter instanceof DynamicRecmdUserAdapter) {
			recmdUserAdapter.notifyDataSetChanged();
		} else {
			mRecyclerView.setAdapter(recmdUserAdapter);
		}
	}

	/**
	 * 	加载更多的监听器
	 */
	private BaseLoadMoreDelegationAdapter.OnLoadMoreListener loadMoreListener = new BaseLoadMoreDelegationAdapter.OnLoadMoreListener() {
		@Override
		public void onLoadMore() {
			try {
				if (!isDetached() && !mSwipeRefreshLayout.isRefreshing()) {
					if (mRecyclerView.getAdapter() instanceof DynamicAdapter) {
						requestDynamicData(mOffset);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 	创建推荐用户的headerView
	 *	@return view
	 */
	private View createRecmdHeaderView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		return inflater.inflate(R.layout.header_dynamic_recmd_user, mRecyclerView, false);
	}

	/**
	 * 	刷新数据
	 */
	private void reloadData() {
		requestDynamicData(0);
	}

    @Override
    public void reload() {
        AppLog.info(TAG, "----->onScrollTop");
        try {
            mRecyclerView.scrollToPosition(0);
            mSwipeRefreshLayout.setRefreshing(true);
            refreshListener.onRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/** 分享的点击监听器 */
	private ShareOptionsDialog.OptionListener shareDialogListener = new ShareOptionsDialog.OptionListener() {
		@Override
        public void onShareClick(int type) {
			shareHelper.shareWorks(dynamicList.get(clickedPosition).worksInfo, type, false);
		}
		@Override
        public void onOptionClick(int optionId) {
			WorksInfo worksInfo = dynamicList.get(clickedPosition).worksInfo;
			if (worksInfo != null) {
				if (optionId == 64) {
					PageNavigator.getInstance().shareWorks(mContext, worksInfo);
				} else if (optionId == 2) {
					AppUtils.copyText(mContext, shareHelper.buildWorksUrl(worksInfo));
				} else if (optionId == 4) {
					PageNavigator.getInstance().openReport(mContext, 0, worksInfo.worksId);
				}
			}
		}
	};

	@Override
    public void onShareClick(int position) {
		AppLog.info(TAG, "----->onClickShare: " + position);
		clickedPosition = position;
		if (shareDialog == null) {
			shareHelper = new ShareHelper(getActivity());
        shareDialog = new ShareOptionsDialog(mContext, shareDialogListener,
                71);
		}
		shareDialog.show();
	}

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }

	@Override
    public void onResume() {
		super.onResume();
		isLoggedIn = App.getInstance().getServiceManager().isLoggedIn();
		notLoginView.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
	}

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }

	@Override
	public View createView(int position, int type) {
		if (mRecyclerView != null) {
			RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
			if (holder instanceof BasePostViewHolder) {
				return ((BasePostViewHolder) holder).getViewByType(type);
			}
		}
		return null;
	}

}
