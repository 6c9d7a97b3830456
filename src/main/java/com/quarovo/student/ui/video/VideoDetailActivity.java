/*
 * Shows a video's details: a player, a start overlay, and three tabs (introduction, chapter
 * content, comments) built from detail data fetched by video id. On create it reads the id from
 * the intent, gives the player an empty source, registers for a local pay-success broadcast and
 * loads the details. A successful load stores detailInfo, shows the cover and builds the tab
 * pager. Tapping the start overlay requires login; it then requests the first chapter's URL and
 * plays it through playChapter. A pay-success broadcast reloads the details, and the lifecycle
 * callbacks pass pause, resume, back and destroy on to the player's static controls.
 */
package com.quarovo.student.ui.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;

import com.google.android.material.tabs.TabLayout;
import com.quarovo.student.App;
import com.quarovo.student.BroadcastHelper;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.custom.VideoDetailPlayer;
import com.quarovo.student.model.VideoChapterInfo;
import com.quarovo.student.model.VideoDetailInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.GetVideoUrlParams;
import com.quarovo.student.network.gsonbean.params.VideoDetailParams;
import com.quarovo.student.network.gsonbean.result.GetVideoUrlResult;
import com.quarovo.student.network.gsonbean.result.VideoDetailResult;
import com.quarovo.student.ui.share.ShareHelper;
import com.quarovo.student.ui.share.ShareOptionsDialog;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ToastUtils;

public class VideoDetailActivity extends BaseActivity implements VideoDetailPlayer.MyVideoPlayerListener{

    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;
    @BindView(R.id.video_detail_video_player) VideoDetailPlayer mVideoPlayer;
    @BindView(R.id.video_detail_start_play_v) View mStartPlayV;
    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    @BindView(R.id.view_pager) ViewPager mViewPager;

    /**
     * Null until the first successful detail load. The cover, the tab fragments, sharing and the
     * URL request all read it.
     */
    private VideoDetailInfo detailInfo;
    private String videoId;

    /**
     * Each of these is set by the pager adapter as it creates its page. Only contentFragment is
     * read in this class, in onComplete.
     */
    private VideoDetailIntroduceFragment introduceFragment;
    private VideoDetailContentFragment contentFragment;
    private VideoDetailCommentFragment commentFragment;

    // share
    private ShareOptionsDialog shareDialog;
    /**
     * Created lazily together with shareDialog on the first menu_more tap. shareListener relies on
     * it existing once the dialog has been shown.
     */
    private ShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mImmersionBar.fitsSystemWindows(false).init();

        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(R.string.video_detail_title);

        // Two intent keys are accepted. The second is tried only when the first is missing or
        // empty.
        videoId = getIntent().getStringExtra("key_video_id");
        if (TextUtils.isEmpty(videoId)) {
            videoId = getIntent().getStringExtra("videoId");
        }

