/*
 * Lists system, auction or study messages, chosen by the msg_category extra, while is_show_icon
 * decides whether the adapter shows icons. setupViews runs at creation and again on every new
 * intent. Each run resets paging, bumps listGeneration so replies for the previous category are
 * dropped, and avoids adding the divider or scroll listener twice. requestMsgList loads pages the
 * same way as the comment and like list. Rows can be opened, marked read, shared or deleted by
 * long-press, the red Clear item empties the category after confirmation, and onDestroy marks the
 * category read.
 */
package com.quarovo.student.ui.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.custom.ContextMenuRecyclerView;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.student.custom.divider.HorizontalDividerItemDecoration;
import com.quarovo.student.model.MsgInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.CommonResultListener;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.MsgClearParams;
import com.quarovo.student.network.gsonbean.params.MsgListParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.gsonbean.result.MyMsgResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.msg.adapter.CommonMsgAdapter;
import com.quarovo.student.ui.share.ShareHelper;
import com.quarovo.student.ui.share.ShareOptionsDialog;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.SpannableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类功能描述：系统消息、竞拍消息、学习消息列表.<br/>
 */
public class CommonMsgActivity extends BaseActivity {
  @BindView(R.id.tool_bar_title)
  TextView mToolbarTitle;
  @BindView(R.id.recycler_view)
  ContextMenuRecyclerView mRecyclerView;
  @BindView(R.id.swipe_refresh)
  MySwipeRefreshLayout mSwipeRefreshLayout;
  private CommonMsgAdapter adapter;
  /**
   * Reassigned on every setupViews call; list, clear and group-read requests all use the latest
   * value.
   */
  private int msgCategory;// 消息类别
  private boolean showIcon;// 是否显示图标
  /**
   * Null until the options menu is created. It starts hidden and is shown once a reply leaves
   * entries in msgList.
   */
  private MenuItem clearMenuItem;
  private CommonRequestUtils requestUtils;
  /**
   * Holds every loaded message in display order. Each adapter built in setupViews receives this
   * same list, and each change is followed by a notify call.
   */
  private List<MsgInfo> msgList = new ArrayList<>();
  /**
   * Created lazily, together with shareDialog, on the first share click.
   */
  private ShareHelper shareHelper;// 分享
  private ShareOptionsDialog shareDialog;// 分享列表对话框
  /**
   * Overwritten on every share click and read by shareDialogListener when an option is picked.
   */
  private MsgInfo currentMsg;// 当前点击要分享的消息
  private int listGeneration;// Bumped on each reset to the first page, so responses to earlier requests are ignored.

