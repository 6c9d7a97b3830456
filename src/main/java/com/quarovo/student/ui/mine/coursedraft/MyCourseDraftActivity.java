/*
 * Lists the user's saved course drafts and lets the user delete one through a long-press context
 * menu or clear all of them from the options menu. DraftUtils owns the stored list, while the
 * activity keeps its own copy in drafts, which backs DraftAdapter and is refilled from storage on
 * every onResume. A delete or clear shows a progress dialog and updates storage on the calling
 * thread. It then hands the rest of the work to an Observable that is subscribed on the io
 * scheduler, delayed by one second and delivered on the main thread.
 */
package com.quarovo.student.ui.mine.coursedraft;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarovo.common.custom.divider.HorizontalDividerItemDecoration;
import com.quarovo.common.utils.FileUtils;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.views.ContextMenuRecyclerView;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.ChapterDraft;
import com.quarovo.student.model.CourseDraft;
import com.quarovo.student.network.base.ErrorCodeHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCourseDraftActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.draft_recycler_view)
    RecyclerView mDraftRecyclerView;

    private DraftAdapter draftAdapter;

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new DraftRefreshListener(this);
    private DraftActionListener itemListener = new DraftItemListener(this);
    private DraftUtils draftUtils;
    /**
     * This list is separate from DraftUtils.drafts and is the one the adapter holds, so it has to
     * be changed in place and followed by a notify call rather than replaced.
     */
    ArrayList<CourseDraft> drafts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_my_course_draft);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate means drafts saved while another screen was on
        // top show up when this one returns.
        loadDrafts();
    }

    /**
     * Init view.
     */
    private void initViews() {
        initToolbar(R.id.toolBar);
        mToolbarTitle.setText(getString(R.string.drafts));

        if (mLoadingPager != null) {
            mLoadingPager.setEmptyTitle(R.string.draft_empty_title);
        }

        // Created in onCreate, before the adapter and before the first onResume, which calls
        // loadDrafts on it.
        draftUtils = new DraftUtils(mContext);

        // The adapter gets the activity's drafts list, so the clear and addAll calls made on that
        // list are what it displays.
        draftAdapter = new DraftAdapter(mContext, drafts);
        draftAdapter.setListener(itemListener);

        mDraftRecyclerView.setHasFixedSize(true);
        mDraftRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(mContext);
        builder.color(getResources().getColor(R.color.line));
        builder.size(getResources().getDimensionPixelSize(R.dimen.divider_height));
        HorizontalDividerItemDecoration itemDecoration = builder.build(false);
        mDraftRecyclerView.addItemDecoration(itemDecoration);
        mDraftRecyclerView.setAdapter(draftAdapter);

        // Registers the list for context menus so that a long press reaches onCreateContextMenu
        // and then onContextItemSelected.
        registerForContextMenu(mDraftRecyclerView);
    }

    final void loadDrafts() {
        LogUtils.debug(TAG, "----->getCourseDraftData");
        try {
            // loadDraft rereads storage into the DraftUtils list, and the copy below keeps the
            // adapter's list independent of later DraftUtils edits.
            draftUtils.loadDraft();
            List<CourseDraft> list = draftUtils.getDrafts();
            if (null != list && list.size() > 0) {
                drafts.clear();
                drafts.addAll(list);
                draftAdapter.notifyDataSetChanged();

                hideLoadingPager();
            } else {
                // In this branch only the empty view is shown, and the activity's list and adapter
                // are left as they were.
                showEmptyView();
            }
        } catch (Exception e) {
            e.printStackTrace();

            showErrorView();

            LogUtils.error(TAG, "----->getCourseDraftData error");
            // Besides the error view, the failure is passed to ErrorCodeHandler with a fixed code.
            ErrorCodeHandler.handleError(mContext, 998);
        }
    }

    private void deleteDraft(int position) {
        LogUtils.debug(TAG, "----->deleteDraft: " + position);

        String message = getString(R.string.delete_ing);
        showProgressDialog(message);

        // Storage is updated first, but the activity's own drafts list still holds the entry at
        // this position, so reads of drafts by this position still find the removed draft.
        draftUtils.deleteDraft(position);

        // 后台删除草稿文件, 延时1秒后回到主线程
        Observable.create(new DeleteDraftOnSubscribe(this, position))
                .subscribeOn(Schedulers.io())
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteDraftSubscriber(this));
    }

    /* package */final boolean deleteDraftFiles(int position) {
        // Stays false if any step throws, such as an out-of-range position or a null chapterList.
        // It becomes true only after the cover and each chapter's files have been passed to
        // FileUtils.deleteFile.
        boolean result = false;

        try {
            CourseDraft draft = drafts.get(position);
            FileUtils.deleteFile(draft.cover);

            for (ChapterDraft chapter : draft.chapterList) {
                FileUtils.deleteFile(chapter.cover);

                // A chapter's audio path is passed to deleteFile only when it is non-empty, while
                // each chapter cover is passed unconditionally.
                if (!TextUtils.isEmpty(chapter.audio)) {
                    FileUtils.deleteFile(chapter.audio);
                }

            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    final void clearAllDrafts() {
        LogUtils.debug(TAG, "----->clearDraft");
        String message = getString(R.string.delete_ing);
        showProgressDialog(message);

        // Same order as a single delete: storage is emptied at once, and the background step and
        // the one-second delay come after.
        draftUtils.clearDraft();

        Observable.create(new ClearDraftOnSubscribe(this))
                .subscribeOn(Schedulers.io())
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClearDraftSubscriber(this));
    }

    private void showClearDialog() {
        // Only ClearDraftDialogListener is supplied, and it is given this activity; the other
        // listener slots are null.
        showInfoDialog(R.string.tips_clear_draft, true, null, null, new ClearDraftDialogListener(this), null);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_item, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.delete:
                // The cast assumes the menu info is a
                // ContextMenuRecyclerView.RecyclerViewContextMenuInfo, and any other info type
                // throws ClassCastException here.
                int position = ((ContextMenuRecyclerView.RecyclerViewContextMenuInfo) item.getMenuInfo()).position;

                deleteDraft(position);
                result = true;
                break;

            default:
                // Items this switch does not handle go to the base class, which decides the return
                // value.
                result = super.onContextItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        // Returning true makes the menu from menu_draft visible, and its clear_draft item is
        // handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_draft, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.clear_draft:
                // Clearing is reached only through the confirmation dialog, not directly from the
                // menu item.
                showClearDialog();

                result = true;
                break;

            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy nulls the bound view fields while the activity is still
        // being torn down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
