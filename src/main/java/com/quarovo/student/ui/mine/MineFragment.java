/*
 * Shows the signed-in user's summary (name, avatar, type icon, follow, fans and teacher or student
 * counts) and routes taps on its entries to other pages. The user's role is read once when the
 * view is created. It decides whether the student entry or the apply-for-teacher entry is shown,
 * and which count and list are used. New fans are detected by comparing the current fans count
 * with the count stored in fansReadStore when the fans list was last opened. The result drives
 * both an in-page tag and the host's tab marker through MineEventListener. onCreateView binds and
 * initialises the views, onResume refreshes them, and onDestroyView releases the bindings.
 */
package com.quarovo.student.ui.mine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.UserManager;
import com.quarovo.student.base.BaseMainFragment;
import com.quarovo.student.custom.CommonNotLoginView;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.auction.BindPhoneDialogFragment;
import com.quarovo.student.ui.share.ShareHelper;
import com.quarovo.student.ui.share.ShareOptionsDialog;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ReadStateStore;
import com.quarovo.student.utils.UserTypeUtils;

/**
 * 我的
 */
public class MineFragment extends BaseMainFragment {
    /**
     * Returned by the binding in onCreateView and released in onDestroyView; the bound view fields
     * are only valid between those two calls.
     */
    private Unbinder unbinder;

    @BindView(R.id.custom_tool_bar)
    View mCustomToolbar;

    @BindView(R.id.mine_header_container)
    View mHeaderContainerV;
    @BindView(R.id.mine_name)
    TextView mNameView;
    @BindView(R.id.portrait)
    ImageView mPortrait;
    @BindView(R.id.type_icon)
    ImageView mTypeIcon;
    @BindView(R.id.teacher_or_student_view)
    TextView mTeacherOrStudentTv;
    @BindView(R.id.mine_teacher_or_student_count)
    TextView mTeacherOrStudentCntTv;

    @BindView(R.id.mine_follow_count)
    TextView mFollowCntTv;
    @BindView(R.id.mine_fans_count)
    TextView mFansCntTv;
    @BindView(R.id.new_fans_tag)
    ImageView mNewFansTagView;
    @BindView(R.id.mine_student_panel)
    View mIAmStudentView; // 我是学员 按钮
    @BindView(R.id.mine_apply_teacher)
    View mApplyTeacherView;
    @BindView(R.id.not_login_v)
    CommonNotLoginView mNotLoginView;

    /**
     * Created in initView; onRetry checks for null because it may be called before a view exists.
     */
    private CommonRequestUtils requestUtils;

    // 是否是学员
    private boolean isStudent;

    /**
     * Built in initView with the host activity; the share listener below uses it, which works
     * because the dialog that triggers the listener is also created in initView.
     */
    private ShareHelper shareHelper;
    /**
     * Host callback for the tab's unread marker; only set when the attached context implements
     * MineEventListener, otherwise it stays null.
     */
    private MineEventListener tabListener;
    private ShareOptionsDialog shareDialog;
    /**
     * Holds the fans count the user last saw, for one user id, and is the baseline
     * refreshUnreadTag compares against.
     */
    private ReadStateStore fansReadStore;

