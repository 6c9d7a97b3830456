/*
 * Connects MineFragment's annotated fields and its click handler to the inflated layout. The
 * constructor first lets the base class bind its own members. It then looks up each required view,
 * assigns the 13 field bindings, and attaches a debouncing click listener to each of the 15
 * clickable views, all calling the fragment's single onClick. Each clickable view is also kept in
 * a private field so that unbind can detach its listener. unbind clears the fragment's fields,
 * removes the listeners and finally lets the base class release its bindings.
 */
package com.quarovo.student.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseMainFragment_ViewBinding;
import com.quarovo.student.custom.CommonNotLoginView;

public class MineFragment_ViewBinding extends BaseMainFragment_ViewBinding {
    /**
     * Held until unbind; a null value marks that the bindings were already cleared.
     */
    private MineFragment target;

    /**
     * These view fields exist so unbind can remove their listeners. Three of these views are also
     * assigned to fragment fields; the rest are click targets only.
     */
    private View headerContainerView;
    private View studentPanelView;
    private View applyTeacherView;
    private View scanView;
    private View notificationView;
    private View myQrCodeView;
    private View settingView;
    private View teacherOrStudentNumberView;
    private View followNumberView;
    private View fansNumberView;
    private View memberStateView;
    private View walletView;
    private View dealManagerView;
    private View favorView;
    private View inviteFriendView;

    /**
     * target is final so the anonymous listeners can capture it.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        // The base binding runs first, so base-class fields are set before this class touches the
        // fragment.
        super(target, source);

        this.target = target;

        target.mCustomToolbar = Utils.findRequiredView(source, R.id.custom_tool_bar, "field 'mCustomToolbar'");
        // The description names both the field and the method, so a missing view reports both in
        // its error.
        View view = Utils.findRequiredView(source, R.id.mine_header_container, "field 'mHeaderContainerV' and method 'onClick'");
        target.mHeaderContainerV = view;
        headerContainerView = view;
        // The debouncing listener ignores further clicks until the main thread runs the re-enable
        // step it posts, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view is passed on so onClick can dispatch on its id.
                target.onClick(v);
            }
        });
        // The typed lookup also checks the view's class and fails if the layout uses a different
        // widget type at this id.
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mNameView'", TextView.class);
        target.mPortrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'mPortrait'", ImageView.class);
        target.mTypeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'mTypeIcon'", ImageView.class);
        target.mTeacherOrStudentTv = Utils.findRequiredViewAsType(source, R.id.teacher_or_student_view, "field 'mTeacherOrStudentTv'", TextView.class);
        target.mTeacherOrStudentCntTv = Utils.findRequiredViewAsType(source, R.id.mine_teacher_or_student_count, "field 'mTeacherOrStudentCntTv'", TextView.class);
        target.mFollowCntTv = Utils.findRequiredViewAsType(source, R.id.mine_follow_count, "field 'mFollowCntTv'", TextView.class);
        target.mFansCntTv = Utils.findRequiredViewAsType(source, R.id.mine_fans_count, "field 'mFansCntTv'", TextView.class);
        target.mNewFansTagView = Utils.findRequiredViewAsType(source, R.id.new_fans_tag, "field 'mNewFansTagView'", ImageView.class);
        // The same local variable is reused for each clickable view; its value is copied into its
        // own field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.mine_student_panel, "field 'mIAmStudentView' and method 'onClick'");
        target.mIAmStudentView = view;
        studentPanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_apply_teacher, "field 'mApplyTeacherView' and method 'onClick'");
        target.mApplyTeacherView = view;
        applyTeacherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The app's own view type is checked the same way as the standard widgets.
        target.mNotLoginView = Utils.findRequiredViewAsType(source, R.id.not_login_v, "field 'mNotLoginView'", CommonNotLoginView.class);
        // Views bound only for clicks get "method 'onClick'" as their description and no fragment
        // field.
        view = Utils.findRequiredView(source, R.id.menu_scan, "method 'onClick'");
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_notification, "method 'onClick'");
        notificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_my_qr_code, "method 'onClick'");
        myQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onClick'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.teacher_or_student_number_view, "method 'onClick'");
        teacherOrStudentNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.follow_number_view, "method 'onClick'");
        followNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A click on this view is what stores the seen fans count in the fragment.
        view = Utils.findRequiredView(source, R.id.fans_number_view, "method 'onClick'");
        fansNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_member_state, "method 'onClick'");
        memberStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_wallet, "method 'onClick'");
        walletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_deal_manager, "method 'onClick'");
        dealManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_favor, "method 'onClick'");
        favorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the last clickable view; together with the others it matches the id list in the
        // fragment's OnClick annotation.
        view = Utils.findRequiredView(source, R.id.mine_invite_friend, "method 'onClick'");
        inviteFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Nulling target before anything else makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields are cleared first, so the fragment holds no view references after
        // unbind.
        target.mCustomToolbar = null;
        target.mHeaderContainerV = null;
        target.mNameView = null;
        target.mPortrait = null;
        target.mTypeIcon = null;
        target.mTeacherOrStudentTv = null;
        target.mTeacherOrStudentCntTv = null;
        target.mFollowCntTv = null;
        target.mFansCntTv = null;
        target.mNewFansTagView = null;
        target.mIAmStudentView = null;
        target.mApplyTeacherView = null;
        target.mNotLoginView = null;

        // Each listener is removed before its reference is dropped; otherwise a surviving view
        // would keep calling the captured fragment's onClick.
        headerContainerView.setOnClickListener(null);
        headerContainerView = null;
        studentPanelView.setOnClickListener(null);
        studentPanelView = null;
        applyTeacherView.setOnClickListener(null);
        applyTeacherView = null;
        scanView.setOnClickListener(null);
        scanView = null;
        notificationView.setOnClickListener(null);
        notificationView = null;
        myQrCodeView.setOnClickListener(null);
        myQrCodeView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        teacherOrStudentNumberView.setOnClickListener(null);
        teacherOrStudentNumberView = null;
        followNumberView.setOnClickListener(null);
        followNumberView = null;
        fansNumberView.setOnClickListener(null);
        fansNumberView = null;
        memberStateView.setOnClickListener(null);
        memberStateView = null;
        walletView.setOnClickListener(null);
        walletView = null;
        dealManagerView.setOnClickListener(null);
        dealManagerView = null;
        favorView.setOnClickListener(null);
        favorView = null;
        inviteFriendView.setOnClickListener(null);
        inviteFriendView = null;

        // Base bindings are released last, the reverse of the constructor, which bound them first.
        super.unbind();
    }
}
