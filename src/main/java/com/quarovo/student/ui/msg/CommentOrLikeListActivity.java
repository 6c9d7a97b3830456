/*
 * Shows a paged list of comment or like messages, picking the title and empty-state text from the
 * msg_category intent extra. requestMsgList fetches one page using the offset and cursor inherited
 * from the base activity, and the scroll listener's onLoadMore asks for the next page.
 * Pull-to-refresh and clearing both go through reloadList, which resets paging and bumps
 * listGeneration so replies to older requests are dropped. Long-press deletes one message by id,
 * and the red Clear menu item clears the whole category after confirmation. onDestroy marks the
 * category as read.
 */
package com.quarovo.student.ui.msg;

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
import com.quarovo.student.model.MsgInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.MsgClearParams;
import com.quarovo.student.network.gsonbean.params.MsgListParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.gsonbean.result.MyMsgResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.msg.adapter.CommentOrLikeAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.SpannableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类功能描述：点赞或者评论消息列表页.<br/>
 */
public class CommentOrLikeListActivity extends BaseActivity {
  @BindView(R.id.tool_bar_title)
  TextView mToolbarTitle;
  @BindView(R.id.recycler_view)
  ContextMenuRecyclerView mRecyclerView;
  @BindView(R.id.swipe_refresh)
  MySwipeRefreshLayout mSwipeRefreshLayout;
  /**
   * Set once in setupViews from the intent. It is sent as msgType with list and clear requests,
   * and onDestroy uses it to mark the whole group read.
   */
  private int msgCategory;// 消息类别
  /**
   * Holds every loaded message in display order and is handed to the adapter. Each change here is
   * followed by a notify call on the adapter.
   */
  private ArrayList<MsgInfo> msgList = new ArrayList<>();
  private CommentOrLikeAdapter adapter;
  /**
   * Null until onCreateOptionsMenu runs, so every use checks for null. It is kept visible only
   * while msgList has entries.
   */
  private MenuItem clearMenuItem;
  /**
   * Created in setupViews; used to delete single messages and to mark the group read on destroy.
   */
  private CommonRequestUtils requestUtils;
  private int listGeneration;// Bumped on each reset to the first page, so responses to earlier requests are ignored.

