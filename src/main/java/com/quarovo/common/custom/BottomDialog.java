/*
 * Builds a dialog anchored to the bottom edge at full screen width, either from a caller's layout
 * or from a list of option rows. Each constructor stores its inputs and calls init(), which
 * creates the AlertDialog and inflates the root view at once; showDialog() later shows it,
 * installs that view and sizes the window. In option-list mode every row carries its index as a
 * tag, and one shared click listener passes that index to OptionsClickListener, while a separate
 * cancel row dismisses the dialog. In custom-layout mode the BindClickListener receives the
 * inflated root and wires its own clicks.
 */
package com.quarovo.common.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarovo.common.R;
import com.quarovo.common.utils.MetricUtils;

/**
 * 底部弹出的选项对话框
 */
public class BottomDialog {

    private Context mContext;
    private AlertDialog mDialog;

    OptionsClickListener mOptionsClickListener;
    private BindClickListener mBindClickListener;

    private View mRootView;
    private int mLayoutId;
    private int[] mOptionsIcons;
    private String[] mOptionsNames;
    private int[] mOptionsNameResIds;

    /**
     * Applied in showDialog(); only the custom-layout constructor changes these, so option-list
     * dialogs are always cancelable by back press and by outside touch.
     */
    private boolean isCancelable = true;
    private boolean isCancelTouchOutside = true;

    /**
     *
     * @param context
     * @param layoutId
     * @param optionsClickListener
     * @param cancelable 是否可以点返回键取消掉
     * @param cancelTouchOutside 点外层位置：true 取消，false：不取消
     */
    public BottomDialog(Context context, int layoutId, BindClickListener optionsClickListener,
                        boolean cancelable, boolean cancelTouchOutside) {
        mContext = context;
        mLayoutId = layoutId;
        mBindClickListener = optionsClickListener;

        isCancelable = cancelable;
        isCancelTouchOutside = cancelTouchOutside;

        init();
    }

    /**
     * The ints are string resource ids; init() prefers them over mOptionsNames, and no icons are
     * shown with them.
     */
    public BottomDialog(Context context, int[] optionsNames,
                        OptionsClickListener optionsClickListener) {
        mContext = context;
        mOptionsNameResIds = optionsNames;
        mOptionsClickListener = optionsClickListener;
        init();
    }

    /**
     * Icons pair with names by index, but the row count comes from the names, so extra icons are
     * ignored and rows past the icons' length get none.
     */
    public BottomDialog(Context context, int[] optionsIcons, String[] optionsNames,
                        OptionsClickListener optionsClickListener) {
        mContext = context;
        mOptionsIcons = optionsIcons;
        mOptionsNames = optionsNames;
        mOptionsClickListener = optionsClickListener;
        init();
    }

    public BottomDialog(Context context, String[] optionsNames,
                        OptionsClickListener optionsClickListener) {
        mContext = context;
        mOptionsNames = optionsNames;
        mOptionsClickListener = optionsClickListener;
        init();
    }

    private void init() {
        mDialog = new AlertDialog.Builder(mContext, R.style.MyBottomDialogStyle).create();
        if (mLayoutId != 0) {
            mRootView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
            if (mBindClickListener != null) {
                mBindClickListener.bindClickListener(mRootView);
            }
        } else {
            mRootView = LayoutInflater.from(mContext).inflate(R.layout.bottom_dialog_layout, null);
            LinearLayout optionsView = (LinearLayout) mRootView.findViewById(R.id.options_view);

            // Res ids win when non-empty, else names; with neither, length stays 0 and only the
            // cancel row appears.
            int length = 0;
            boolean isNameRes = false;
            if (mOptionsNameResIds != null && mOptionsNameResIds.length > 0) {
                length = mOptionsNameResIds.length;
                isNameRes = true;
            } else if (mOptionsNames != null && mOptionsNames.length > 0) {
                length = mOptionsNames.length;
            }
            for (int i = 0; i < length; i++) {
                View item = LayoutInflater.from(mContext).inflate(R.layout.bottom_dialog_item, null);
                // The tag is the row index that mOnClickListener reads back, e.g. the third row
                // reports 2.
                item.setTag(i);
                item.setOnClickListener(mOnClickListener);
                TextView title = (TextView) item.findViewById(R.id.options_title);
                ImageView icon = (ImageView) item.findViewById(R.id.options_icon);
                if (isNameRes) {
                    title.setText(mOptionsNameResIds[i]);
                } else {
                    String name = mOptionsNames[i];
                    // A null or empty name leaves the title as the item layout defines it.
                    if (!TextUtils.isEmpty(name)) {
                        title.setText(name);
                    }
                }
                try {
                    if (mOptionsIcons != null && i < mOptionsIcons.length) {
                        icon.setImageResource(mOptionsIcons[i]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                optionsView.addView(item);
            }
            // cancel
            mRootView.findViewById(R.id.options_cancel_view).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only dismisses; OptionsClickListener is not told.
                            dismissDialog();
                        }
            });
        }
    }

    public void showDialog() {
        if (mDialog != null) {
            // The content view, cancel flags and window size are set after show() on every call,
            // so showing again reapplies them.
            mDialog.show();
            mDialog.setContentView(mRootView);
            mDialog.setCancelable(isCancelable);
            mDialog.setCanceledOnTouchOutside(isCancelTouchOutside);
            //调整对话框的整个大小
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            MetricUtils metricUtils = new MetricUtils(mContext);
            int screenWidth = metricUtils.getScreenWidth();
            window.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Option clicks do not dismiss the dialog, so the listener must call dismissDialog()
            // if the dialog should close.
            int which = (int) v.getTag();
            if (mOptionsClickListener != null) {
                mOptionsClickListener.onOptionsClick(which);
            }
        }
    };

    public interface OptionsClickListener {
        void onOptionsClick(int which);
    }

    /**
     * 需要自己绑定过程
     */
    public interface BindClickListener {
        /**
         * Called once from init(), before the dialog is shown, with the freshly inflated custom
         * root.
         */
        void bindClickListener(View rootView);
    }
}
