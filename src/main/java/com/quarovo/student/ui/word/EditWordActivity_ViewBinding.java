/*
 * Wires eight views of the EditWordActivity layout into the activity's fields and later clears
 * them. The constructor looks each view up by id in the source view and fails, naming the field,
 * if a required view is missing or has the wrong type. unbind nulls the same fields so the views
 * are no longer held, and it may run only once.
 */
package com.quarovo.student.ui.word;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class EditWordActivity_ViewBinding implements Unbinder {
    private EditWordActivity target;

    public EditWordActivity_ViewBinding(EditWordActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
        target.mLastCoverIv = Utils.findRequiredViewAsType(source, R.id.edit_word_last_cover_iv, "field 'mLastCoverIv'", ImageView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.edit_word_content_tv, "field 'mContentTv'", TextView.class);
        // Bound as a plain View with no type check, as are mSelectPicView, mDeleteBtn and
        // mPicView.
        target.mPicContainer = Utils.findRequiredView(source, R.id.pic_view_container, "field 'mPicContainer'");
        target.mWordImage = Utils.findRequiredViewAsType(source, R.id.word_img, "field 'mWordImage'", ImageView.class);
        target.mSelectPicView = Utils.findRequiredView(source, R.id.select_pic_view, "field 'mSelectPicView'");
        target.mDeleteBtn = Utils.findRequiredView(source, R.id.delete_pic_btn, "field 'mDeleteBtn'");
        target.mPicView = Utils.findRequiredView(source, R.id.pic_view, "field 'mPicView'");
    }

    @Override
    public void unbind() {
        EditWordActivity target = this.target;
        // A second unbind throws, since the first one cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mLastCoverIv = null;
        target.mContentTv = null;
        target.mPicContainer = null;
        target.mWordImage = null;
        target.mSelectPicView = null;
        target.mDeleteBtn = null;
        target.mPicView = null;
    }
}
