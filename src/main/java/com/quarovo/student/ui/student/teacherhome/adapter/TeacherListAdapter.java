/*
 * Binds teacher rows in a load-more list, each showing a portrait, a name, student and fan counts,
 * a city, a row of category labels and a horizontal strip of work covers. BaseLoadMoreAdapter
 * holds the data list. getContentViewLayout supplies the row layout, and initViewHolder creates a
 * TeacherViewHolder. Its initView looks up the child views once, and its bindData fills them for
 * each position. The works strip gets its own TeacherWorksSquareAdapter, and tapping a row opens
 * that teacher's home page by user id.
 */
package com.quarovo.student.ui.student.teacherhome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.custom.divider.VerticalDividerItemDecoration;
import com.quarovo.student.model.TeacherInfo;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.utils.ClassifyManager;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;
import java.util.List;

public class TeacherListAdapter extends BaseLoadMoreAdapter {
    /**
     * Field initializers run after the super constructor returns, so this reads mContext as the
     * base constructor left it; bindCategories uses it to turn category ids into display names.
     */
    private ClassifyManager classifyManager = new ClassifyManager(mContext);

    /**
     * Public entry point; no head view is passed, so rows start at position 0 of dataList.
     */
    public TeacherListAdapter(Context context, List dataList, LoadMoreListener loadMoreListener) {
        this(context, dataList, null, loadMoreListener);
    }

    private TeacherListAdapter(final Context context, final List<TeacherInfo> dataList, final View headView,
                               final LoadMoreListener loadMoreListener) {
        super(context, dataList, headView, loadMoreListener);
    }

    class TeacherViewHolder extends BaseAdapter.BaseViewHolder {
        private ImageView portraitView;
        private TextView nameView;
        private TextView studentCountView;
        private TextView fansCountView;
        private TextView cityView;
        private LinearLayout labelContainer;
        private RecyclerView worksRecyclerView;

        public TeacherViewHolder(View itemView, boolean isHeadView) {
            super(itemView, isHeadView);
        }

        @Override
        public void initView(View v) {
            portraitView = (ImageView) v.findViewById(R.id.portrait);
            nameView = (TextView) v.findViewById(R.id.name);
            studentCountView = (TextView) v.findViewById(R.id.student_cnt);
            fansCountView = (TextView) v.findViewById(R.id.fans_cnt);
            cityView = (TextView) v.findViewById(R.id.city);
            labelContainer = (LinearLayout) v.findViewById(R.id.label_container);
            worksRecyclerView = (RecyclerView) v.findViewById(R.id.works_recycler_view);
            // A horizontal manager lets the covers scroll sideways; the decoration only inserts
            // transparent gaps of teachers_item_works_spacing between covers.
            worksRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            worksRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                    .color(Color.TRANSPARENT)
                    .size(mContext.getResources().getDimensionPixelSize(R.dimen.teachers_item_works_spacing))
                    .build());
        }

        @Override
        public void bindData(int i) {
            // The list handed to the constructor holds TeacherInfo objects, so the cast holds for
            // every position.
            final TeacherInfo teacherInfo = (TeacherInfo) mDataList.get(i);

            // Skip reloading portrait and works when the view is already bound to this teacher
            if (!(itemView.getTag() + "").equals(teacherInfo.userId)) {
                itemView.setTag(teacherInfo.userId);

                ImageLoader2.Companion.getInstance().loadPortrait(mContext, teacherInfo.portrait, portraitView);

                ArrayList<WorksInfo> worksList = teacherInfo.workList;
                // A null or empty works list hides the strip completely. Otherwise a fresh adapter
                // is built for this teacher's works.
                if (worksList != null && worksList.size() > 0) {
                    worksRecyclerView.setVisibility(View.VISIBLE);
                    TeacherWorksSquareAdapter worksAdapter = new TeacherWorksSquareAdapter(mContext,
                            worksList);
                    worksRecyclerView.setAdapter(worksAdapter);
                } else {
                    worksRecyclerView.setVisibility(View.GONE);
                }
            }

            // An empty or null realName falls back to nickName.
            String realName = teacherInfo.realName;
            if (TextUtils.isEmpty(realName)) {
                realName = teacherInfo.nickName;
            }
            nameView.setText(realName);

            // The count goes through AppUtils.formatCount and is then placed into the localized
            // format string.
            studentCountView.setText(mContext.getString(R.string.student_cnt_format, AppUtils.formatCount(teacherInfo.studentNum)));

            fansCountView.setText(mContext.getString(R.string.fans_cnt_format, AppUtils.formatCount(teacherInfo.fansCount)));

            String city = teacherInfo.city;
            if (!TextUtils.isEmpty(city)) {
                cityView.setText(city);
            } else {
                cityView.setText(R.string.unknown);
            }

            // This runs on every bind, outside the tag check, because text views and labels are
            // cheap to rebuild and must match the current teacher.
            bindCategories(teacherInfo.categoryList);

            // The listener is replaced on each bind so the lambda captures this position's teacher
            // rather than a recycled one.
            itemView.setOnClickListener(view -> onItemClick2(teacherInfo, view));
        }

        private void onItemClick2(TeacherInfo teacherInfo, View view) {
            PageNavigator.getInstance().openHomePageByUserId(mContext, teacherInfo.userId);
        }

        /**
         * Labels are always removed, and rebuilt only when the list is non-null.
         */
        private void bindCategories(ArrayList<Integer> categories) {
            labelContainer.removeAllViews();
            if (categories != null) {
                for (int i = 0; i < categories.size(); i++) {
                    Integer categoryId = categories.get(i);
                    String classifyName = classifyManager.getClassifyName(categoryId);

                    // The label is inflated against labelContainer but not attached, so its layout
                    // params are LinearLayout.LayoutParams and the cast below holds.
                    TextView view = (TextView) LayoutInflater.from(mContext)
                            .inflate(R.layout.item_category_label, labelContainer, false);
                    view.setText(classifyName);

                    // Only labels after the first get a 20 px left margin, so gaps fall between
                    // labels only; three labels get margins 0, 20 and 20.
                    int distance = 20;
                    if (i == 0) {
                        distance = 0;
                    }

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
                    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.setMargins(distance, 0, 0, 0);
                    labelContainer.addView(view, layoutParams);
                }
            }
        }
    }

    @Override
    public int getContentViewLayout(int viewType) {
        return R.layout.item_teachers;
    }

    @Override
    public BaseAdapter.BaseViewHolder initViewHolder(View contentView, int viewType, boolean isHeadView) {
        // Delegates to createViewHolder, which builds a TeacherViewHolder whatever the view type.
        return createViewHolder(contentView, viewType, isHeadView);
    }

    public TeacherViewHolder createViewHolder(View contentView, int viewType, boolean isHeadView) {
        return new TeacherViewHolder(contentView, isHeadView);
    }
}
