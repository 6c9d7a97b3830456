/*
 * Shows one user's works galleries in a two-column grid, with an optional sell header above them.
 * initPrepare reads the user id, decides whether it is the signed-in user, and wires the grid,
 * divider and adapter. It also registers for gallery edit and delete broadcasts. initData then
 * fetches the list once through a cached request, and each response replaces the galleries list,
 * the sell header and the divider's header flag together. Later edits, deletions or newly created
 * galleries patch that same list in place before asking the adapter to redraw, and onDestroyView
 * removes the receiver again.
 */
package com.quarovo.student.ui.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarovo.student.App;
import com.quarovo.student.BroadcastHelper;
import com.quarovo.student.R;
import com.quarovo.student.base.ViewPagerFragment;
import com.quarovo.student.custom.divider.GridDividerDecoration;
import com.quarovo.student.model.WorksGalleryInfo;
import com.quarovo.student.model.temp.WorksListSellInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.ProfileWorksGalleryParams;
import com.quarovo.student.network.gsonbean.result.ProfileWorksGalleryResult;
import com.quarovo.student.ui.profile.adapter.ProfileWorksGalleryAdapter;
import com.quarovo.student.ui.works.CreateWorksGalleryDialogFragment;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;

public class ProfileWorksGalleryFragment extends ViewPagerFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Returned by ButterKnife.bind in createContentView and released in onDestroyView; a second
     * unbind throws, so the view must be destroyed once for each time it is created.
     */
    private Unbinder unbinder;
    private String userId;
    /**
     * True when the shown user id equals the signed-in user's id, ignoring case; passed to the
     * adapter and used to keep the empty view off one's own profile.
     */
    private boolean isSelf;

    /**
     * Kept so each response can switch its header flag to match whether the adapter currently has
     * a sell header.
     */
    private GridDividerDecoration dividerDecoration;
    private ProfileWorksGalleryAdapter adapter;
    /**
     * Ordered as server galleries first, then the unarranged-works entry when present; galleries
     * created in the dialog are inserted at index 0, and click positions are used as indexes into
     * this list.
     */
    private ArrayList<WorksGalleryInfo> galleries = new ArrayList<>();
    /**
     * Set from the latest response before createSellHeader reads its cover and count; null when
     * the response carries no sell info.
     */
    private WorksListSellInfo sellInfo;

    /**
     * The id is stored under "user_id" and read back in initPrepare, so the fragment needs this
     * argument bundle to start.
     */
    public static ProfileWorksGalleryFragment newInstance(String userId) {
        ProfileWorksGalleryFragment fragment = new ProfileWorksGalleryFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_list, container, false);
        this.unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initPrepare() {
        AppLog.info(TAG, "----->initPrepare");
        this.mRootView.setBackgroundColor(this.getResources().getColor(R.color.base_white_bg_color));
        this.userId = this.getArguments().getString("user_id");
        // equalsIgnoreCase returns false for a null userId, so a missing id is treated as another
        // user's profile.
        this.isSelf = App.getInstance().getServiceManager().getUserId().equalsIgnoreCase(this.userId);
        // The same horizontal margin pads the grid's left and right edges and is passed to the
        // divider for its gaps, so the outer edges and the gutters use one size.
        int padding = this.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        this.mRecyclerView.setPadding(padding, 0, padding, 0);
        this.mRecyclerView.setHasFixedSize(true);
        // The two columns here must match the span count 2 given to GridDividerDecoration below,
        // or gaps are computed for the wrong column layout.
        this.mRecyclerView.setLayoutManager(new GridLayoutManager(this.mContext, 2));
        GridDividerDecoration.GapInfo gapInfo = new GridDividerDecoration.GapInfo(padding, padding, 0, padding, 0, padding);
        this.dividerDecoration = new GridDividerDecoration(2, gapInfo);
        this.mRecyclerView.addItemDecoration(this.dividerDecoration);
        // 防止刷新花屏
        RecyclerView.ItemAnimator animator = this.mRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        this.adapter = new ProfileWorksGalleryAdapter(this.mContext, this.galleries, this.isSelf);
        this.adapter.setActionListener(this.galleryActionListener);
        this.mRecyclerView.setAdapter(this.adapter);
        // 注册广播，用于作品集更新
        BroadcastHelper.getInstance(this.mContext).registerLocalReceiver(this.galleryChangeReceiver, "com.quarovo.student.WORKS_GALLERY_DELETE");
        BroadcastHelper.getInstance(this.mContext).registerLocalReceiver(this.galleryChangeReceiver, "com.quarovo.student.WORKS_GALLERY_EDIT");

    }

    @Override
    protected void initData() {
        AppLog.info(TAG, "----->initData");
        this.requestWorksList();
    }

    @Override
    protected void onInvisible() {
        AppLog.info(TAG, "----->onInvisible");
    }

    @Override
    protected void onVisible() {
        AppLog.info(TAG, "----->onVisible");
    }

    private void requestWorksList() {
        AppLog.info(TAG, "----->requestWorksList");
        // Requires initPrepare to have run first, since the callbacks use adapter and
        // dividerDecoration.
        ProfileWorksGalleryParams params = new ProfileWorksGalleryParams(this.getRequestTag());
        params.authorId = this.userId;
        CommonRequest<ProfileWorksGalleryResult> request = new CommonRequest<>(this.mContext);
        request.requestWithCache(params, ProfileWorksGalleryResult.class, new ResponseListener<ProfileWorksGalleryResult>() {
            @Override
            public void onSuccess(ProfileWorksGalleryResult result) {
                // Hidden on every outcome, including a non-1 status, so the loading pager never
                // stays up after a response.
                hideLoadingPager();
                // Status 1 takes the success path; any other status shows the result's error code
                // and leaves the grid as it was.
                if (result.status == 1) {
                    if (result.sellInfo != null) { // 卖
                        sellInfo = result.sellInfo;
                        // The divider's header flag and the adapter's header always change
                        // together so the gap calculation matches the rows actually shown.
                        dividerDecoration.setHasHeader(true);
                        adapter.setHeader(createSellHeader());
                    } else {
                        sellInfo = null;
                        dividerDecoration.setHasHeader(false);
                        adapter.setHeader(null);
                    }
                    // The list is rebuilt on each response, so a repeated response replaces
                    // entries instead of appending duplicates.
                    galleries.clear();
                    if (result.worksGalleryList != null) {
                        galleries.addAll(result.worksGalleryList);
                    }
                    // Unarranged works become a final pseudo-gallery only when they hold at least
                    // one work; it gets id "0", which onGalleryClick passes on like any other id.
                    // With three galleries and worksNum 5, the grid shows four cards.
                    if (result.unarrangedWorks != null && result.unarrangedWorks.worksNum > 0) {
                        result.unarrangedWorks.worksGalleryId = "0";
                        result.unarrangedWorks.title = getString(R.string.works_gallery_not_arrange_text);
                        galleries.add(result.unarrangedWorks);
                    }
                    adapter.notifyDataSetChanged();
                    // Only another user's empty profile shows the empty view; an empty list on
                    // one's own profile stays in the grid.
                    if (!isSelf && galleries.size() == 0) {
                        showEmptyView(false);
                    }
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                hideLoadingPager();
                ErrorMessages.showError(mContext, errorCode);
                // A transport error replaces the page with the error view, unlike a non-1 status,
                // which only shows a message.
                showErrorView();
            }
        });
    }

    /**
     * Reuses the adapter's current header view when there is one, so refreshes rebind the same
     * view instead of inflating another; reads sellInfo, which must already be set.
     */
    private View createSellHeader() {
        View headerView = this.adapter.getHeader();
        if (headerView == null) { // 如果还没有头部,就创建
            headerView = LayoutInflater.from(this.mContext).inflate(R.layout.header_works_list_sell, this.mRecyclerView, false);
        }
        ImageView cover = (ImageView) headerView.findViewById(R.id.header_works_list_sell_cover_iv);
        TextView title = (TextView) headerView.findViewById(R.id.header_works_list_sell_title_tv);
        String coverUrl = AppUtils.toImageUrl(this.sellInfo.cover);
        ImageLoader2.Companion.getInstance().loadImage(this.mContext, coverUrl, cover);
        // The sell count fills the format argument of the title string.
        title.setText(getString(R.string.works_flow_sell_text, this.sellInfo.num));
        headerView.setOnClickListener(this::onSellHeaderClick);
        return headerView;
    }

    private void onSellHeaderClick(View view) {
        PageNavigator.getInstance().openWorksSellFlow(this.mContext, this.userId);
    }

    private ProfileWorksGalleryAdapter.GalleryActionListener galleryActionListener = new ProfileWorksGalleryAdapter.GalleryActionListener() {
        @Override
        public void onCreateGalleryClick() {
            // Any exception while creating or showing the dialog is printed and no dialog appears.
            try {
                // 新增一个作品集
                CreateWorksGalleryDialogFragment fragment = new CreateWorksGalleryDialogFragment();
                fragment.setSubmitListener(this::addGallery);
                fragment.show(getFragmentManager(), TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Called by the dialog on submit; a null result is ignored, otherwise the new gallery goes
        // to the front of the list.
        private void addGallery(WorksGalleryInfo info) {
            if (info != null) {
                galleries.add(0, info);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onGalleryClick(int position) {
            // position is used directly as a galleries index, so it must not count the sell header
            // row.
            WorksGalleryInfo info = galleries.get(position);
            PageNavigator.getInstance().openWorksGalleryFlow(mContext, userId, info.worksGalleryId);
        }
    };

    private BroadcastReceiver galleryChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch reads the gallery from the "gallery_info" extra and acts only on the
            // first entry with the same worksGalleryId; when none matches, nothing changes.
            String action = intent.getAction();
            if (action == "com.quarovo.student.WORKS_GALLERY_EDIT") {
                WorksGalleryInfo galleryInfo = intent.getParcelableExtra("gallery_info");
                for (int i = 0; i < galleries.size(); ++i) {
                    WorksGalleryInfo info = galleries.get(i);
                    if (info.worksGalleryId.equals(galleryInfo.worksGalleryId)) {
                        // Only the title is copied from the broadcast; the listed gallery's other
                        // fields stay as loaded.
                        info.title = galleryInfo.title;
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            } else if (action == "com.quarovo.student.WORKS_GALLERY_DELETE") {
                WorksGalleryInfo galleryInfo = intent.getParcelableExtra("gallery_info");
                for (int i = 0; i < galleries.size(); ++i) {
                    WorksGalleryInfo info = galleries.get(i);
                    if (info.worksGalleryId.equals(galleryInfo.worksGalleryId)) {
                        // Returning right after the removal stops the loop from running on over
                        // shifted indexes.
                        galleries.remove(i);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    };

    /**
     * Removes the receiver registered in initPrepare, then releases the ButterKnife bindings
     * before the base class tears down the view.
     */
    @Override
    public void onDestroyView() {
        // 注销广播
        BroadcastHelper.getInstance(this.mContext).unregisterLocalReceiver(this.galleryChangeReceiver);
        this.unbinder.unbind();
        super.onDestroyView();
    }
}
