/*
 * Connects the store detail screen's views to fields of the given activity: name, cover, location,
 * phone, opening time, an image container and an add button. No listeners are set here, so the
 * activity wires its own clicks. The layout must contain every id, because each lookup is
 * required.
 */
package com.quarovo.student.ui.mount;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class MountDetailActivity_ViewBinding implements Unbinder {
    /**
     * A null value means unbind has already run.
     */
    private MountDetailActivity target;

    public MountDetailActivity_ViewBinding(MountDetailActivity target, View view) {
        this.target = target;
        target.mNameTv = Utils.findRequiredViewAsType(view, R.id.mount_detail_name_tv, "field 'mNameTv'", TextView.class);
        target.mStoreCoverIv = Utils.findRequiredViewAsType(view, R.id.mount_detail_cover_iv, "field 'mStoreCoverIv'", ImageView.class);
        target.mLocationTv = Utils.findRequiredViewAsType(view, R.id.mount_detail_location_tv, "field 'mLocationTv'", TextView.class);
        // Looked up as a plain View, so it is not cast; any widget type with this id fits.
        target.mPhoneV = Utils.findRequiredView(view, R.id.mount_detail_phone_v, "field 'mPhoneV'");
        target.mOpenTimeTv = Utils.findRequiredViewAsType(view, R.id.mount_detail_open_time_tv, "field 'mOpenTimeTv'", TextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(view, R.id.mount_detail_phone_tv, "field 'mPhoneTv'", TextView.class);
        target.mImageContainer = Utils.findRequiredViewAsType(view, R.id.mount_detail_image_container, "field 'mImageContainer'", LinearLayout.class);
        target.mAddBtn = Utils.findRequiredViewAsType(view, R.id.mount_detail_add_btn, "field 'mAddBtn'", Button.class);
    }

    @Override
    public void unbind() {
        MountDetailActivity target = this.target;
        // A second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding drops its own reference to the activity first.
        this.target = null;
        target.mNameTv = null;
        target.mStoreCoverIv = null;
        target.mLocationTv = null;
        target.mPhoneV = null;
        target.mOpenTimeTv = null;
        target.mPhoneTv = null;
        target.mImageContainer = null;
        target.mAddBtn = null;
    }
}
