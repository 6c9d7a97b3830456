/*
 * Shows one user's works gallery as a two-column staggered grid of works, topped by a header with
 * the gallery's cover, title, author and creation date, and loads it from the server page by page.
 * initView reads the user and gallery ids from the Intent, builds the grid and its adapter, and
 * sends the first requestWorksList. Later pages come from the adapter's load-more callback, and
 * pull-to-refresh resets the inherited paging fields mOffset and mCursor to zero. The first page's
 * galleryInfo fills the header and tints the toolbar and list from the cover. The toolbar title,
 * the more menu, sharing, editing and deleting all read that galleryInfo, and edits and deletes
 * are sent out as local broadcasts.
 */
package com.quarovo.student.ui.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quarovo.student.App;
import com.quarovo.student.BroadcastHelper;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.divider.StaggeredGridDividerDecoration;
import com.quarovo.student.model.WorksGalleryInfo;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.EditOrDeleteWorksGalleryParams;
import com.quarovo.student.network.gsonbean.params.UserWorksListParams;
import com.quarovo.student.network.gsonbean.result.CommonIdsResult;
import com.quarovo.student.network.gsonbean.result.WorksListResult;
import com.quarovo.student.ui.share.ShareOptionsDialog;
import com.quarovo.student.ui.share.ShareHelper;
import com.quarovo.student.ui.works.CreateWorksGalleryDialogFragment;
import com.quarovo.student.ui.works.adapter.WorksFlowAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.BitmapUtils;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.TimeUtils;
import com.quarovo.student.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class WorksGalleryFlowActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Id of the user whose gallery is shown, read from the "target_user_id" extra. It is sent as
     * teacherId in the list request and passed to the share and copy-link calls.
     */
    private String targetUserId;
    private String galleryId;
    /**
     * True when the signed-in user id equals targetUserId. A missing extra compares as false. Only
     * an owner gets the edit and delete options.
     */
    private boolean isOwner;
    /**
     * Null until a successful page at offset 0 carries gallery info, and replaced by the edited
     * copy after an edit. The header, toolbar title, menu, sharing and deletion all read it.
     */
    private WorksGalleryInfo galleryInfo;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitleTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    private WorksFlowAdapter worksAdapter;
    /**
     * Reused on every scroll. Its length 2 matches the two spans, because
     * findFirstVisibleItemPositions writes one position per span.
     */
    private int[] firstVisiblePositions = new int[2];
    /**
     * List the adapter displays, changed in place here. The adapter is notified after every change
     * so its positions stay in step.
     */
    private ArrayList<WorksInfo> worksList = new ArrayList<>();
    private StaggeredGridLayoutManager layoutManager;

    // header UI
    private ImageView coverImage;
    private TextView galleryTitleTv;
    private ImageView authorPortrait;
    private TextView authorNameTv, createTimeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_refresh_list_for_dark_theme);
        // Binding has to happen before initView, which uses the four bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        this.targetUserId = getIntent().getStringExtra("target_user_id");
        this.galleryId = getIntent().getStringExtra("gallery_id");
        // Decided once at start. It fixes which options the more menu offers.
        this.isOwner = App.getInstance().getServiceManager().getUserId().equals(targetUserId);
        initToolbar(R.id.toolbar);
        mToolbar.setBackgroundColor(Color.WHITE);
        // The same gap unit is given to the side padding, the divider decoration and the adapter,
        // so the gaps between columns match the gaps at the edges.
        int padding = getResources().getDimensionPixelSize(R.dimen.work_flow_recycle_view_gap_unit);
        mRecyclerView.setPadding(padding, 0, padding, 0);
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new StaggeredGridDividerDecoration(2, padding, true));
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Turning off change animations stops a changed item from cross-fading when it is rebound.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The title is checked again on every scroll step.
                updateToolbarTitle();
            }
        });
        // The header view is inflated here, before any request is sent. That way the header views
        // exist by the time a response calls bindHeader.
        worksAdapter = new WorksFlowAdapter(mContext, worksList, 2, padding, createHeaderView(), loadMoreListener);
        worksAdapter.setHeaderEnabled(true);
        worksAdapter.setLoadMoreEnabled(true);
        worksAdapter.setHasStableIds(true);
        worksAdapter.setOnItemClickListener(itemClickListener);
        mRecyclerView.setAdapter(worksAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        // request data
        requestWorksList();
    }

    @Override
    protected void initImmersionBar() {
        // Makes the status bar fully transparent and pads the toolbar below it, so the toolbar's
        // color shows behind the status bar.
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).statusBarAlpha(0.0F).keyboardEnable(false).init();
    }

    @Override
    protected boolean toolBarIsLightStyle() {
        // Dark toolbar style, which matches the white more icon set in onCreateOptionsMenu.
        return false;
    }

    /**
     * Only the first span's position is read, and the header sits at adapter position 0. If that
     * position is, say, 5, the header has scrolled away and the gallery title is shown; once it is
     * back at 0, the fixed label is shown. With no visible item the position is negative and the
     * title is left as it is.
     */
    private void updateToolbarTitle() {
        if (mToolbarTitleTv != null && layoutManager != null) {
            layoutManager.findFirstVisibleItemPositions(firstVisiblePositions);
            int position = firstVisiblePositions[0];
            if (position > 0) {
                if (galleryInfo != null)
                    mToolbarTitleTv.setText(galleryInfo.title);
            } else if (position == 0) {
                mToolbarTitleTv.setText("作品集");
            }
        }
    }

    private View createHeaderView() {
        // Inflated against the RecyclerView but not attached to it, so it gets layout params from
        // the list without being added twice.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_works_gallery, mRecyclerView, false);
        coverImage = headerView.findViewById(R.id.header_works_gallery_cover);
        galleryTitleTv = headerView.findViewById(R.id.header_works_gallery_title);
        authorPortrait = headerView.findViewById(R.id.header_works_gallery_portrait);
        authorNameTv = headerView.findViewById(R.id.header_works_gallery_name);
        createTimeTv = headerView.findViewById(R.id.header_works_gallery_create_time);
        // The portrait and the name both lead to the author's home page in onClick.
        authorPortrait.setOnClickListener(this);
        authorNameTv.setOnClickListener(this);
        return headerView;
    }

    /**
     * Draws the header from galleryInfo and does nothing while it is null. The cover is loaded as
     * a bitmap, center-cropped and given rounded corners. A loaded cover is passed to a palette
     * extraction whose callback hides the loading pager, and a failed load hides it directly.
     * Either way the loading pager stays up until the cover has a result.
     */
    private void bindHeader() {
        if (galleryInfo != null) {
            String cover = galleryInfo.cover;
            MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(mContext.getResources().getDimensionPixelSize(R.dimen.common_small_radius), 0, RoundedCornersTransformation.CornerType.ALL));
            Glide.with(mContext).asBitmap().load(cover).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    new BitmapUtils(mContext).extractColor(resource, androidx.palette.graphics.Target.MUTED, paletteCallback);
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    hideLoadingPager();
                    return false;
                }
            }).apply(RequestOptions.bitmapTransform(multi)).skipMemoryCache(true).into(coverImage);
            galleryTitleTv.setText(galleryInfo.title);
            ImageLoader2.Companion.getInstance().display(mContext, galleryInfo.authorPortrait, authorPortrait);
            authorNameTv.setText(galleryInfo.authorName);
            // A createTime of 0 means no date, so only the count is shown. Otherwise createTime is
            // in seconds and is multiplied by 1000 into milliseconds: 1500000000 becomes
            // 1500000000000.
            if (galleryInfo.createTime == 0) {
                createTimeTv.setText("共" + galleryInfo.worksNum + "幅");
            } else {
                createTimeTv.setText(TimeUtils.format(galleryInfo.createTime * 1000L, "yyyy/MM/dd") + "创建 · 共" + galleryInfo.worksNum + "幅");
            }
        }
    }

    /**
     * Receives the cover's muted color as hex digits without '#'. "5A6B7C" becomes "#5A6B7C" and
     * paints both the list and the toolbar. The pager is hidden even when the color is null or the
     * activity is finishing.
     */
    private BitmapUtils.MainColorCallback paletteCallback = new BitmapUtils.MainColorCallback() {
        @Override
        public void onColorExtracted(String color) {
            if (!isFinishing() && color != null) {
                // set background
                int opaqueColor = Color.parseColor("#" + color);
                mRecyclerView.setBackgroundColor(opaqueColor);
                mToolbar.setBackgroundColor(opaqueColor);
            }
            hideLoadingPager();
        }

        @Override
        public void onColorFailed() {
            hideLoadingPager();
        }
    };

    /**
     * Fetches one page for the current mOffset and mCursor, using LIMIT_CNT items and order type
     * 0. Offset 0 replaces the list and rebinds the header. A later offset appends to the list. An
     * empty result shows the empty view on the first page and the finished footer on later pages.
     */
    private void requestWorksList() {
        AppLog.info(TAG, "----->requestWorksList");
        UserWorksListParams params = new UserWorksListParams(getRequestTag());
        params.teacherId = targetUserId;
        params.worksGalleryId = galleryId;
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        params.cursor = mCursor;
        params.setOrderType(0);
        new CommonRequest<>(mContext).requestGetWithCallback(params, WorksListResult.class, new ResponseListener<WorksListResult>() {
            @Override
            public void onSuccess(WorksListResult result) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Clears the adapter's load-more state before the result is applied, so that
                // reaching the bottom again can trigger the next page.
                worksAdapter.resetLoadMore();
                int status = result.status;
                if (status == 1) {
                    // Only the first page may set the header. Gallery info arriving with later
                    // pages is ignored.
                    if (mOffset == 0 && result.galleryInfo != null) {
                        galleryInfo = result.galleryInfo;
                        if (TextUtils.isEmpty(galleryInfo.title)) {
                            // A gallery with an empty title gets a title from a string resource,
                            // so the header and toolbar title are never blank.
                            galleryInfo.title = getString(R.string.works_gallery_not_arrange_text);
                        }
                        bindHeader();
                    }
                    List<WorksInfo> data = result.worksList;
                    if (data != null && data.size() > 0) {
                        AppLog.info(TAG, "----->worksList size: " + data.size());
                        if (mOffset == 0) {
                            worksList.clear();
                            worksList.addAll(data);
                            worksAdapter.notifyDataSetChanged();
                        } else {
                            // Take the old size before appending, so the inserted range starts
                            // there. With 20 items loaded and 20 more received, 20 items are
                            // inserted starting at 20, adapter position 21 behind the header.
                            int positionStart = worksList.size();
                            worksList.addAll(data);
                            worksAdapter.notifyItemRangeInserted(worksAdapter.getRealPosition(positionStart), data.size());
                        }
                        // The offset grows by the page size, not by the number of items received.
                        // A short page of 7 still adds LIMIT_CNT. The server's cursor is kept for
                        // the next request.
                        mOffset += LIMIT_CNT;
                        mCursor = result.cursor;
                    } else {
                        AppLog.info(TAG, "----->data size 0");
                        // An empty first page clears any items shown before. An empty later page
                        // only means the end was reached.
                        if (mOffset == 0) {
                            worksList.clear();
                            worksAdapter.notifyDataSetChanged();
                            showEmptyView();
                        } else {
                            AppLog.info(TAG, "----->no more data");
                            worksAdapter.showLoadFinish();
                        }
                    }
                } else {
                    // Status other than 1: the error is shown and the list keeps what it had.
                    hideLoadingPager();
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, errorCode);
                // A first-page failure replaces the page with the error view. A later-page failure
                // only marks the footer, and the items already loaded stay.
                if (mOffset == 0) {
                    showErrorView();
                } else {
                    worksAdapter.showLoadError();
                }
            }
        });
    }

    /**
     * Opens the detail page of the tapped work. Any exception is caught and printed, so a bad item
     * cannot end the activity.
     */
    private BaseAdapter.ItemClickListener<WorksInfo> itemClickListener = (position, item) -> {
        try {
            AppLog.info(TAG, "----->onItemClick: " + position);
            PageNavigator.getInstance().openWorksDetail(mContext, item.worksId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        AppLog.info(TAG, "----->onRefresh");
        // Goes back to the first page. On success the list is replaced and the header is bound
        // again.
        mOffset = 0;
        mCursor = 0;
        requestWorksList();
    };

    private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = new BaseLoadMoreAdapter.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            try {
                // While a refresh is pending, no next-page request is sent, so it cannot mix with
                // the request for offset 0.
                if (!isFinishing() && !mSwipeRefreshLayout.isRefreshing()) {
                    requestWorksList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_works_gallery_name:
            case R.id.header_works_gallery_portrait:
                // The author id comes from galleryInfo, so taps before the first page arrives do
                // nothing.
                if (galleryInfo != null)
                    PageNavigator.getInstance().openHomePageByUserId(mContext, galleryInfo.authorId);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        MenuItem item2 = menu.findItem(R.id.menu_more);
        // Gives the more item a white icon to suit the dark toolbar.
        item2.setIcon(R.drawable.mkd_menu_more_white);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_more:
                // The dialog is built once, on first open, and its option set is fixed from then
                // on.
                if (shareDialog == null) {
                    if (isOwner && galleryInfo == null) {
                        // The owner's options wait until the first page has delivered galleryInfo.
                        return true;
                    }
                    // A gallery whose id is "0" offers copy-link only, even to its owner. The flag
                    // 26 is 16 + 8 + 2, the delete, edit and copy flags handled in onOptionClick.
                    if (isOwner && !galleryInfo.worksGalleryId.equals("0")) {
                        // copy link, edit and delete
                        shareDialog = new ShareOptionsDialog(mContext, shareListener, 26);
                    } else {
                        // copy link only
                        shareDialog = new ShareOptionsDialog(mContext, shareListener, 2);
                    }
                    // Created together with the dialog. The dialog's listener is the only user of
                    // shareHelper, so shareHelper exists whenever it is called.
                    shareHelper = new ShareHelper(this);
                }
                shareDialog.show();
                return true;
            case android.R.id.home:
                // The home arrow closes the page.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private ShareHelper shareHelper;
    private ShareOptionsDialog shareDialog;
    private ShareOptionsDialog.OptionListener shareListener = new ShareOptionsDialog.OptionListener() {
        @Override
        public void onShareClick(int flag) {
            if (galleryInfo != null) {
                // Passes the share target flag chosen in the dialog straight through to
                // ShareHelper.
                shareHelper.shareWorksGallery(targetUserId, galleryInfo, flag);
            }
        }

        @Override
        public void onOptionClick(int flag) {
            if (flag == 2) {
                // copy link
                AppUtils.copyText(mContext, shareHelper.buildWorksGalleryUrl(targetUserId, galleryInfo));
            } else if (flag == 16) {
                // delete works gallery
                DialogParams.Builder builder = new DialogParams.Builder(getString(R.string.dialog_delete_works_gallery_content));
                builder.setConfirmListener(new DialogButtonListener() {
                    @Override
                    public boolean onConfirm() {
                        deleteGallery();
                        return true;
                    }
                });
                showInfoDialog(builder.build());
            } else if (flag == 8) {
                // edit
                if (galleryInfo != null) {
                    CreateWorksGalleryDialogFragment fragment = CreateWorksGalleryDialogFragment.newInstance(galleryInfo);
                    // On submit, the edited info replaces galleryInfo and is broadcast to other
                    // screens. Only the toolbar title and the header title are refreshed; the
                    // cover, author and date views keep their earlier values.
                    fragment.setSubmitListener(info -> {
                        galleryInfo = info;
                        Intent intent = new Intent("com.quarovo.student.WORKS_GALLERY_EDIT");
                        intent.putExtra("gallery_info", galleryInfo);
                        BroadcastHelper.getInstance(mContext).sendLocalIntent(intent);
                        updateToolbarTitle();
                        galleryTitleTv.setText(info.title);
                    });
                    fragment.show(getSupportFragmentManager(), TAG);
                }
            }
        }
    };

    /**
     * Asks the server to delete the shown gallery behind a progress dialog. On success it
     * broadcasts the deleted gallery and closes the page. On a failure status or request error it
     * shows the error and stays.
     */
    private void deleteGallery() {
        if (galleryInfo == null) {
            return;
        }
        showProgressDialog(null);
        EditOrDeleteWorksGalleryParams params = new EditOrDeleteWorksGalleryParams(TAG);
        params.worksGalleryId = galleryInfo.worksGalleryId;
        params.type = "0";
        new CommonRequest<>(mContext).requestGetWithCallback(params, CommonIdsResult.class, new ResponseListener<CommonIdsResult>() {
            @Override
            public void onSuccess(CommonIdsResult result) {
                hideProgressDialog();
                int status = result.status;
                if (status == 1) {
                    ToastUtils.show(mContext, R.string.delete_success);
                    Intent intent = new Intent("com.quarovo.student.WORKS_GALLERY_DELETE");
                    intent.putExtra("gallery_info", galleryInfo);
                    BroadcastHelper.getInstance(mContext).sendLocalIntent(intent);
                    // Closing happens after the broadcast, because the page no longer has anything
                    // to show.
                    finish();
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                hideProgressDialog();
                ErrorMessages.showError(mContext, errorCode);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter makes the RecyclerView let go of the adapter and its header view
        // before the activity is torn down.
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
        }
        super.onDestroy();
    }
}
