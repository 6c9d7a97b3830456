/*
 * Binds recommended-teacher items from the adapter's data list into rows of
 * item_category_teacher_recmd. initViewHolder hands off to newViewHolder to build a
 * TeacherViewHolder. Its initView looks up the row's views once, and bindData fills them for a
 * position: portrait, name, works count, city, a coloured recommendation tag, category labels, and
 * a cover image with a colour placeholder. Label names come from the shared mClassifyManager, and
 * row clicks go to mItemClickListener when one is set.
 */
package com.quarovo.student.ui.teacher.category;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.model.TeacherInfo;
import com.quarovo.student.utils.AuctionStatusUtils;
import com.quarovo.student.utils.ClassifyManager;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;

import java.util.ArrayList;

public class RecmdTeacherAdapter extends BaseAdapter {
    /**
     * Receives the clicked adapter position; while it is null, handleItemClick ignores row clicks.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Turns category ids from TeacherInfo.categoryList into label text; built once per adapter
     * with the application instance and shared by all holders.
     */
    private ClassifyManager mClassifyManager = new ClassifyManager(App.getInstance());

    /**
     * 对外提供的接口，用户外部接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public BaseViewHolder initViewHolder(View itemView, int viewType, boolean handleClick) {
        return newViewHolder(itemView, viewType, handleClick);
    }

    /**
     * initViewHolder delegates here; viewType is not used, so every row gets the same
     * TeacherViewHolder.
     */
    public TeacherViewHolder newViewHolder(View itemView, int viewType, boolean handleClick) {
        return new TeacherViewHolder(itemView, handleClick);
    }

    @Override
    public int getContentViewLayout(int viewType) {
        // One layout for every view type, matching the single holder type built in newViewHolder.
        return R.layout.item_category_teacher_recmd;
    }

    protected RecmdTeacherAdapter() {
        super(null, null);
    }

    /**
     * Keeps the row's view references, filled once by initView, and refills them in bindData each
     * time the row is recycled for a new position.
     */
    class TeacherViewHolder extends BaseViewHolder {
        TextView nameView;
        TextView worksCountView;
        TextView cityView;
        TextView tagView;
        ImageView coverView;
        ImageView portraitView;
        LinearLayout labelContainer;

        public TeacherViewHolder(View itemView, boolean handleClick) {
            super(itemView, handleClick);
        }

        @Override
        public void initView(View itemView) {
            nameView = itemView.findViewById(R.id.name);
            worksCountView = itemView.findViewById(R.id.works_count);
            cityView = itemView.findViewById(R.id.city);
            tagView = itemView.findViewById(R.id.tag_view);
            coverView = itemView.findViewById(R.id.img_view);
            portraitView = itemView.findViewById(R.id.portrait);
            labelContainer = itemView.findViewById(R.id.label_container);
        }

        @Override
        public void bindData(int position) {
            // Items are cast to TeacherInfo, so mDataList must hold only TeacherInfo objects or
            // binding throws ClassCastException.
            TeacherInfo info = (TeacherInfo) mDataList.get(position);
            ImageLoader2.Companion.getInstance().loadImage(mContext, info.portrait, portraitView);
            nameView.setText(info.nickName);
            // Converting to a String picks setText(CharSequence), so the count is shown as text
            // rather than looked up as a resource id.
            worksCountView.setText(info.worksCnt + "");
            String city = info.city;
            // A null or empty city falls back to the shared unknown string, so a recycled row
            // never keeps the previous row's city.
            if (!TextUtils.isEmpty(city)) {
                cityView.setText(city);
            } else {
                cityView.setText(R.string.unknown);
            }

            // The tag shows only when a recommendation text exists for recmdType; type 4 gets the
            // green background, every other type red.
            String recmdName = AuctionStatusUtils.getRecommendTypeText(mContext, info.recmdType);
            if (!TextUtils.isEmpty(recmdName)) {
                tagView.setVisibility(View.VISIBLE);
                if (4 == info.recmdType) {
                    tagView.setBackgroundColor(mContext.getResources()
                            .getColor(R.color.base_green));
                } else {
                    tagView.setBackgroundColor(mContext.getResources()
                            .getColor(R.color.base_red));
                }
                tagView.setText(recmdName);
            } else {
                // INVISIBLE rather than GONE keeps the tag's space, so rows with and without a tag
                // lay out the same.
                tagView.setVisibility(View.INVISIBLE);
            }
            bindLabels(info.categoryList);
            // The colour built from the item's colorR, colorG and colorB is shown as a flat
            // placeholder until info.cover loads.
            int bgColor = AppUtils.rgbToColor(mContext, info.colorR, info.colorG, info.colorB);
            ImageLoader2
                    .Companion.getInstance()
                    .loadImageWithPlaceholder(
                            mContext,
                            info.cover,
                            coverView,
                            new ColorDrawable(bgColor)
                    );
            // Replaced on every bind, so a recycled row reports the position it was bound to last.
            itemView.setOnClickListener(v -> handleItemClick(position, v));
        }

        private void handleItemClick(int position, View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(position);
            }
        }

        /**
         * The labels are always cleared, then rebuilt from a non-null list.
         */
        private void bindLabels(ArrayList<Integer> list) {
            labelContainer.removeAllViews();
            if (list == null) return;
            for (int i = 0; i < list.size(); i++) {
                // Each category id is turned into a name, inflated from item_category_label and
                // added with explicit wrap-content params.
                String name = mClassifyManager.getClassifyName(list.get(i));
                TextView labelView = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_category_label, labelContainer, false);
                labelView.setText(name);
                int leftMargin;
                // The first label sits flush left and each later one gets a 20-pixel left margin,
                // e.g. three ids give margins 0, 20, 20.
                if (i == 0) {
                    leftMargin = 0;
                } else {
                    leftMargin = 20;
                }
                // The cast holds because inflate was given labelContainer as parent with attach
                // false, which yields LinearLayout.LayoutParams.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) labelView
                        .getLayoutParams();
                param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.setMargins(leftMargin, 0, 0, 0);
                labelContainer.addView(labelView, param);
            }
        }
    }
}