    /**
     * Receives choices from shareDialog: share targets go to shareHelper.shareApp, and option 2
     * copies the app link that shareHelper builds.
     */
    private ShareOptionsDialog.OptionListener shareListener = new ShareOptionsDialog.OptionListener() {
        @Override
        public void onShareClick(int type) {
            // The type comes straight from the dialog and is passed through unchanged.
            shareHelper.shareApp(type);
        }

        @Override
        public void onOptionClick(int option) {
            if (option == 2) {
                // 复制链接
                AppUtils.copyToClipboard(mContext, shareHelper.buildAppUrl());
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before initView because initView writes to the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is guarded, so a host without the interface leaves tabListener unset rather
        // than failing on attach.
        if (context instanceof MineEventListener) {
            tabListener = (MineEventListener) context;
        }
    }

    private void initView() {
        mNotLoginView.setHint("\u767b\u5f55\u53d1\u73b0\u66f4\u591a\u7cbe\u5f69");
        // User type 2 is treated as a student; the result is cached for this view and read later
        // by refreshUserInfo and onClick.
        isStudent = App.getInstance().getServiceManager().getUserType() == 2;
        shareHelper = new ShareHelper(getActivity());
        requestUtils = new CommonRequestUtils(mContext);
        // The store is opened for the user id that is current when the view is created.
        fansReadStore = new ReadStateStore(mContext, App.getInstance().getServiceManager().getUserId());
        shareDialog = new ShareOptionsDialog(mContext, shareListener, 2);
        // Exactly one of the student entry and the apply-for-teacher entry is visible. The role
        // label is only changed for students, so non-students keep the layout's own text.
        if (isStudent) {
            mTeacherOrStudentTv.setText(R.string.mine_student);
            mIAmStudentView.setVisibility(View.VISIBLE);
            mApplyTeacherView.setVisibility(View.GONE);
        } else {
            mIAmStudentView.setVisibility(View.GONE);
            mApplyTeacherView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the current values from the user manager into the header views, then recomputes the
     * new-fans marker.
     */
    private void refreshUserInfo() {
        AppLog.info(TAG, "----->refreshUserInfoUI");

        try {
            UserManager sm = App.getInstance().getServiceManager();
            mNameView.setText(sm.getNickname());
            UserTypeUtils.showTypeIcon(mTypeIcon, sm.getUserType(), sm.getUserId());
            // 加载头像
            String imgUrl = sm.getPortraitUrl();
            ImageLoader2.Companion.getInstance().loadImage(mContext, imgUrl, mPortrait);
            if (isStudent) {
                // Counts are concatenated with "" so setText receives a String; an int would be
                // taken as a string resource id.
                mTeacherOrStudentCntTv.setText(sm.getStudentCount() + "");
            } else {
                mTeacherOrStudentCntTv.setText(sm.getTeacherCount() + "");
            }
            mFollowCntTv.setText(sm.getFollowCount() + "");
            mFansCntTv.setText(sm.getFansCount() + "");
            refreshUnreadTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks new fans when the current count exceeds the stored one. With 10 stored and 12 now, 12
     * > 10 shows the tag and calls onShowUnreadTag; after the fans list stores 12, the next
     * refresh hides it. A count below the stored value also hides it.
     */
    private void refreshUnreadTag() {
        AppLog.info(TAG, "----->refreshMineUnreadTag");
        UserManager serviceM = App.getInstance().getServiceManager();
        boolean hasNewMsg = false;
        int lastReadFansCnt = fansReadStore.getLastReadFansCount();
        int newFansCnt = serviceM.getFansCount();
        AppLog.info(TAG, "----->lastReadFansCnt: " + lastReadFansCnt);
        AppLog.info(TAG, "----->newFansCnt: " + newFansCnt);
        if (newFansCnt > lastReadFansCnt) {
            // 显示 有新粉丝
            hasNewMsg = true;
            mNewFansTagView.setVisibility(View.VISIBLE);
        } else {
            mNewFansTagView.setVisibility(View.GONE);
        }
        // Mirrors the in-page tag on the host's tab so both always agree.
        if (hasNewMsg) {
            tabListener.onShowUnreadTag();
        } else {
            tabListener.onHideUnreadTag();
        }
    }

    private void openProfile() {
        String userId = App.getInstance().getServiceManager().getUserId();
        PageNavigator.getInstance().openHomePageByUserId(mContext, userId);
    }

    private void openScan() {
        PageNavigator.getInstance().openQRCapture(getActivity());
    }

    /**
     * Every id listed here reaches this one method through the binding, which dispatches on the
     * clicked view's id; an id added here needs a matching case or it falls through to default.
     */
    @OnClick({R.id.mine_member_state, R.id.menu_notification, R.id.menu_scan, R.id.mine_apply_teacher,
            R.id.mine_header_container, R.id.mine_wallet, R.id.mine_student_panel, R.id.teacher_or_student_number_view,
            R.id.mine_my_qr_code, R.id.mine_setting, R.id.mine_invite_friend, R.id.mine_favor, R.id.mine_deal_manager,
            R.id.follow_number_view, R.id.fans_number_view
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_scan: {
                // 检查是否有相机权限
                if (!AppUtils.hasPermission(getActivity(), "android.permission.CAMERA")) {
                    // Uses request code 20003; when the permission is still missing, the scan only
                    // opens later from onRequestPermissionsResult, if it is granted.
                    AppUtils.requestPermission(this, "android.permission.CAMERA", 20003);
                } else {
                    openScan();
                }
                break;
            }
            case R.id.menu_notification: {
                PageNavigator.getInstance().openMsgScroll(mContext);
                break;
            }
            case R.id.mine_header_container: {
                // 头像区域
                openProfile();
                break;
            }
            case R.id.mine_student_panel: {
                // The panel is hidden for non-students in initView, and this check also ignores
                // the click for them.
                if (isStudent) {
                    PageNavigator.getInstance().openStudentPanel(mContext);
                }
                break;
            }
            case R.id.mine_apply_teacher: {
                // 成为老师区域
                if (!isStudent) {
                    // Applying as a teacher needs a bound phone, so an account without one is
                    // shown the bind-phone dialog instead.
                    if (App.getInstance().getServiceManager().isPhoneBound()) {
                        // 已绑定手机, 申请老师
                        new ApplyTeacherDialogFragment().show(getActivity().getSupportFragmentManager(), ApplyTeacherDialogFragment.TAG);
                    } else {
                        // 未绑定手机, 绑定手机
                        new BindPhoneDialogFragment().show(getActivity().getSupportFragmentManager(), BindPhoneDialogFragment.TAG);
                    }
                }
                break;
            }
            case R.id.teacher_or_student_number_view: {
                // 老师或学员区域
                if (isStudent) {
                    // 打开学员列表
                    PageNavigator.getInstance().openStudentList(mContext);
                } else {
                    // 打开老师列表
                    PageNavigator.getInstance().openTeacherList(mContext);
                }
                break;
            }
            case R.id.follow_number_view: {
                // 打开(我的)关注列表
                PageNavigator.getInstance().openFollowList(mContext, App.getInstance().getServiceManager().getUserId());
                break;
            }
            case R.id.fans_number_view: {
                // 打开粉丝列表
                UserManager sm = App.getInstance().getServiceManager();
                // Stores the current count as seen before opening the list, so the next
                // refreshUnreadTag hides the new-fans marker.
                fansReadStore.setLastReadFansCount(sm.getFansCount());
                PageNavigator.getInstance().openFansList(mContext, sm.getUserId());
                break;
            }
            case R.id.mine_my_qr_code: {
                // 我的二维码
                PageNavigator.getInstance().openMyQRCode(mContext);
                break;
            }
            case R.id.mine_wallet: {
                // 我的钱包
                PageNavigator.getInstance().openMyWallet(mContext);
                break;
            }
            case R.id.mine_member_state: {
                // 会员状态
                PageNavigator.getInstance().openMemberState(mContext);
                break;
            }
            case R.id.mine_deal_manager: {
                // 交易管理
                PageNavigator.getInstance().openDealPanel(mContext);
                break;
            }
            case R.id.mine_setting: {
                // 设置
                PageNavigator.getInstance().openSettings(mContext);
                break;
            }
            case R.id.mine_favor: {
                // 我的收藏
                PageNavigator.getInstance().openMyCollection(mContext);
                break;
            }
            case R.id.mine_invite_friend: {
                // The dialog is created once in initView and reused for each tap.
                shareDialog.show();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the camera request sent from the scan button is handled. Exactly one granted result
        // opens the scanner; an empty array, which the platform delivers when the request is
        // interrupted, goes to the denied branch.
        if (requestCode == 20003) {
            // 请求CAMERA的回调
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppLog.info(TAG, "----->checkMyPermission CAMERA OK");
                openScan();
            } else {
                // Permission Denied
                AppUtils.showPermissionDenied(getActivity(), getString(R.string.permission_camera));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.info(TAG, "----->onPause");
    }

    @Override
    public void onReload() {
        // Re-reads user info into the views; onRetry below only asks for new counts and does not
        // update any view itself.
        AppLog.info(TAG, "----->onTabShow");
        refreshUserInfo();
    }

    @Override
    public void onRetry() {
        AppLog.info(TAG, "----->onTabHide");
        // requestUtils exists only after initView has run.
        if (requestUtils != null) {
            requestUtils.requestNewCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.info(TAG, "----->onResume");
        // Login state is checked on each resume, so signing in or out elsewhere updates the
        // overlay when the user returns here.
        boolean isLogin = App.getInstance().getServiceManager().isLogin();
        mNotLoginView.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        // Runs on each resume so counts and the new-fans marker reflect changes made on other
        // screens, such as opening the fans list.
        refreshUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners; they must not be used after this, although
        // the fragment object itself may live on.
        unbinder.unbind();
    }
}