  /**
   * Method references are bound once per instance, so the same listener objects are handed to the
   * adapter and the refresh layout.
   */
  private CommentOrLikeAdapter.CommentOrLikeItemListener itemListener = this::onItemClick;
  private SwipeRefreshLayout.OnRefreshListener refreshListener = this::onRefresh;
  /**
   * Each response handler calls resetLoadMore on this listener so that it can fire onLoadMore
   * again for the next page.
   */
  private OnRecyclerScrollListener scrollListener = new OnRecyclerScrollListener() { // 滚动监听
    @Override
    public void onLoadMore() {
      AppLog.info(TAG, "----->onLoadMore");
      try {
        // Skipped while the activity finishes or a pull-to-refresh is running, so a page request
        // does not go out beside a first-page reload. Any exception is only printed.
        if (!isFinishing() && !mSwipeRefreshLayout.isRefreshing()) {
          requestMsgList();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind looks up the annotated views, and setupViews
    // relies on those bound fields.
    createContentView(R.layout.activity_context_refresh_list);
    ButterKnife.bind(this);
    setupViews();
  }

  /**
   * 初始化UI.
   */
  private void setupViews() {
    initToolbar(R.id.toolbar);
    // Falls back to 6 when the extra is missing. Only 5 selects the comment texts; every other
    // value gets the like texts.
    msgCategory = getIntent().getIntExtra("msg_category", 6);
    String title;
    int loadingTitle;
    if (msgCategory == 5) {
      title = getString(R.string.msg_home_comment);
      loadingTitle = R.string.msg_comment_empty_title;
    } else {
      title = getString(R.string.msg_home_like);
      loadingTitle = R.string.msg_like_empty_title;
    }
    mToolbarTitle.setText(title);
    // mLoadingPager comes from the base activity and is null-checked before use.
    if (mLoadingPager != null) {
      mLoadingPager.setEmptyTitle(loadingTitle);
    }

    requestUtils = new CommonRequestUtils(mContext);
    // 列表适配器
    adapter = new CommentOrLikeAdapter(mContext, msgList);
    adapter.setItemListener(itemListener);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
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
    // Built from the inherited paging state: offset mOffset, page size LIMIT_CNT and mCursor. This
    // class only ever resets mCursor to 0.
    MsgListParams params = new MsgListParams(getRequestTag());
    params.userId = App.getInstance().getServiceManager().getUserId();
    params.msgType = msgCategory;
    params.offset = mOffset;
    params.limit = LIMIT_CNT;
    params.cursor = mCursor;
    // Captures the generation at send time. If a load-more goes out at generation 3 and a refresh
    // then moves it to 4, the late reply is ignored and the refresh's own reply updates the list.
    final int generation = listGeneration;
    new CommonRequest<>(mContext).requestWithCache(params, MyMsgResult.class,
      new ResponseListener<MyMsgResult>() {
        @Override
        public void onSuccess(MyMsgResult result) {
          if (generation != listGeneration) {
            return;
          }
          // Every accepted reply, including a failed one, clears the loading overlay, the refresh
          // spinner and the load-more lock, so the user can try again.
          hideLoadingPager();
          mSwipeRefreshLayout.setRefreshing(false);
          scrollListener.resetLoadMore();
          if (result == null) {
            // A null result is reported with the fixed error code 997.
            ErrorMessages.showError(mContext, 997);
          } else if (result.status == 1) {
            List<MsgInfo> work = result.data;
            if (work != null && work.size() > 0) {
              AppLog.info(TAG, "----->msgList size: " + work.size());
              // A first-page reply replaces the list and later pages append to it. The offset then
              // grows by a full LIMIT_CNT whatever the reply size, so with a limit of L the pages
              // are asked for at 0, L, 2L and so on.
              if (mOffset == 0) {
                msgList.clear();
              }
              msgList.addAll(work);
              mOffset += LIMIT_CNT;
              adapter.notifyDataSetChanged();
            } else {
              // At offset 0 an empty page means the category is empty, so the list is cleared and
              // the empty view shown. On a later page the offset stays put, so the next onLoadMore
              // asks for the same offset again.
              AppLog.info(TAG, "----->data size 0");
              if (mOffset == 0) {
                msgList.clear();
                adapter.notifyDataSetChanged();
                showEmptyView();
              } else {
                AppLog.info(TAG, "----->no more data");
              }
            }
            // Runs only for status 1 replies and keeps the Clear item in step with whether any
            // messages are loaded.
            if (clearMenuItem != null) {
              clearMenuItem.setVisible(msgList.size() > 0);
            }
          } else {
            // Any status other than 1 shows the server's error code and leaves the list unchanged.
            ErrorMessages.showError(mContext, result.errorCode);
          }
        }

        @Override
        public void onError(int error) {
          AppLog.error(TAG, "----->onError: " + error);
          // Stale errors are dropped the same way as stale successes.
          if (generation != listGeneration) {
            return;
          }
          hideLoadingPager();
          mSwipeRefreshLayout.setRefreshing(false);
          scrollListener.resetLoadMore();
          ErrorMessages.showError(mContext, error);
          // The full error view appears only when the failed request was for the first page. A
          // failed later page keeps the loaded rows on screen.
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
    // The id is read at long-press time. A position outside the list throws inside the try, and
    // the exception is only printed.
    String msgId = "";
    try {
      msgId = msgList.get(position).id;
    } catch (Exception e) {
      e.printStackTrace();
    }
    final String deletedId = msgId;
    // On success the message is looked up by id, so a list that was refreshed or shifted in the
    // meantime is handled. If the id is no longer present, nothing is removed.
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
    // When the last row goes, the empty view is shown and Clear is hidden.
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
    // Only the success path is handled here; it leads to onClearSuccess.
    new CommonRequest<>(mContext).requestWithSuccessListener(params, this::onClearSuccess);
  }

  /**
   * 清除消息成功后处理.
   */
  private void onClearSuccess(CommonResult result) {
    AppLog.info(TAG, "----->requestClearMsg onSuccess");
    // The list is not emptied locally. Reloading from the first page lets the server's reply
    // decide the rows, the empty view and the Clear item.
    reloadList();
  }

  /**
   * 显示清除确认.
   */
  private void showClearConfirm() {
    DialogParams.Builder builder = new DialogParams.Builder(getString(R.string.msg_clear_confirm));
    // requestClearMsg is sent only after the user confirms the dialog.
    builder.setConfirmListener(new DialogButtonListener() {
      @Override
      public boolean onClick() {
        requestClearMsg();
        return true;
      }
    });
    showInfoDialog(builder.build());
  }

  private void onItemClick(int pos) {
    // Positions outside msgList are ignored.
    if (pos >= 0 && pos < msgList.size()) {
      MsgInfo msgInfo = msgList.get(pos);
      PageNavigator.getInstance().openByMsgDetailType(mContext, msgInfo);
    }
  }

  /**
   * 刷新列表
   */
  private void reloadList() {
    // Resets to the first page and bumps listGeneration before sending, so every earlier reply is
    // discarded. The old rows stay visible until the new first page replaces them.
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
    // The menu info carries the long-pressed row's position; the cast relies on the menu coming
    // from the ContextMenuRecyclerView registered in setupViews. Any exception is printed, and the
    // item still counts as handled.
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
      // Colours the whole title red by spanning from 0 to its length.
      clearMenuItem.setTitle(SpannableUtils.buildColorText(title,
        getResources().getColor(R.color.base_red), 0, title.length()));
      // Visible only while the list has entries; a page may already be loaded when the menu is created.
      clearMenuItem.setVisible(msgList.size() > 0);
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

  @Override
  protected void onDestroy() {
    // Marks the whole category as read before the base class tears the activity down.
    requestUtils.setMsgGroupRead(msgCategory);
    super.onDestroy();
  }
}