        // Gives the player an empty source until a chapter URL is known. playChapter later
        // replaces it with the real one.
        mVideoPlayer.setUp(new JZDataSource(""), 0);
        // Registered here and unregistered in onDestroy. Each pay-success broadcast triggers a
        // full reload of the details and the pager.
        BroadcastHelper.getInstance(mContext).registerLocalReceiver(payReceiver, "com.quarovo.student.VIDEO_PAY_SUCCESS");
        loadVideoDetail();
    }

    private void setupViewPager() {
        DetailPagerAdapter pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        // With three pages, a limit of 2 keeps every tab fragment alive from any position, so
        // switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void loadCover() {
        if (detailInfo != null) {
            // Shows the cover in the player's poster view, so something is visible before playback
            // starts.
            ImageLoader2.Companion.getInstance().display(mContext, detailInfo.cover, mVideoPlayer.posterImageView);
        }
    }

    /**
     * If no chapter has been set up yet, this goes through the start overlay, which means a login
     * check and a URL request. Otherwise the start button is clicked only in states 0, 6 or 7; any
     * other state is left alone.
     */
    public void startPlayback() {
        if(mVideoPlayer.jzDataSource==null||mStartPlayV.getVisibility()==View.VISIBLE){
            mStartPlayV.performClick();
        }else if (mVideoPlayer.state == 0 ||
                mVideoPlayer.state == 6 || mVideoPlayer.state == 7) {
            mVideoPlayer.startButton.performClick();
        }
    }

    /**
     * Expects video_url to be filled already. Hiding the overlay makes later startPlayback calls
     * go to the player's own start button, and the click here begins playing the new source.
     */
    public void playChapter(VideoChapterInfo chapterInfo) {
        mStartPlayV.setVisibility(View.GONE);
        mVideoPlayer.setUp(new JZDataSource(chapterInfo.video_url, chapterInfo.title), 0);
        mVideoPlayer.startButton.performClick();
    }

    private BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads everything so the screen reflects the purchase. This rebuilds the pager with
            // fresh fragments.
            loadVideoDetail();
        }
    };

    private void loadVideoDetail() {
        // The loading view is hidden in both callbacks. On error, the error view takes its place.
        showLoadingView();
        VideoDetailParams params = new VideoDetailParams(getRequestTag());
        params.id = videoId;
        new CommonRequest<>(this).requestWithCache(params, VideoDetailResult.class,
                new ResponseListener<VideoDetailResult>() {
                    @Override
                    public void onSuccess(VideoDetailResult item) {
                        hideLoadingPager();
                        // A status of 1 marks success. Any other value carries an errorCode, which
                        // is shown to the user.
                        if (item.status == 1) {
                            detailInfo = item.videoInfo;
                            // Stops the code from touching views or the fragment manager once the
                            // activity has begun finishing.
                            if (!isFinishing()) {
                                loadCover();
                                setupViewPager();
                            }
                        } else {
                            ErrorMessages.showError(mContext, item.errorCode);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        AppLog.error(TAG, "----->onError: " + errorCode);
                        hideLoadingPager();
                        ErrorMessages.showError(mContext, errorCode);
                        showErrorView();
                    }
                });
    }

    private void requestVideoUrl() {
        // At least one chapter is needed. With none, a toast is shown and no request is sent.
        if(detailInfo==null||detailInfo.chapterList==null||detailInfo.chapterList.size()<=0){  //分集信息未能获取到
            ToastUtils.showToast(mContext, getString(R.string.video_detail_no_video_to_play));
            return;
        }
        CommonRequest request = new CommonRequest(mContext);
        GetVideoUrlParams params = new GetVideoUrlParams(getRequestTag());
        // The request always uses the first chapter in the list.
        params.chapterId = detailInfo.chapterList.get(0).id;
        request.requestWithCache(params,GetVideoUrlResult.class,new ResponseListener<GetVideoUrlResult>() {

            @Override
            public void onSuccess(final GetVideoUrlResult item) {
                hideProgressDialog();
                if (item.status == 1) {
                    if (!isFinishing()) {
                        mStartPlayV.setVisibility(View.GONE);
                        //播放第一集
                        VideoChapterInfo chapterInfo = detailInfo.chapterList.get(0);
                        // The fetched URL is stored on the chapter object inside detailInfo, so it
                        // stays there after playback starts.
                        chapterInfo.video_url = item.videoUrl;
                        playChapter(chapterInfo);
                    }
                } else {
                    ErrorMessages.showError(mContext, item.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                hideProgressDialog();
                AppLog.error(TAG, "----->onError: " + errorCode);
                ErrorMessages.showError(mContext, errorCode);
            }
        });
    }

    @OnClick({R.id.video_detail_start_play_v})
    void onClick(View view) {
        if (view.getId() == R.id.video_detail_start_play_v) {
            // When not logged in, the login screen opens and no URL is requested. The user has to
            // tap the overlay again after logging in.
            if (!App.getInstance().getServiceManager().isLogin()) {
                PageNavigator.getInstance().openLogin(mContext);
                return;
            }
            requestVideoUrl();
        }
    }

    @Override
    public void onComplete() {
        AppLog.info(TAG, "----->onComplete");
        // If the content fragment asks for it, a finished video switches to the content tab (index
        // 1). Otherwise, when the player's screen field is 1, backPress is called on the player.
        if (contentFragment != null && contentFragment.shouldShowContentOnComplete()) {
            mViewPager.setCurrentItem(1);
        }else{
            AppLog.info(TAG, "----->onComplete111");
            if (mVideoPlayer.screen == 1) {
                AppLog.info(TAG, "----->onComplete222");
                VideoDetailPlayer.backPress();
            }
        }
    }

    //share
    private ShareOptionsDialog.OptionListener shareListener = new ShareOptionsDialog.OptionListener(){
        @Override
        public void onShareClick(int shareType) {
            // Nothing is shared until the details have loaded.
            if (detailInfo != null) {
                shareHelper.shareVideo(detailInfo, shareType);
            }
        }

        @Override
        public void onOptionClick(int optionType) {
            // Option type 2 passes the link built by shareHelper to copyText. Other option types
            // do nothing here.
            if (optionType == 2) {
                AppUtils.copyText(mContext, shareHelper.buildVideoUrl(detailInfo));
            }
        }
    };

    // ActionBar menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        return true;
    }

    // ActionBar menu item click
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_more:
                // The dialog and helper are built once and reused on later taps. The 3 is passed
                // through unchanged.
                if(shareDialog==null){
                    shareDialog =  new ShareOptionsDialog(mContext,shareListener, 3);
                    shareHelper = new ShareHelper(this);
                }
                shareDialog.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These player calls are static, so they act on the player class as a whole rather than on
        // mVideoPlayer.
        VideoDetailPlayer.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.info(TAG, "----->onPause");
        VideoDetailPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoDetailPlayer.releaseAllVideos();
        // The anonymous receiver holds this activity, so it is unregistered here to match the
        // registration in initView.
        BroadcastHelper.getInstance(mContext).unregisterLocalReceiver(payReceiver);
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first. The activity closes only when backPress returns
        // false.
        if (VideoDetailPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The pages are fixed: 0 is introduction, 1 is content, and any other index is comments. Each
     * getItem call builds a new fragment from the current detailInfo and stores it in the matching
     * field, replacing any earlier one.
     */
    private class DetailPagerAdapter extends FragmentStatePagerAdapter {

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                introduceFragment = VideoDetailIntroduceFragment.newInstance(detailInfo);
                return introduceFragment;
            } else if (position == 1) {
                contentFragment = VideoDetailContentFragment.newInstance(detailInfo);
                return contentFragment;
            } else {
                commentFragment = VideoDetailCommentFragment.newInstance(detailInfo);
                return commentFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.video_detail_tab_introduce);
            } else if (position == 1) {
                return getString(R.string.video_detail_tab_content);
            } else {
                return getString(R.string.video_detail_tab_comment);
            }
        }

        @Override
        public int getCount() {
            // Must stay in step with getItem and getPageTitle, which treat every index above 1 as
            // the comments page.
            return 3;
        }
    }
}