  private SwipeRefreshLayout.OnRefreshListener refreshListener = this::onRefresh;
  /**
   * Each list reply calls resetLoadMore on this listener so that it can request the next page
   * again.
   */
  private OnRecyclerScrollListener scrollListener = new OnRecyclerScrollListener() { // 滚动监听
    @Override
    public void onLoadMore() {
      AppLog.info(TAG, "----->onLoadMore");
      try {
        // Skipped while finishing or while a pull-to-refresh runs, so a page request does not go
        // out beside a first-page reload. Exceptions are only printed.
        if (!isFinishing() && !mSwipeRefreshLayout.isRefreshing()) {
          requestMsgList();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };
  /**
   * Adapter callbacks that open a message, mark it read or start sharing it.
   */
  private CommonMsgAdapter.OnMsgActionListener itemListener = new CommonMsgAdapter.OnMsgActionListener() {
    @Override
    public void onItemClick(MsgInfo msgInfo) {
      AppLog.info(TAG, "----->onItemClick msgId: " + msgInfo.id);
      PageNavigator.getInstance().openByMsgDetailType(mContext, msgInfo);
    }

    @Override
    public void onMarkRead(MsgInfo msgInfo) {
      AppLog.info(TAG, "----->onItemRead msgId: " + msgInfo.id);
      // 设置消息为已读状态
      requestUtils.setMsgRead(msgInfo.id);
    }

    @Override
    public void onShareClick(MsgInfo msgInfo) {
      // The first share click builds the helper and the dialog; later clicks reuse them and only
      // swap currentMsg. shareDialogListener is read here at click time, after all fields are
      // initialized, so its later declaration does not matter.
      if (shareHelper == null) {
        shareHelper = new ShareHelper(CommonMsgActivity.this);
        shareDialog = new ShareOptionsDialog(mContext, shareDialogListener, 2);
      }
      currentMsg = msgInfo;
      shareDialog.show();
    }
  };

  private ShareOptionsDialog.OptionListener shareDialogListener = new ShareOptionsDialog.OptionListener() {
    @Override
    public void onOptionClick(int type) {
      // Only option type 2 is handled: the link built from the current message's extra field goes
      // to AppUtils.copyText. Other types are ignored.
      if (type == 2) {
        AppUtils.copyText(mContext, shareHelper.buildRecommendWorksUrl(currentMsg.extra));
      }
    }

    @Override
    public void onShareClick(int type) {
      // Relies on onShareClick(MsgInfo) having created shareHelper and set currentMsg before the dialog
      // could appear.
      shareHelper.shareRecommendWorks(currentMsg.extra, type);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind looks up the views that setupViews uses.
    createContentView(R.layout.activity_context_refresh_list);
    ButterKnife.bind(this);
    setupViews(getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // A new intent for the running activity reruns setupViews, switching to the category and icon
    // mode it carries.
    super.onNewIntent(intent);
    AppLog.info(TAG, "----->onNewIntent");
    setupViews(intent);
  }

  @Override
  protected void onDestroy() {
    // Marks the current category as read before the base class tears down.
    requestUtils.setMsgGroupRead(msgCategory);
    super.onDestroy();
  }

  private void setupViews(Intent intent) {
    initToolbar(R.id.toolbar);
    // Defaults to 1 when the extra is missing. 4 and 3 select their own titles, and every other
    // value gets the system title.
    msgCategory = intent.getIntExtra("msg_category", 1);
    showIcon = intent.getBooleanExtra("is_show_icon", false);
    String title;
    if (msgCategory == 4) {
      title = getString(R.string.msg_home_auction);
    } else if (msgCategory == 3) {
      title = getString(R.string.msg_home_study);
    } else {// 默认：系统消息
      title = getString(R.string.msg_home_system);
    }
    mToolbarTitle.setText(title);
    if (mLoadingPager != null) {
      mLoadingPager.setEmptyTitle(R.string.msg_empty_title);
    }
    // The first request for this intent starts at offset 0, and any reply still pending for the
    // previous category is dropped. The old rows stay until that first page clears msgList.
    mOffset = 0;
    mCursor = 0;
    listGeneration++;

    // A new helper and a new adapter are built on every call, and the adapter receives the current
    // showIcon.
    requestUtils = new CommonRequestUtils(mContext);
    // 列表适配器
    adapter = new CommonMsgAdapter(mContext, msgList, showIcon);
    adapter.setOnMsgActionListener(itemListener);
    // The list background uses the same gray as the dividers.
    mRecyclerView.setBackgroundColor(getResources().getColor(R.color.base_gray_bg_color));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    HorizontalDividerItemDecoration.Builder dividerBuilder = new HorizontalDividerItemDecoration.Builder(mContext);
    dividerBuilder.color(getResources().getColor(R.color.base_gray_bg_color));
    dividerBuilder.size(getResources().getDimensionPixelSize(R.dimen.common_item_divider_height));
    HorizontalDividerItemDecoration itemDecoration = dividerBuilder.build(false);
    // The divider is added only when the view has none, so repeated setupViews calls do not stack
    // dividers.
    if (mRecyclerView.getItemDecorationCount() == 0) {
      mRecyclerView.addItemDecoration(itemDecoration);
    }
    // Removing before adding keeps a single registration of the scroll listener, however many
    // times setupViews runs.
    mRecyclerView.removeOnScrollListener(scrollListener);
    mRecyclerView.addOnScrollListener(scrollListener);
    mRecyclerView.setAdapter(adapter);
    mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
    // 注册长按事件,否则activity中无法响应
    registerForContextMenu(mRecyclerView);

    // 消息列表
    requestMsgList();
  }

  /**
   * 请求消息列表.
   */
  private void requestMsgList() {
    AppLog.info(TAG, "----->requestMsgList mMsgCategory：" + msgCategory);
    // Sends the inherited offset and cursor with page size LIMIT_CNT for the current category.
    MsgListParams params = new MsgListParams(getRequestTag());
    params.userId = App.getInstance().getServiceManager().getUserId();
    params.msgType = msgCategory;
    params.offset = mOffset;
    params.limit = LIMIT_CNT;
    params.cursor = mCursor;
    // Replies are matched against the generation at send time. A reply sent at generation 2 that
    // arrives after onNewIntent or a refresh moved it to 3 is ignored.
    final int generation = listGeneration;
    new CommonRequest<>(mContext).requestWithCache(params, MyMsgResult.class,
      new ResponseListener<MyMsgResult>() {
        @Override
        public void onSuccess(MyMsgResult result) {
          if (generation != listGeneration) {
            return;
          }
          // Every accepted reply, including a failed one, stops the overlay, the spinner and the
          // load-more lock.
          hideLoadingPager();
          mSwipeRefreshLayout.setRefreshing(false);
          scrollListener.resetLoadMore();
          if (result == null) {
            ErrorMessages.showError(mContext, 997);
          } else if (result.status == 1) {
            List<MsgInfo> work = result.data;
            if (work != null && work.size() > 0) {
              AppLog.info(TAG, "----->msgList size: " + work.size());
              // First pages replace the list and later pages append. The offset then advances by
              // LIMIT_CNT whatever the reply size: 0, then L, then 2L for a limit L.
              if (mOffset == 0) {
                msgList.clear();
              }
              msgList.addAll(work);
              mOffset += LIMIT_CNT;
              adapter.notifyDataSetChanged();
            } else {
              // An empty reply at offset 0 empties the list and shows the empty view. On a later
              // page the offset stays put, so the next onLoadMore asks for the same offset again.
              AppLog.info(TAG, "----->data size 0");
              if (mOffset == 0) {
                msgList.clear();
                adapter.notifyDataSetChanged();
                showEmptyView();
              } else {
                AppLog.info(TAG, "----->no more data");
              }
            }
            // This is where the Clear item first becomes visible, once a status 1 reply leaves
            // entries.
            if (clearMenuItem != null) {
              clearMenuItem.setVisible(msgList.size() > 0);
            }
          } else {
            // Any status other than 1 shows the server's error code and leaves the list untouched.
            ErrorMessages.showError(mContext, result.errorCode);
          }
        }

        @Override
        public void onError(int error) {
          AppLog.error(TAG, "----->onError: " + error);
          // Stale errors are dropped like stale successes.
          if (generation != listGeneration) {
            return;
          }
          hideLoadingPager();
          mSwipeRefreshLayout.setRefreshing(false);
          scrollListener.resetLoadMore();
          ErrorMessages.showError(mContext, error);
          // The error view replaces the screen only for a failed first page.
          if (mOffset == 0) {
            showErrorView();
          }
        }
      });
  }

  /**
   * 删除消息.
   */
  private void deleteMsg(int position) {
    AppLog.info(TAG, "----->deleteMsg position: " + position);
    // The id is taken at long-press time. An out-of-range position throws inside the try, and the
    // exception is only printed.
    String msgId = "";
    try {
      msgId = msgList.get(position).id;
    } catch (Exception e) {
      e.printStackTrace();
    }
    final String deletedId = msgId;
    // On success the row is found again by id, because the list may have been refreshed or shifted
    // meanwhile. If the id is gone, nothing is removed.
    requestUtils.deleteMsg(msgId, position, pos -> {
      for (int i = 0; i < msgList.size(); i++) {
        if (deletedId.equals(msgList.get(i).id)) {
          onDeleteSuccess(i);
          return;
        }
      }
    });
  }

  /**
   * 删除消息成功后处理.
   */
  private void onDeleteSuccess(int position) {
    // The position is looked up by message id when the delete succeeds, so it matches the current
    // list.
    AppLog.info(TAG, "----->deleteMsg success");
    // Removing the last row shows the empty view and hides Clear.
    msgList.remove(position);
    if (msgList.size() == 0) {
      showEmptyView();
      if (clearMenuItem != null) {
        clearMenuItem.setVisible(false);
      }
    }
    adapter.notifyItemRemoved(position);
    adapter.notifyDataSetChanged();
  }

  /**
   * 清空消息.
   */
  private void requestClearMsg() {
    AppLog.info(TAG, "----->requestClearMsg");
    MsgClearParams params = new MsgClearParams(getRequestTag());
    params.userId = App.getInstance().getServiceManager().getUserId();
    params.msgType = msgCategory;
    // Only success is handled here. It reloads from the first page, so the server's reply decides
    // the rows, the empty view and the Clear item.
    new CommonRequest<>(mContext).requestWithSuccessListener(params, new CommonResultListener() {
      @Override
      public void onSuccess(CommonResult result) {
        AppLog.info(TAG, "----->requestClearMsg onSuccess");
        reloadList();
      }
    });
  }

  /**
   * 显示清除确认.
   */
  private void showClearConfirm() {
    DialogParams.Builder builder = new DialogParams.Builder(getString(R.string.msg_clear_confirm));
    // requestClearMsg is sent only after the user confirms.
    builder.setConfirmListener(new DialogButtonListener() {
      @Override
      public boolean onClick() {
        requestClearMsg();
        return true;
      }
    });
    showInfoDialog(builder.build());
  }

  /**
   * 刷新列表.
   */
  private void reloadList() {
    // Resets to the first page and bumps listGeneration so earlier replies are discarded. The old
    // rows stay until the new first page replaces them.
    mOffset = 0;
    mCursor = 0;
    listGeneration++;
    requestMsgList();
  }

  /**
   * 下拉刷新.
   */
  private void onRefresh() {
    AppLog.info(TAG, "----->onRefresh");
    reloadList();
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.context_menu_delete, menu);
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    // The menu info holds the long-pressed row's position, taken from the registered
    // ContextMenuRecyclerView. Exceptions are printed, and the item still counts as handled.
    if (item.getItemId() == R.id.menu_delete) {
      ContextMenuRecyclerView.RecyclerViewContextMenuInfo info =
        (ContextMenuRecyclerView.RecyclerViewContextMenuInfo) item.getMenuInfo();
      try {
        deleteMsg(info.position);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return true;
    }
    return super.onContextItemSelected(item);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_clear, menu);
    clearMenuItem = menu.findItem(R.id.menu_clear);
    if (clearMenuItem != null) {
      String title = getString(R.string.menu_clear);
      // The whole title is coloured red, from 0 to its length.
      clearMenuItem.setTitle(SpannableUtils.buildColorText(title,
        getResources().getColor(R.color.base_red), 0, title.length()));
      // Starts hidden; the list reply handler decides visibility from msgList.
      clearMenuItem.setVisible(false);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The toolbar's up arrow closes the screen.
        finish();
        return true;
      case R.id.menu_clear:
        showClearConfirm();
        return true;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

}
