/*
 * Base screen that the app's activities extend. onCreate registers the activity in ActivityStack
 * and locks it to portrait, onStart restores a saved login when none is active, and onDestroy
 * unregisters it, cancels its network requests and hands it to the leak watcher. The simple class
 * name returned by getRequestTag serves both as the log tag and as the request tag cancelled on
 * destroy. Content set through createContentView gets a LoadingPager overlay whose loading, empty
 * and error states the show and hide helpers switch. A single tracked progress dialog and separate
 * info dialogs are shown through the support fragment manager.
 */
package com.quarovo.student.base;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.ImmersionBar;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.dialog.CommonDialogFragment;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.base.dialog.ProgressDialogFragment;
import com.quarovo.student.custom.LoadingPager;
import com.quarovo.student.network.base.RequestManager;
import com.quarovo.student.utils.ActivityStack;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.LoginUtils;
import com.umeng.analytics.MobclickAgent;

import leakcanary.AppWatcher;

public abstract class BaseActivity extends AppCompatActivity {

    public static final int LIMIT_CNT = 20;
    public static final int LIMIT_WORD_CNT = 24;

    protected String TAG;
    protected Context mContext;
    protected LoadingPager mLoadingPager;
    protected ImmersionBar mImmersionBar;
    protected int mCursor;
    protected int mOffset;
    private ProgressDialogFragment mLoadingDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs inside super.onCreate, before the subclass's own onCreate body. An overridden
        // getRequestTag therefore must not depend on fields the subclass sets later.
        TAG = getRequestTag();
        mContext = this;
        setOrientation();
        // Paired with the remove at the start of onDestroy.
        ActivityStack.getInstance().push(this);
    }

    /**
     * Every screen is locked to portrait unless a subclass overrides this. It runs from onCreate,
     * before any content is set.
     */
    protected void setOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Returning false skips the ImmersionBar setup in both setContentView overloads and leaves
     * mImmersionBar null, so initImmersionBar then does nothing.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The bar is configured only after the content view exists. The instance is created once,
        // and each later setContentView call initialises it again.
        if (isImmersionBarEnabled()) {
            createImmersionBar();
            initImmersionBar();
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (isImmersionBarEnabled()) {
            createImmersionBar();
            initImmersionBar();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, including a return from the background. Whenever the service
        // manager reports no login and auto-login is enabled, the stored session is restored.
        LoginUtils loginUtils = new LoginUtils(getApplicationContext());
        if (!App.getInstance().getServiceManager().isLoggedIn()
                && loginUtils.isAutoLoginEnabled()) {
            AppLog.info(TAG, "----->not login and login from local");
            loginUtils.restoreUserSession();
        }
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden before super.onPause.
        AppUtils.hideSoftInput(mContext, getWindow().getDecorView());
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    private void createImmersionBar() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
        }
    }

    protected void initImmersionBar() {
        if (mImmersionBar != null) {
            // Default style: content fits inside the system windows, the status bar uses the
            // primary colour with dark icons, and ImmersionBar's keyboard handling is off.
            // Subclasses override this to change the style.
            mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true).keyboardEnable(false).init();
        }
    }

    protected boolean toolBarIsLightStyle() {
        return true;
    }

    /**
     * Light style uses the mkd_menu_back icon and dark style uses mkd_menu_back_white. The catch
     * covers getSupportActionBar returning null when no action bar is set.
     */
    protected void setCustomNavigationBackBtnColor(boolean isLightStyle) {
        try {
            getSupportActionBar().setHomeAsUpIndicator(isLightStyle ? R.drawable.mkd_menu_back : R.drawable.mkd_menu_back_white);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * colorId is a colour resource id, not a colour value. The stock AppCompat back arrow is
     * tinted with SRC_ATOP, so its shape is kept and its opaque pixels take the colour.
     */
    protected void setNavigationBackBtnColor(int colorId) {
        try {
            Drawable backBtnDrawable = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
            backBtnDrawable.setColorFilter(getResources().getColor(colorId), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(backBtnDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void cancelAllRequest() {
        AppLog.info(TAG, "----->cancelAll Request, Tag: " + getRequestTag());
        // Only requests tagged with this activity's tag are cancelled; other screens' requests are
        // left alone.
        RequestManager.getInstance(mContext).cancelByTag(getRequestTag());
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled before super.onDestroy, while the activity is still valid. The
        // leak watch follows super.onDestroy, so LeakCanary watches an activity that is already
        // destroyed.
        ActivityStack.getInstance().remove(this);
        cancelAllRequest();
        super.onDestroy();
        // leakcanary检测
        AppWatcher.INSTANCE.getObjectWatcher().watch(this);
        AppUtils.releaseActivity(this);
    }

    /**
     * resId must name a Toolbar in the current content view, so call this after setContentView.
     * The title is hidden and the up arrow enabled, with its icon chosen by toolBarIsLightStyle.
     */
    protected Toolbar initToolbar(int resId) {
        Toolbar toolBar = findViewById(resId);
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            setCustomNavigationBackBtnColor(toolBarIsLightStyle());
        }
        return toolBar;
    }

    public String getRequestTag() {
        return getClass().getSimpleName();
    }

    protected void createContentView(int layoutId) {
        // Inflating with a null parent drops the root view's layout_ attributes; setContentView
        // then sizes the view.
        View view = LayoutInflater.from(this).inflate(layoutId, null);
        createContentView(view);
    }

    protected void createContentView(View view) {
        // A layout without content_frame_layout gets no LoadingPager. mLoadingPager then stays
        // null and every show or hide helper below does nothing.
        FrameLayout contentLayout = view.findViewById(R.id.content_frame_layout);
        if (contentLayout != null) {
            // The pager fills the frame and is added last, so it draws above the frame's other
            // children until it is hidden.
            mLoadingPager = new LoadingPager(this, getLoadingPage(), getEmptyPage(), getErrorPage());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            contentLayout.addView(mLoadingPager, params);
        } else {
            AppLog.error(TAG, "----->contentView null");
        }
        setContentView(view);
    }

    /**
     * These three layouts are read only when the pager is built in createContentView; override
     * them to change the page designs.
     */
    protected int getLoadingPage() {
        return R.layout.loadpage_loading;
    }

    protected int getEmptyPage() {
        return R.layout.loadpage_empty;
    }

    protected int getErrorPage() {
        return R.layout.loadpage_error;
    }

    /**
     * Each show helper switches the pager's state first and then makes it visible again, because
     * hideLoadingPager only sets it to GONE.
     */
    protected void showLoadingView() {
        if (mLoadingPager != null) {
            mLoadingPager.showLoadingView();
            mLoadingPager.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingPager() {
        if (mLoadingPager != null) {
            mLoadingPager.setVisibility(View.GONE);
        }
    }

    protected void showEmptyView() {
        showEmptyView(true);
    }

    protected void showEmptyView(boolean needShow) {
        if (mLoadingPager != null) {
            mLoadingPager.showEmptyDataView(needShow);
            mLoadingPager.setVisibility(View.VISIBLE);
        }
    }

    public void showErrorView() {
        if (mLoadingPager != null) {
            mLoadingPager.showErrorView();
            mLoadingPager.setVisibility(View.VISIBLE);
        }
    }

    protected void showProgressDialog() {
        showProgressDialog(R.string.loading);
    }

    protected void showProgressDialog(int resId) {
        showProgressDialog(getString(resId), true);
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, true);
    }

    /**
     * Only one progress dialog is tracked. The first call shows a new fragment. Later calls while
     * it is showing only replace the message and ignore isCancelable. Calls while the fragment
     * exists but its dialog is not showing do nothing until hideProgressDialog clears it.
     * Exceptions, such as showing after state is saved, are printed and swallowed.
     */
    protected void showProgressDialog(String message, boolean isCancelable) {
        try {
            if (mLoadingDialogFragment == null) {
                ProgressDialogFragment dialogFragment = ProgressDialogFragment.newInstance(message);
                dialogFragment.setCancelable(isCancelable);
                FragmentManager manager = getSupportFragmentManager();
                dialogFragment.show(manager, ProgressDialogFragment.TAG);
                mLoadingDialogFragment = dialogFragment;
            } else {
                Dialog dialog = mLoadingDialogFragment.getDialog();
                if (dialog != null && dialog.isShowing()) {
                    mLoadingDialogFragment.setMessage(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgressDialog() {
        try {
            if (mLoadingDialogFragment != null) {
                // dismissAllowingStateLoss lets this run even after onSaveInstanceState. Clearing
                // the field lets the next show create a fresh dialog.
                mLoadingDialogFragment.dismissAllowingStateLoss();
                mLoadingDialogFragment = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call shows a new CommonDialogFragment under the same tag, so repeated calls stack
     * dialogs instead of reusing one.
     */
    public void showInfoDialog(DialogParams params) {
        try {
            CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance(params);
            FragmentManager manager = getSupportFragmentManager();
            dialogFragment.show(manager, CommonDialogFragment.TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInfoDialog(String message) {
        DialogParams.Builder builder = new DialogParams.Builder(message);
        showInfoDialog(builder.build());
    }

    /**
     * The int overloads resolve the string resource and pass it to the private String versions.
     * Those build DialogParams from the message alone, or from the message plus cancelability.
     */
    protected void showInfoDialog(int resId) {
        showInfoDialog(getString(resId));
    }

    private void showInfoDialog(String message, boolean isCancelable) {
        DialogParams.Builder builder = new DialogParams.Builder(message);
        builder.setCancelable(isCancelable);
        showInfoDialog(builder.build());
    }

    protected void showInfoDialog(int resId, boolean isCancelable) {
        showInfoDialog(getString(resId), isCancelable);
    }
}
