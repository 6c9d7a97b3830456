package com.quarovo.student.ui.works;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.switchbutton.SwitchButton;

/**
 * Binds the upload form of UploadWorksActivity; the picture, the selectors and the help text all
 * call its onClick. Every id is required.
 */
public class UploadWorksActivity_ViewBinding implements Unbinder {
  private UploadWorksActivity target;

  public UploadWorksActivity_ViewBinding(final UploadWorksActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.upload_works_container_sv, "field 'mScrollView'", ScrollView.class);
    target.mTitleEditText = Utils.findRequiredViewAsType(source, R.id.upload_works_name_et, "field 'mTitleEditText'", EditText.class);
    target.mCategoryTv = Utils.findRequiredViewAsType(source, R.id.upload_works_select_category_tv, "field 'mCategoryTv'", TextView.class);
    target.mFreightEt = Utils.findRequiredViewAsType(source, R.id.upload_works_freight_et, "field 'mFreightEt'", EditText.class);
    target.mGalleryTv = Utils.findRequiredViewAsType(source, R.id.upload_works_select_gallery_tv, "field 'mGalleryTv'", TextView.class);
    target.mTimeSpinner = Utils.findRequiredViewAsType(source, R.id.upload_works_year_spinner, "field 'mTimeSpinner'", Spinner.class);
    target.mIntroduceTv = Utils.findRequiredViewAsType(source, R.id.upload_works_select_introduce_tv, "field 'mIntroduceTv'", TextView.class);
    target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.upload_works_select_size_tv, "field 'mSizeTv'", TextView.class);
    target.mSaleSb = Utils.findRequiredViewAsType(source, R.id.upload_works_sale_sb, "field 'mSaleSb'", SwitchButton.class);
    target.mSaleContainer = Utils.findRequiredView(source, R.id.upload_works_sale_container, "field 'mSaleContainer'");
    target.mPriceEt = Utils.findRequiredViewAsType(source, R.id.upload_works_price_et, "field 'mPriceEt'", EditText.class);
    target.mMountSb = Utils.findRequiredViewAsType(source, R.id.upload_works_mount_sb, "field 'mMountSb'", SwitchButton.class);
    target.mCertificationSb = Utils.findRequiredViewAsType(source, R.id.upload_works_certification_sb, "field 'mCertificationSb'", SwitchButton.class);
    target.mSaleSceneTv = Utils.findRequiredViewAsType(source, R.id.upload_works_sale_scene_tv, "field 'mSaleSceneTv'", TextView.class);
    target.mPicView = Utils.findRequiredView(source, R.id.pic_view, "field 'mPicView'");
    target.mWorksImage = Utils.findRequiredViewAsType(source, R.id.works_img, "field 'mWorksImage'", ImageView.class);
    target.mSelectPicView = Utils.findRequiredView(source, R.id.select_pic_view, "field 'mSelectPicView'");

    DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    Utils.findRequiredView(source, R.id.works_img, "method 'onClick'").setOnClickListener(clickListener);
    Utils.findRequiredView(source, R.id.select_pic_view, "method 'onClick'").setOnClickListener(clickListener);
    Utils.findRequiredView(source, R.id.upload_works_select_category_container, "method 'onClick'").setOnClickListener(clickListener);
    Utils.findRequiredView(source, R.id.upload_works_select_gallery_container, "method 'onClick'").setOnClickListener(clickListener);
    Utils.findRequiredView(source, R.id.upload_works_select_introduce_container, "method 'onClick'").setOnClickListener(clickListener);
    Utils.findRequiredView(source, R.id.upload_works_select_size_container, "method 'onClick'").setOnClickListener(clickListener);
    Utils.findRequiredView(source, R.id.upload_works_select_sale_scene_container, "method 'onClick'").setOnClickListener(clickListener);
    Utils.findRequiredView(source, R.id.upload_works_help_tv, "method 'onClick'").setOnClickListener(clickListener);
    Utils.findRequiredView(source, R.id.delete_pic_btn, "method 'onClick'").setOnClickListener(clickListener);
  }

  @Override
  public void unbind() {
    UploadWorksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mScrollView = null;
    target.mTitleEditText = null;
    target.mCategoryTv = null;
    target.mFreightEt = null;
    target.mGalleryTv = null;
    target.mTimeSpinner = null;
    target.mIntroduceTv = null;
    target.mSizeTv = null;
    target.mSaleSb = null;
    target.mSaleContainer = null;
    target.mPriceEt = null;
    target.mMountSb = null;
    target.mCertificationSb = null;
    target.mSaleSceneTv = null;
    target.mPicView = null;
    target.mWorksImage = null;
    target.mSelectPicView = null;
  }
}
