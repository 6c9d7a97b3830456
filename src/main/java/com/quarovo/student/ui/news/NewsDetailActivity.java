/*
 * Shows one news item with its comment thread and keeps both in sync with server calls and
 * app-wide events. A header view holds the title, author row, a WebView that renders the article,
 * up to three recommended items and collect/share buttons. It is the adapter's header, and the
 * RecyclerView below it lists comments. loadNewsDetail fetches the detail and then further comment
 * pages, tracked by mOffset and mCursor; the first page binds the header and resets the comment
 * state. The raw comments list plus deletedCommentIds is rebuilt into displayComments, which the
 * adapter shares. EventBus is registered in onCreate and unregistered in onDestroy, and new
 * comments and follow changes arrive through it.
 */
package com.quarovo.student.ui.news;

import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.common.CommonWriteCommentFragment;
import com.quarovo.student.custom.CommonBottomHandleBarView;
import com.quarovo.student.custom.ContextMenuRecyclerView;
import com.quarovo.student.custom.layoutmanager.SpeedLinearLayoutManager;
import com.quarovo.student.model.CommonCommentInfo;
import com.quarovo.student.model.MsgInfo;
import com.quarovo.student.model.NewsDetailInfo;
import com.quarovo.student.model.NewsInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.base.PositionListener;
import com.quarovo.student.network.base.SuccessWithCodeListener;
import com.quarovo.student.network.gsonbean.params.DeleteNewsParams;
import com.quarovo.student.network.gsonbean.params.NewsDetailParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.gsonbean.result.FollowUserResult;
import com.quarovo.student.network.gsonbean.result.NewsDetailResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.share.ShareOptionsDialog;
import com.quarovo.student.ui.share.ShareHelper;
import com.quarovo.student.ui.works.adapter.CommonCommentAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.CommentUtil;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.QrCodeRouter;
import com.quarovo.student.utils.TimeUtils;
import com.quarovo.student.utils.ToastUtils;
import com.quarovo.student.utils.UserTypeUtils;
import com.quarovo.student.utils.ViewAnimator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快讯详情
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener, BaseLoadMoreAdapter.LoadMoreListener {

    /**
     * Shown and advanced by webChromeClient while page progress is below 100, and hidden once
     * progress reaches 100.
     */
    @BindView(R.id.webview_progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.bottom_bar)
    CommonBottomHandleBarView mBottomBarView;

    /**
     * Resolved in initView from the intent extras, then used by every request and to filter
     * incoming comment events; the activity finishes when no id is found.
     */
    private String newsId;
    /**
     * Stays null until the first successful page, and later requests replace it only when mOffset
     * is 0. Most handlers check it for null before use.
     */
    private NewsDetailInfo newsDetail;
    private CommonCommentAdapter commentAdapter;
    private ShareHelper shareHelper;
    private ShareOptionsDialog shareDialog;
    private CommonRequestUtils requestUtils;
    private boolean openCommentOnLoad; //评论消息到达时设为true,然后显示评论对话框并重置为false
    /**
     * Incoming message, if any. The first showCommentDialog call replies to it and then clears it,
     * so later dialogs are ordinary comments or replies.
     */
    private MsgInfo msgInfo;
    /**
     * Screen height in pixels. onProgressChanged compares the header height with twice this value
     * to hide the loading pager before the page finishes.
     */
    private int screenHeight;

    /**
     * fragment for commenting
     */
    private CommonWriteCommentFragment commentFragment;

    private View headerView;
    /**
     * Raw comments gathered across all loaded pages. addComment may replace this list, because
     * insertCommentIntoSourceCommentList returns the list to keep.
     */
    private ArrayList<CommonCommentInfo> comments = new ArrayList<>();
    /**
     * The adapter holds this exact list, so it is always cleared and refilled in place and never
     * reassigned. Otherwise the adapter would keep showing a stale list.
     */
    private List<CommonCommentInfo> displayComments = new ArrayList<>();
    private ArrayList<NewsInfo> recommendNews = new ArrayList<>();
    /**
     * Ids of comments removed in this session. They are passed to every rebuild so the comments
     * stay hidden after later pages or new comments, and the set is cleared when the first page
     * reloads.
     */
    private Set<String> deletedCommentIds = new HashSet<>();
    /**
     * Filled once in initView from the service manager, and nothing else in this class changes it.
     * It decides which comments open the delete menu and which share options appear.
     */
    private String currentUserId = "";

    // header view controls
    private TextView titleView;
    private LinearLayout userInfoContainer;
    private ImageView portraitView;
    private ImageView typeIconView;
    private TextView nickNameView;
    private TextView timeView;
    private Button followButton;
    private WebView webView;
    private TextView watchCountView;
    private LinearLayout recommendContainer;
    private TextView commentCountView;
    private TextView commentHintView;
    private LinearLayout collectContainer;
    private LinearLayout pyqContainer;
    private LinearLayout wechatContainer;
    private ImageView collectIconView;
    private TextView collectTextView;

    /**
     * Handles choices made in the share dialog. Header buttons also call onShareClick directly
     * with channel 1 or 0, and ShareHelper shares through the given channel.
     */
    private ShareOptionsDialog.OptionListener shareListener = new ShareOptionsDialog.OptionListener() {
        @Override
        public void onShareClick(int channel) {
            if (newsDetail != null) {
                getShareHelper().shareNews(newsDetail, channel);
            }
        }

        @Override
        public void onOptionClick(int option) {
            // Option codes come from ShareOptionsDialog. Only 64, 2 and 16 are handled here; any
            // other value does nothing.
            if (option == 64) {
                if (newsDetail != null) {
                    PageNavigator.getInstance().shareNews(mContext, newsDetail);
                }
            } else if (option == 2) {
                AppUtils.copy(mContext, getShareHelper().buildNewsUrl(newsDetail));
            } else if (option == 16) {
                // 删除快讯
                DialogParams.Builder builder = new DialogParams.Builder(getString(R.string.news_delete_hint));
                // Deletion starts only after the user confirms the dialog. deleteNews then
                // finishes the activity when the server reports success.
                builder.setButtonListener(new DialogButtonListener() {
                    @Override
                    public boolean onConfirm() {
                        if (newsDetail != null) {
                            deleteNews(newsDetail.id);
                        }

                        return true;
                    }
                });

                showInfoDialog(builder.build());
            }
        }
    };

    /**
     * WebView 显示内容
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLog.info(TAG, "----->shouldOverrideUrlLoading: " + url);
            AppLog.info(TAG, "----->ua: " + view.getSettings().getUserAgentString());
            // 电子邮件
            if (url.startsWith("mailto:")) {
                if (!isFinishing()) {
                    MailTo mailTo = MailTo.parse(url);
                    PageNavigator.getInstance().sendEmail(NewsDetailActivity.this, mailTo.getTo(), mailTo.getSubject(),
                            mailTo.getBody(), mailTo.getCc());
                    // Reloads the article after handing the address, subject, body and cc to the
                    // mail composer.
                    view.reload();
                    return true;
                }
            } else if (url.startsWith("mkd://")) {
                QrCodeRouter.route(NewsDetailActivity.this, url);
            } else if (!url.startsWith("quarovo://")) {
                AppLog.info(TAG, "----->redirect: " + url);
                PageNavigator.getInstance().openWebPage(mContext, null, url,
                        "http://static.example/apk_product/app-icon.jpg");
            }
            return true;
        }

        // When the detail has no htmlContent, this asks the page for its body height. The script
        // calls App.resize, which reaches resize below through the interface added in initWebView.
        // newsDetail is set here because only bindNewsDetail loads a page, and it runs after the
        // assignment.
        @Override
        public void onPageFinished(WebView view, String url) {
            if (TextUtils.isEmpty(newsDetail.htmlContent)) {
                webView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
            }
            super.onPageFinished(view, url);
        }

        // A null error cancels the load at once. Otherwise the primary error picks a message, and
        // the dialog's positive and negative buttons call proceed or cancel on the handler.
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AppLog.error(TAG, "----->onReceivedSslError: " + error);
            if (null == error) {
                handler.cancel();
            } else {
                AppLog.error(TAG, "----->getPrimaryError: " + error.getPrimaryError());
                String errorContent = getString(R.string.ssl_error_default);
                switch (error.getPrimaryError()) {
                    case SslError.SSL_EXPIRED:
                        errorContent = getString(R.string.ssl_error_expired);
                        break;
                    case SslError.SSL_IDMISMATCH:
                        errorContent = getString(R.string.ssl_error_mismatch);
                        break;
                    case SslError.SSL_INVALID:
                        errorContent = getString(R.string.ssl_error_invalid);
                        break;
                    // SSL_NOTYETVALID, SSL_UNTRUSTED and any unlisted code fall through to the
                    // default text.
                    case SslError.SSL_NOTYETVALID:
                    case SslError.SSL_UNTRUSTED:
                    default:
                        errorContent = getString(R.string.ssl_error_default);
                        break;
                }

                // The chosen reason is inserted into the ssl_error_content_format string.
                DialogParams.Builder builder = new DialogParams.Builder(getString(R.string.ssl_error_content_format, errorContent));
                builder.setTitle(getString(R.string.ssl_error_title));
                builder.setPositiveText(getString(R.string.go_on));
                builder.setNegativeText(getString(R.string.cancel));
                builder.setButtonListener(new DialogButtonListener() {
                    @Override
                    public boolean onConfirm() {
                        handler.proceed();
                        return true;
                    }

                    @Override
                    public boolean onNegativeClick() {
                        handler.cancel();
                        return true;
                    }
                });

                showInfoDialog(builder.build());
            }
        }
    };

    /**
     * WebView 显示内容
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            AppLog.info(TAG, "----->onReceivedTitle: " + title);
        }

        // Below 100 the bar is made visible and updated. At 100 the bar is hidden and the loading
        // pager is hidden 500 ms later. Any exception in here is caught and printed.
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            AppLog.info(TAG, "----->" + newProgress);
            try {
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                    // The timer emits once after 500 ms on the main thread. The isFinishing check
                    // skips the hide if the activity is closing by then.
                    Observable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    if (!isFinishing()) {
                                        hideLoadingPager();
                                    }
                                }
                            });
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }

                    mProgressBar.setProgress(newProgress);
                    // Hides the pager early when the header is already very tall. For example, on
                    // a 1920 px screen a 4000 px header is more than 3840 px, so the pager goes
                    // away while loading continues.
                    if (headerView.getHeight() > screenHeight * 2) {
                        hideLoadingPager();
                    }
                }

                super.onProgressChanged(webView, newProgress);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AppLog.warn(TAG, "----->onJsAlert message: " + message);
            AppLog.warn(TAG, "----->onJsAlert JsResult: " + result);
            return super.onJsAlert(view, url, message, result);
        }
    };

    /**
     * Passes downloads to onDownloadStart, which opens only the URL with an ACTION_VIEW intent.
     */
    private DownloadListener downloadListener = (url, userAgent, contentDisposition, mimeType, contentLength) -> {
        onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
    };

    /**
     * 点赞、回复、评论、头像点击事件监听
     */
    private CommonCommentAdapter.OnCommentActionListener commentActionListener
            = new CommonCommentAdapter.OnCommentActionListener() {
        // position indexes displayComments. Tapping your own comment (ids compared ignoring case)
        // opens the delete context menu; tapping anyone else's opens a reply dialog for that
        // comment.
        @Override
        public void onItemClick(int position, View convertView) {
            AppLog.info(TAG, "----->onItemClick: " + position);
            CommonCommentInfo info = displayComments.get(position);
            if (currentUserId.equalsIgnoreCase(info.userId)) {
                convertView.showContextMenu();
            } else {
                showCommentDialog(info);
            }
        }

        // Only for logged-in users. The like view is flipped and pulsed at once, and onLikeResult
        // later writes the server's isLike and likeNum into the model.
        @Override
        public void onLikeClick(int position, View convertView) {
            AppLog.info(TAG, "----->onClickLike: " + position);
            if (PageNavigator.getInstance().requireLogin(mContext)) {
                updateCommentLikeState(position, convertView);
                likeComment(position);
            }
        }

        @Override
        public void onUserClick(int position) {
            AppLog.info(TAG, "----->onClickPortrait: " + position);
            CommonCommentInfo info = displayComments.get(position);
            PageNavigator.getInstance().openHomePageByUserId(mContext, info.userId);
        }

        // Opens the profile of discussUserId, the user this comment replies to, and not the
        // comment's author.
        @Override
        public void onReplyClick(int position) {
            AppLog.info(TAG, "----->onClickReplyUser: " + position);
            CommonCommentInfo info = displayComments.get(position);
            PageNavigator.getInstance().openHomePageByUserId(mContext, info.discussUserId);
        }
    };

    /**
     * createContentView must come before ButterKnife.bind so the bound views exist. The EventBus
     * registration here is undone in onDestroy, and initView starts the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_news_detail);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The empty-state icon and title set here are what showEmptyView displays when loadNewsDetail
     * gets error code 28002.
     */
    private void initView() {
        mLoadingPager.setEmptyIcon(R.drawable.mkd_has_deleted);
        mLoadingPager.setEmptyTitle(R.string.news_already_deleted_hint);

        screenHeight = getResources().getDisplayMetrics().heightPixels;
        initToolbar(R.id.toolbar);
        Intent intent = getIntent();
        if (null != intent) {
            // Id resolution order: the "news_id" extra, then msgInfo.extra if a message is
            // present, then the "newsId" extra if still empty. For example, with msg_info.extra
            // "a" and news_id "b", newsId becomes "a".
            newsId = intent.getStringExtra("news_id");
            msgInfo = intent.getParcelableExtra("msg_info");
            if (null != msgInfo) {
                newsId = msgInfo.extra;

                // 评论消息，直接打开评论框
                if (!TextUtils.isEmpty(msgInfo.extra2)) {
                    openCommentOnLoad = true;
                }
            }

            if (TextUtils.isEmpty(newsId)) {
                newsId = intent.getStringExtra("newsId");
            }
        }

        if (TextUtils.isEmpty(newsId)) {
            AppLog.error(TAG, "----->mNewsId null");
            finish();
        }

        currentUserId = App.getInstance().getServiceManager().getUserId();
        requestUtils = new CommonRequestUtils(mContext);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new SpeedLinearLayoutManager(mContext));
        // Turning off change animations stops rows from cross-fading when notifyContentItemChanged
        // redraws them after a like.
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // createHeaderView runs here, so webView and the header fields exist before any load
        // callback uses them. The adapter receives displayComments by reference and this activity
        // as its LoadMoreListener.
        commentAdapter = new CommonCommentAdapter(mContext, displayComments, createHeaderView(), this);
        commentAdapter.setListener(commentActionListener);
        mRecyclerView.setAdapter(commentAdapter);
        // Needed so showContextMenu in onItemClick builds the menu in onCreateContextMenu.
        // onContextItemSelected then reads the RecyclerViewContextMenuInfo that comes with it.
        registerForContextMenu(mRecyclerView);

        // 设置底部状态栏
        mBottomBarView.setShowType(21);
        mBottomBarView.setInputHintText(R.string.give_opinions);
        mBottomBarView.setHandleListener(new CommonBottomHandleBarView.CommonBottomHandleBarListener() {
            @Override
            public void onEditClick() {

            }

            @Override
            public void onInputHintClick() {
                showCommentDialog(null);
            }

            @Override
            public void onTransmitClick() {

            }

            @Override
            public void onCollectClick(ImageView imageView) {
                onCollectClick2(imageView);
            }

            @Override
            public void onLikeClick(ImageView img) {

            }

            @Override
            public void onShareClick() {
                showShareDialog();
            }

            // With comments, scrolls the list to adapter position 1; otherwise opens the comment
            // dialog. Before the detail loads, newsDetail is null and the exception is caught and
            // printed.
            @Override
            public void onCommentClick() {
                try {
                    if (newsDetail.commentNum > 0) {
                        mRecyclerView.scrollToPosition(1);
                    } else {
                        showCommentDialog(null);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // First request; its success branch for mOffset 0 binds the header and resets the comment
        // state.
        loadNewsDetail();
    }

    /**
     * JavaScript stays on so the page can call App.resize. Caching is off, zoom controls are
     * hidden, and on API 21+ mixed content uses compatibility mode.
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        //support js
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setDownloadListener(downloadListener);
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);
        // The name "App" must match the javascript:App.resize call in onPageFinished. Only methods
        // marked @JavascriptInterface, here just resize, are reachable from the page.
        webView.addJavascriptInterface(this, "App");
        AppLog.info(TAG, "----->ua: " + webView.getSettings().getUserAgentString());
    }

    /**
     * 初始化视图与视图关联的监听事件
     */
    private View createHeaderView() {
        // Inflated against mRecyclerView without attaching, so it gets the RecyclerView's layout
        // params. It is stored as headerView for the height check in onProgressChanged.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.header_news_detail, mRecyclerView, false);
        headerView = rootView;
        titleView = rootView.findViewById(R.id.header_news_detail_title_tv);
        userInfoContainer = rootView.findViewById(R.id.header_news_detail_user_info_container);
        portraitView = rootView.findViewById(R.id.portrait);
        typeIconView = rootView.findViewById(R.id.type_icon);
        nickNameView = rootView.findViewById(R.id.header_news_detail_nick_name_tv);
        timeView = rootView.findViewById(R.id.header_news_detail_time_tv);
        followButton = rootView.findViewById(R.id.header_news_detail_follow_btn);
        webView = rootView.findViewById(R.id.web_view);
        watchCountView = rootView.findViewById(R.id.watch_cnt);
        recommendContainer = rootView.findViewById(R.id.news_detail_recommend_news_container);
        commentCountView = rootView.findViewById(R.id.comment_cnt_view);
        commentHintView = rootView.findViewById(R.id.comment_hint_view);
        collectContainer = rootView.findViewById(R.id.header_news_detail_collect_container);
        pyqContainer = rootView.findViewById(R.id.header_news_detail_pyq_container);
        wechatContainer = rootView.findViewById(R.id.header_news_detail_wechat_container);
        collectIconView = rootView.findViewById(R.id.header_news_detail_collect_icon);
        collectTextView = rootView.findViewById(R.id.header_news_detail_collect_text);
        commentHintView.setOnClickListener(this);
        collectContainer.setOnClickListener(this);
        pyqContainer.setOnClickListener(this);
        wechatContainer.setOnClickListener(this);

        // init WebView
        initWebView();

        return rootView;
    }

    /**
     * Rebuilds the whole display list from every raw comment minus deleted ids. It is called only
     * after a page that had comments, so openCommentOnLoad is used up only when comments exist.
     */
    private void refreshComments() {
        displayComments.clear();
        displayComments.addAll(CommentUtil.instance.buildCommentList(comments, deletedCommentIds));
        commentAdapter.notifyDataSetChanged();

        //评论消息
        if (openCommentOnLoad) {
            openCommentOnLoad = false;
            showCommentDialog(null);
        }
    }

    /**
     * The title is shown only when htmlContent is non-empty. The author row is shown only when
     * authorId is set, and the follow button is hidden on your own news. Counts, recommendations
     * and collect state are then refreshed.
     */
    private void bindNewsDetail() {
        if (null != newsDetail) {
            if (!TextUtils.isEmpty(newsDetail.htmlContent)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(newsDetail.title);
            }
            webView.loadUrl(newsDetail.url);
            //判断userId
            if (!TextUtils.isEmpty(newsDetail.authorId)) {
                userInfoContainer.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().load(mContext, newsDetail.authorPortrait, portraitView);
                UserTypeUtils.setUserTypeIcon(typeIconView, newsDetail.userType, newsDetail.authorId);
                nickNameView.setText(newsDetail.authorName);
                timeView.setText(TimeUtils.formatTime(newsDetail.time));
                if (newsDetail.authorId.equals(App.getInstance().getServiceManager().getUserId())) {
                    followButton.setVisibility(View.GONE);
                } else {
                    updateFollowButton();
                    followButton.setOnClickListener(this);
                }
                portraitView.setOnClickListener(this);
            }
            // The read count is followed by the literal suffix "阅读".
            watchCountView.setText(newsDetail.watchNum + "阅读");
            updateCommentCount();
            fillRecommendNews();
            updateTransmitCount();
            updateCollectState();
        }
    }

    /**
     * Only isFollow 0 enables the button with the add label; any other value disables it with the
     * followed label, so it cannot unfollow.
     */
    private void updateFollowButton() {
        if (null != followButton) {
            followButton.setEnabled(newsDetail.isFollow == 0);
            followButton.setText(newsDetail.isFollow == 0 ? R.string.explore_attention_add : R.string.explore_attention_already);
        }
    }

    /**
     * Copies commentNum to the bottom bar and the header. At zero the count text is cleared and
     * the clickable hint appears in its place.
     */
    private void updateCommentCount() {
        if (null != newsDetail) {
            mBottomBarView.setCommentCount(newsDetail.commentNum);
            if (newsDetail.commentNum > 0) {
                commentCountView.setText(getString(R.string.comment_cnt_format, newsDetail.commentNum));
                commentHintView.setVisibility(View.GONE);
            } else {
                commentCountView.setText("");
                commentHintView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateTransmitCount() {
        if (null != newsDetail) {
            mBottomBarView.setTransmitCount(newsDetail.transmitNum);
        }
    }

    /**
     * Only isCollect 1 counts as collected. The bottom bar and header icon are set together, and
     * the bottom bar count is always passed 0.
     */
    private void updateCollectState() {
        if (null != newsDetail) {
            boolean isCollect = 1 == newsDetail.isCollect;
            mBottomBarView.setCollectStateAndCount(isCollect, 0);
            collectIconView.setSelected(isCollect);
            collectTextView.setText(getString(isCollect ? R.string.has_collect : R.string.collect));
        }
    }

    /**
     * Builds at most three rows and does nothing once the container has children, so re-binding
     * after a reload does not duplicate them. For example, 5 recommendations give 3 rows and 2
     * give 2.
     */
    private void fillRecommendNews() {
        if (recommendNews.size() > 0 && recommendContainer.getChildCount() == 0) {
            int size = Math.min(3, recommendNews.size());
            for (int i = 0; i < size; ++i) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_news, recommendContainer, false);
                recommendContainer.addView(itemView);
                TextView titleTv = itemView.findViewById(R.id.title_view);
                TextView sourceTv = itemView.findViewById(R.id.source_view);
                TextView watchNum = itemView.findViewById(R.id.watch_num);
                View commentContainer = itemView.findViewById(R.id.comment_container);
                TextView commentNum = itemView.findViewById(R.id.comment_num);
                ImageView newsImg = itemView.findViewById(R.id.news_img);
                final NewsInfo newsInfo = recommendNews.get(i);
                titleTv.setText(newsInfo.title);
                // The author name is preferred, then source, and the line is hidden when both are
                // empty.
                if (TextUtils.isEmpty(newsInfo.authorName) && TextUtils.isEmpty(newsInfo.source)) {
                    sourceTv.setVisibility(View.GONE);
                } else {
                    sourceTv.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(newsInfo.authorName)) {
                        sourceTv.setText(newsInfo.authorName);
                    } else {
                        sourceTv.setText(newsInfo.source);
                    }
                }

                watchNum.setText(String.valueOf(newsInfo.watchNum));
                if (newsInfo.commentNum > 0) {
                    commentContainer.setVisibility(View.VISIBLE);
                    commentNum.setText(String.valueOf(newsInfo.commentNum));
                } else {
                    commentContainer.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(newsInfo.cover)) {
                    newsImg.setVisibility(View.VISIBLE);
                    ImageLoader2.getInstance().loadCover(mContext, newsInfo.cover, newsImg);
                } else {
                    newsImg.setVisibility(View.GONE);
                }

                // newsInfo is a new final variable in each iteration, so each row opens its own
                // item.
                itemView.setOnClickListener(v -> onRecommendNewsClick(newsInfo, v));
            }
        }
    }

    private void onRecommendNewsClick(NewsInfo info, View v) {
        PageNavigator.getInstance().openNewsDetail(mContext, info.id);
    }

    /**
     * Called with the header icon or the bottom bar icon. The icon is set to the opposite of the
     * current isCollect before the request, and onCollectResult then applies the server's state to
     * both icons.
     */
    private void onCollectClick2(ImageView collectView) {
        // 详情未加载时无法收藏
        if (null == newsDetail) {
            return;
        }

        if (!PageNavigator.getInstance().requireLogin(mContext)) {
            return;
        }

        collectView.setSelected(newsDetail.isCollect != 1);
        ViewAnimator.pulse(collectView);
        toggleCollect();
    }

    /**
     * 添加评论
     */
    private void addComment(final CommonCommentInfo commentInfo) {
        // Merges one new comment into the raw list and rebuilds the display list. It also
        // increases commentNum by one, so a count of 4 becomes 5 and the hint view hides.
        comments = CommentUtil.instance.insertCommentIntoSourceCommentList(commentInfo, comments);
        displayComments.clear();
        displayComments.addAll(CommentUtil.instance.buildCommentList(comments, deletedCommentIds));
        commentAdapter.notifyDataSetChanged();
        ++newsDetail.commentNum;
        updateCommentCount();
    }

    /**
     * 显示评论对话框
     */
    private void showCommentDialog(CommonCommentInfo commentInfo) {
        if (!PageNavigator.getInstance().requireLogin(mContext)) {
            return;
        }

        if (null == commentFragment) {
            commentFragment = CommonWriteCommentFragment.Companion.newInstance(newsId, 3,
                    getString(R.string.give_opinions));
        }

        if (null != msgInfo) {
            commentFragment.showReplyComment(getSupportFragmentManager(), msgInfo);
            // Cleared so only the first dialog replies to the incoming message.
            msgInfo = null;
        } else if (null != commentInfo) {
            commentFragment.showReplyComment(getSupportFragmentManager(), commentInfo);
        } else {
            commentFragment.attachOrShowFragment(getSupportFragmentManager());
        }
    }

    /**
     * The portrait listener is set only when bindNewsDetail found an authorId, so newsDetail is
     * loaded in that case. The moments and WeChat buttons pass channels 1 and 0 to the share
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_news_detail_follow_btn:
                onFollowClick();
                break;
            case R.id.comment_hint_view:
                showCommentDialog(null);
                break;
            case R.id.header_news_detail_collect_container:
                onCollectClick2(collectIconView);
                break;
            case R.id.header_news_detail_pyq_container:
                shareListener.onShareClick(1);
                break;
            case R.id.header_news_detail_wechat_container:
                shareListener.onShareClick(0);
                break;
            case R.id.portrait:
                PageNavigator.getInstance().openHomePageByUserId(mContext, newsDetail.authorId);
                break;
        }
    }

    /**
     * 关注
     */
    private void onFollowClick() {
        if (null != newsDetail) {
            requestUtils.followUser(newsDetail.authorId);
        }
    }

    /**
     * Sets the view to the opposite of the model's isLike before the server answers; the model
     * itself changes only in onLikeResult.
     */
    private void updateCommentLikeState(int position, View likeView) {
        try {
            CommonCommentInfo model = displayComments.get(position);
            likeView.setSelected(model.isLike != 1);
            ViewAnimator.pulse(likeView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One request serves both the first page and later comment pages, using mOffset, LIMIT_CNT and
     * the cursor kept from the first page. The result is used with or without cache by
     * requestWithCache.
     */
    private void loadNewsDetail() {
        //构建请求参数
        NewsDetailParams params = new NewsDetailParams(getRequestTag());
        params.newsId = newsId;
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        params.cursor = mCursor;
        //请求数据
        CommonRequest<NewsDetailResult> request = new CommonRequest<>(mContext);
        request.requestWithCache(params, NewsDetailResult.class, new ResponseListener<NewsDetailResult>() {
            @Override
            public void onSuccess(NewsDetailResult result) {
                commentAdapter.resetLoadMore();
                if (result.status == 1) {
                    if (result.newsDetailInfo != null) {
                        // Only the first page replaces the detail and cursor and clears raw
                        // comments and deleted ids. Recommendations are kept if already filled,
                        // which matches the guard in fillRecommendNews.
                        if (mOffset == 0) {
                            mCursor = result.cursor;
                            newsDetail = result.newsDetailInfo;
                            comments.clear();
                            deletedCommentIds.clear();
                            if (null != result.recommendNewsList && recommendNews.size() == 0) {
                                recommendNews.addAll(result.recommendNewsList);
                            }
                            bindNewsDetail();
                        }

                        if (null != result.newsDetailInfo.commentList && result.newsDetailInfo.commentList.size() > 0) {
                            comments.addAll(result.newsDetailInfo.commentList);
                            // The offset grows by the number received. For example, at offset 0 a
                            // page of 20 moves it to 20 for the next call, while a page of 7 is
                            // below 20 and marks loading finished.
                            mOffset += result.newsDetailInfo.commentList.size();
                            refreshComments();
                            if (result.newsDetailInfo.commentList.size() < 20) {
                                commentAdapter.showLoadFinish();
                            }
                        } else {
                            // An empty first page turns load-more off and hides the footer; an
                            // empty later page just shows the finished state.
                            if (mOffset == 0) {
                                commentAdapter.enableLoadMore(false);
                                commentAdapter.hideAll();
                            } else {
                                commentAdapter.showLoadFinish();
                            }
                        }
                    } else {
                        ErrorMessages.showError(mContext, result.errorCode);
                    }
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                    // Code 28002 shows the empty view set up in initView. Other failures show the
                    // full error view on the first page, or a footer error on later pages.
                    if (28002 == result.errorCode) {
                        showEmptyView();
                    } else {
                        if (mOffset == 0) {
                            showErrorView();
                        } else {
                            commentAdapter.showLoadError();
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                hideLoadingPager();
                commentAdapter.showLoadError();
                ErrorMessages.showError(mContext, errorCode);
                if (mOffset == 0) {
                    showErrorView();
                }
            }
        });
    }

    /**
     * 删除评论
     */
    private void deleteComment(int position) {
        try {
            final String commentId = displayComments.get(position).id;
            requestUtils.deleteComment(newsId, commentId, 3, position,
                    new PositionListener() {
                @Override
                public void onHandlePosition(int position) {
                    onCommentDeleted(commentId, position);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes the row directly and records the id so later rebuilds also omit it. commentNum drops
     * by one, for example from 5 to 4, and at 0 the hint view reappears.
     */
    private void onCommentDeleted(String commentId, int position) {
        try {
            displayComments.remove(position);
            deletedCommentIds.add(commentId);
            commentAdapter.notifyDataSetChanged();
            // The total count is decremented by one for the removed comment.
            --newsDetail.commentNum;
            updateCommentCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 评论点赞
     */
    private void likeComment(int position) {
        if (newsDetail != null) {
            final CommonCommentInfo commentInfo = displayComments.get(position);
            requestUtils.likeComment(commentInfo.id, 3,
                    new SuccessWithCodeListener() {
                @Override
                public void onSuccess(int isLike, int likeNum, String message) {
                    onLikeResult(commentInfo, position, isLike, likeNum, message);
                }
            });
        }
    }

    /**
     * Stores the server's like state and count, then redraws only that comment row.
     */
    private void onLikeResult(CommonCommentInfo commentInfo, int position, int isLike, int likeNum, String message) {
        AppLog.info(TAG, "----->requestLikeNewsComment callback: " + isLike + ", " + likeNum + ", " + message);
        commentInfo.isLike = isLike;
        commentInfo.likeNum = likeNum;
        commentAdapter.notifyContentItemChanged(position);
    }

    /**
     * The server decides the new state, so the request toggles whatever it holds. onCollectResult
     * applies the answer.
     */
    private void toggleCollect() {
        SuccessWithCodeListener callback = new SuccessWithCodeListener() {
            @Override
            public void onSuccess(int isCollect, int transmitCount, String message) {
                onCollectResult(isCollect, transmitCount, message);
            }
        };

        requestUtils.collectNews(newsId, callback);
    }

    /**
     * isCollect 1 shows the success toast and any other value the cancel toast. updateCollectState
     * then re-syncs both icons with the server value.
     */
    private void onCollectResult(int isCollect, int transmitCount, String message) {
        AppLog.info(TAG, "----->requestCollectWorks callback: " + isCollect);
        newsDetail.isCollect = isCollect;
        if (1 == isCollect) {
            ToastUtils.show(mContext, R.string.favor_success);
        } else {
            ToastUtils.show(mContext, R.string.favor_cancel_success);
        }

        updateCollectState();
    }

    /**
     * Both success and error hide the progress dialog. A null result shows error 997, status 1
     * shows a toast and finishes the activity, and any other status shows its error code.
     */
    private void deleteNews(String newsId) {
        showProgressDialog(getString(R.string.deleting));
        DeleteNewsParams params = new DeleteNewsParams(getRequestTag());
        params.newsId = newsId;
        new CommonRequest<CommonResult>(mContext).requestWithCache(params, CommonResult.class,
                new ResponseListener<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        hideProgressDialog();
                        if (null == result) {
                            ErrorMessages.showError(mContext, 997);
                        } else if (result.status == 1) {
                            AppLog.info(TAG, "----->requestDeleteNews onSuccess");
                            ToastUtils.show(mContext, R.string.delete_success);
                            finish();
                        } else {
                            ErrorMessages.showError(mContext, result.errorCode);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        AppLog.error(TAG, "----->onError: " + errorCode);
                        hideProgressDialog();
                        ErrorMessages.showError(mContext, errorCode);
                    }
                });
    }

    /**
     * Created on first use and reused afterwards.
     */
    private ShareHelper getShareHelper() {
        if (null == shareHelper) {
            shareHelper = new ShareHelper(this);
        }
        return shareHelper;
    }

    /**
     * Does nothing until the detail loads. The dialog is built once, with option set 83 when the
     * current user is the author and 67 otherwise, so that choice is fixed at first opening.
     */
    private void showShareDialog() {
        if (null != newsDetail) {
            if (null == shareDialog) {
                if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals(newsDetail.authorId)) {
                    shareDialog = new ShareOptionsDialog(mContext, shareListener, 83);
                } else {
                    shareDialog = new ShareOptionsDialog(mContext, shareListener, 67);
                }
            }

            shareDialog.show();
        }
    }


    /**
     * js调用resize
     */
    @JavascriptInterface
    public void resize(final float height) {
        // JavascriptInterface methods are called on a WebView background thread, so the layout
        // change is posted to the UI thread.
        runOnUiThread(() -> applyWebHeight(height));
    }

    /**
     * Page height in CSS pixels is scaled by screen density and truncated. For example, 800 at
     * density 2.75 gives 2200 px. The cast requires the WebView's parent to be a LinearLayout; if
     * not, the exception is caught.
     */
    private void applyWebHeight(final float height) {
        try {
            AppLog.info(TAG, "----->resize height: " + height);
            float density = getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
            layoutParams.height = (int) (height * density);
            webView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Accepts only type 3 comments aimed at this newsId, and only after the detail has loaded and
     * while the activity is not finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommonCommentInfo commentInfo) {
        if (!isFinishing() && commentInfo.commentType == 3
                && newsDetail != null && newsId.equals(commentInfo.targetId)) {
            addComment(commentInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowUserResult event) {
        // Updates the button only when the event is about this news item's author.
        if (newsDetail != null && newsDetail.authorId.equals(event.followUserId)) {
            newsDetail.isFollow = event.isFollow;
            updateFollowButton();
        }
    }

    @Override
    public void onLoadMore() {
        // mOffset is above 0 only after a page that had comments; the first page comes from
        // initView, not from here.
        if (mOffset > 0) {
            AppLog.info(TAG, "----->onLoadMore");
            try {
                if (!isFinishing()) {
                    loadNewsDetail();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through WebView history first and leaves the activity only when
        // there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && null != webView && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppLog.info(TAG, "----->onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.menu_more, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.menu_more) {
            showShareDialog();
        }
        // Home finishes the activity and the more item opens the share dialog; super is still
        // called for every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.context_menu_delete, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete:
                try {
                    ContextMenuRecyclerView.RecyclerViewContextMenuInfo contextMenuInfo =
                            (ContextMenuRecyclerView.RecyclerViewContextMenuInfo) item.getMenuInfo();
                    // The context menu reports an adapter position that counts the header, and
                    // getDataPosition converts it to a displayComments index. A bad cast or index
                    // is caught, and the event is consumed anyway.
                    int dataPosition = commentAdapter.getDataPosition(contextMenuInfo.position);
                    AppLog.info(TAG, "----->delete position: " + contextMenuInfo.position);
                    AppLog.info(TAG, "----->dataPosition: " + dataPosition);
                    deleteComment(dataPosition);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return true;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes lifecycle to the WebView. The null check covers the time after onDestroy has
        // cleared it.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before loading stops, script and clients are
        // cleared, and it is destroyed. It is then nulled so the null checks in onResume, onPause
        // and onKeyDown skip it.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // Undoes the registration from onCreate before the superclass finishes destroying.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
