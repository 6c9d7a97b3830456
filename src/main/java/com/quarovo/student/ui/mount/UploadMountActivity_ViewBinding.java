/*
 * Connects the merchant application form's views to fields of the given activity. These include
 * text inputs for name, detailed address, phone and licence number, and pickers for address and
 * opening time. A licence picture slot and a list of selected images are bound as well. Each
 * lookup is required, so the inflated layout must contain every id. unbind clears all fifteen
 * fields and may run only once. No listeners are set here.
 */
package com.quarovo.student.ui.mount;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class UploadMountActivity_ViewBinding implements Unbinder {
    private UploadMountActivity target;

    public UploadMountActivity_ViewBinding(UploadMountActivity target, View view) {
        this.target = target;
        target.mToolbarTitle = Utils.findRequiredViewAsType(view, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
        target.mNameEt = Utils.findRequiredViewAsType(view, R.id.upload_mount_commercial_name_et, "field 'mNameEt'", EditText.class);
        target.mAddressContainer = Utils.findRequiredView(view, R.id.upload_mount_address_container, "field 'mAddressContainer'");
        // The address field is bound as a TextView, so the view with this id must be a TextView or
        // a subclass.
        target.mAddressTv = Utils.findRequiredViewAsType(view, R.id.upload_mount_address_iv, "field 'mAddressTv'", TextView.class);
        target.mDetailAddressEt = Utils.findRequiredViewAsType(view, R.id.upload_mount_detail_address_et, "field 'mDetailAddressEt'", EditText.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(view, R.id.upload_mount_phone_et, "field 'mPhoneEt'", EditText.class);
        target.mLicenseEt = Utils.findRequiredViewAsType(view, R.id.upload_mount_license_number_et, "field 'mLicenseEt'", EditText.class);
        target.mOpenTimeContainer = Utils.findRequiredView(view, R.id.upload_mount_open_time_container, "field 'mOpenTimeContainer'");
        target.mOpenTimeTv = Utils.findRequiredViewAsType(view, R.id.upload_mount_open_time_tv, "field 'mOpenTimeTv'", TextView.class);
        target.mLicenseDemoTv = Utils.findRequiredViewAsType(view, R.id.upload_mount_license_demo_tv, "field 'mLicenseDemoTv'", TextView.class);
        // These four use generic ids, and the lookup takes the first view in the tree with each
        // id, so they must be unique within this layout.
        target.mLicensePicContainer = Utils.findRequiredView(view, R.id.pic_container, "field 'mLicensePicContainer'");
        target.mLicensePicInnerContainer = Utils.findRequiredView(view, R.id.pic_view, "field 'mLicensePicInnerContainer'");
        target.mLicenseIv = Utils.findRequiredViewAsType(view, R.id.select_image, "field 'mLicenseIv'", ImageView.class);
        // The delete control is bound as a plain View, so any clickable widget fits.
        target.mLicenseDeleteBtn = Utils.findRequiredView(view, R.id.delete_selected_btn, "field 'mLicenseDeleteBtn'");
        // The selected images are shown by a RecyclerView whose adapter is not set here.
        target.mSelectedRecyclerView = Utils.findRequiredViewAsType(view, R.id.upload_mount_selected_view, "field 'mSelectedRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UploadMountActivity target = this.target;
        // Unbinding twice throws an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding drops its reference to the activity before the views are
        // released.
        this.target = null;
        target.mToolbarTitle = null;
        target.mNameEt = null;
        target.mAddressContainer = null;
        target.mAddressTv = null;
        target.mDetailAddressEt = null;
        target.mPhoneEt = null;
        target.mLicenseEt = null;
        target.mOpenTimeContainer = null;
        target.mOpenTimeTv = null;
        target.mLicenseDemoTv = null;
        target.mLicensePicContainer = null;
        target.mLicensePicInnerContainer = null;
        target.mLicenseIv = null;
        target.mLicenseDeleteBtn = null;
        target.mSelectedRecyclerView = null;
    }
}
