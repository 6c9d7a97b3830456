/*
 * Connects the merchant-status screen's views to fields of the given activity. These cover the
 * toolbar title, the refresh layout, the status icon and messages, the store details, the licence
 * image, a grid of store covers and the resubmit controls. The constructor needs the inflated
 * layout to contain every id, since each lookup is required and fails if an id is absent. unbind
 * sets all fifteen fields back to null and may run only once. No click handlers are attached here.
 */
package com.quarovo.student.ui.mount;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class MyMountActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only until unbind, which uses a null value to catch repeated calls.
     */
    private MyMountActivity target;

    public MyMountActivity_ViewBinding(MyMountActivity target, View view) {
        this.target = target;
        target.mToolbarTitleTv = Utils.findRequiredViewAsType(view, R.id.tool_bar_title, "field 'mToolbarTitleTv'", TextView.class);
        // The refresh layout uses the app's own MySwipeRefreshLayout type, so the view in the
        // layout must be that class or the cast fails.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
        // The status icon is bound as a plain View, so any widget type works there.
        target.mStateIconV = Utils.findRequiredView(view, R.id.my_mount_state_icon_v, "field 'mStateIconV'");
        target.mStateMessageTv = Utils.findRequiredViewAsType(view, R.id.my_mount_state_message_tv, "field 'mStateMessageTv'", TextView.class);
        target.mStateTv = Utils.findRequiredViewAsType(view, R.id.my_mount_state_tv, "field 'mStateTv'", TextView.class);
        target.mCommercialNameTv = Utils.findRequiredViewAsType(view, R.id.my_mount_commercial_name_tv, "field 'mCommercialNameTv'", TextView.class);
        target.mCommercialAddressTv = Utils.findRequiredViewAsType(view, R.id.my_mount_commercial_address_tv, "field 'mCommercialAddressTv'", TextView.class);
        target.mCommercialPhoneTv = Utils.findRequiredViewAsType(view, R.id.my_mount_commercial_phone_tv, "field 'mCommercialPhoneTv'", TextView.class);
        target.mOpenTimeTv = Utils.findRequiredViewAsType(view, R.id.my_mount_open_time_tv, "field 'mOpenTimeTv'", TextView.class);
        target.mLicenseNumberTv = Utils.findRequiredViewAsType(view, R.id.my_mount_license_number_tv, "field 'mLicenseNumberTv'", TextView.class);
        target.mSubmitTimeTv = Utils.findRequiredViewAsType(view, R.id.my_mount_submit_time_tv, "field 'mSubmitTimeTv'", TextView.class);
        target.mLicenseCoverIv = Utils.findRequiredViewAsType(view, R.id.my_mount_license_cover_iv, "field 'mLicenseCoverIv'", ImageView.class);
        // The store covers sit in the AndroidX GridLayout, not the framework one; the layout must
        // use the same class for the cast to succeed.
        target.mStoreCoverContainer = Utils.findRequiredViewAsType(view, R.id.my_mount_store_cover_container, "field 'mStoreCoverContainer'", GridLayout.class);
        target.mNeedChangeTv = Utils.findRequiredViewAsType(view, R.id.my_mount_change_tv, "field 'mNeedChangeTv'", TextView.class);
        target.mResubmitBtn = Utils.findRequiredViewAsType(view, R.id.my_mount_resubmit_btn, "field 'mResubmitBtn'", Button.class);
    }

    @Override
    public void unbind() {
        MyMountActivity target = this.target;
        // Unbinding twice throws an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer refers to the activity.
        this.target = null;
        // Each field is set to null so the views are not held after the screen goes away.
        target.mToolbarTitleTv = null;
        target.mSwipeRefreshLayout = null;
        target.mStateIconV = null;
        target.mStateMessageTv = null;
        target.mStateTv = null;
        target.mCommercialNameTv = null;
        target.mCommercialAddressTv = null;
        target.mCommercialPhoneTv = null;
        target.mOpenTimeTv = null;
        target.mLicenseNumberTv = null;
        target.mSubmitTimeTv = null;
        target.mLicenseCoverIv = null;
        target.mStoreCoverContainer = null;
        target.mNeedChangeTv = null;
        target.mResubmitBtn = null;
    }
}
