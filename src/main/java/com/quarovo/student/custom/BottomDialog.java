/*
 * Builds a bottom-anchored AlertDialog, either from a caller's layout or from a list of option
 * rows. All views are built once, in init, from the constructor. showDialog then installs them and
 * sizes the window to the full screen width. Clicking an option row dismisses the dialog first,
 * then reports the row's index to the OptionsClickListener.
 */
package com.quarovo.student.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.utils.MetricUtils;

public class BottomDialog {
	private Context mContext;
	private int mLayoutId;
	private BindClickListener mBindClickListener;
	private OptionsClickListener mOptionsClickListener;
	private AlertDialog mDialog;
	private View mRootView;

	private String[] mOptionsNames;
	private int[] mOptionsIcons;
	private int[] mOptionsNameResIds;
	private boolean isCancelable = true;
	private boolean isCancelTouchOutside = true;

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// The tag is the row index set in init, which maps the click back to the option
			// arrays.
			int position = (int) v.getTag();
			// With no options listener, clicking a row does nothing and leaves the dialog open.
			if (mOptionsClickListener != null) {
				dismissDialog();
				mOptionsClickListener.onOptionsClick(position);
			}
		}
	};

	public BottomDialog(
			final Context context,
			final int layoutId,
			final BindClickListener bindClickListener,
			final boolean isCancelable,
			final boolean isCancelTouchOutside) {
		mContext = context;
		mLayoutId = layoutId;
		mBindClickListener = bindClickListener;
		// Only this layout constructor can change cancel behaviour; the option-list constructors
		// keep both defaults of true.
		this.isCancelable = isCancelable;
		this.isCancelTouchOutside = isCancelTouchOutside;
		init();
	}

	public BottomDialog(
			final Context context,
			final int[] optionsNameResIds,
			final OptionsClickListener optionsClickListener) {

		mContext = context;
		mOptionsNameResIds = optionsNameResIds;
		mOptionsClickListener = optionsClickListener;
		init();
	}

	public BottomDialog(
			final Context context,
			final int[] optionsIcons,
			final String[] optionsNames,
			final OptionsClickListener optionsClickListener) {

		mContext = context;
		mOptionsIcons = optionsIcons;
		mOptionsNames = optionsNames;
		mOptionsClickListener = optionsClickListener;
		init();
	}

	public BottomDialog(
			final Context context,
			final String[] optionsName,
			final OptionsClickListener optionsClickListener
	) {
		mContext = context;
		mOptionsNames = optionsName;
		mOptionsClickListener = optionsClickListener;
		init();
	}

	private void init() {
		mDialog = new AlertDialog.Builder(mContext, R.style.MyBottomDialogStyle).create();

		// init view
		if (mLayoutId != 0) {
			mRootView = LayoutInflater.from(mContext).inflate(mLayoutId, null);

			if (mBindClickListener != null)
				mBindClickListener.bindClickListener(mRootView);

		} else {
			View rootView = LayoutInflater.from(mContext).inflate(R.layout.bottom_dialog_layout, null);
			mRootView = rootView;
			LinearLayout mOptionsLayout = rootView.findViewById(R.id.options_view);
			int count = 0;
			boolean isResIds = false;
			// Resource ids take precedence over names. The row count comes only from ids or names,
			// so icons alone produce no rows.
			if (mOptionsNameResIds != null && mOptionsNameResIds.length > 0) {
				count = mOptionsNameResIds.length;
				isResIds = true;
			} else if (mOptionsNames != null && mOptionsNames.length > 0) {
				count = mOptionsNames.length;
			}

			for (int i = 0; i < count; i++) {
				View item = LayoutInflater.from(mContext).inflate(R.layout.bottom_dialog_item, null);
				item.setTag(i);
				item.setOnClickListener(mOnClickListener);
				TextView mOptionsText = item.findViewById(R.id.options_title);
				ImageView mOptionsImage = item.findViewById(R.id.options_icon);
				if (isResIds) {
					mOptionsText.setText(mOptionsNameResIds[i]);
				} else {
					String optionsName = mOptionsNames[i];
					// An empty or null name leaves the row's title at its layout default.
					if (!TextUtils.isEmpty(optionsName)) {
						mOptionsText.setText(optionsName);
					}
				}
				try {
					// When there are fewer icons than rows, the extra rows keep the layout's
					// default icon.
					if (mOptionsIcons != null && i < mOptionsIcons.length)
						mOptionsImage.setImageResource(mOptionsIcons[i]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				mOptionsLayout.addView(item);
			}

			// The cancel row only dismisses the dialog; no option callback is made.
			rootView.findViewById(R.id.options_cancel_view).setOnClickListener(v -> dismissDialog());
		}
	}

	public void showDialog() {
		if (mDialog != null) {
			// The content view is set after show(), because AlertDialog installs its own layout
			// when first shown and would replace an earlier one.
			mDialog.show();
			mDialog.setContentView(mRootView);
			mDialog.setCancelable(isCancelable);
			mDialog.setCanceledOnTouchOutside(isCancelTouchOutside);
			Window dialogWindow = mDialog.getWindow();
			if (dialogWindow != null) {
				// An empty BitmapDrawable replaces the dialog's default window background.
				dialogWindow.setBackgroundDrawable(new BitmapDrawable());
				dialogWindow.setGravity(Gravity.BOTTOM);
				// Full screen width with wrap-content height, pinned to the bottom edge by the
				// gravity set above.
				dialogWindow.setLayout(new MetricUtils(mContext).getScreenWidth(),
						WindowManager.LayoutParams.WRAP_CONTENT);
			}
		}
	}

	public void dismissDialog() {
		if (mDialog != null) mDialog.dismiss();
	}

	public interface BindClickListener {
		void bindClickListener(View view);
	}

	public interface OptionsClickListener {
		void onOptionsClick(int position);
	}
}
