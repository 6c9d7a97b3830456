/*
 * Lists recommended teachers in a RecyclerView, with an optional fixed header view above the data
 * rows and an optional footer view below them. getItemViewType sorts adapter positions into header
 * (0), footer (1) or data (2). onCreateViewHolder wraps the supplied header or footer view as it
 * is and inflates item_recmd_teacher for data rows. onBindViewHolder maps each data position back
 * to a list index. It then fills in the portrait, type icon, name and category text, and reports
 * button and row clicks with that index to an optional RecmdItemListener.
 */
package com.quarovo.student.ui.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.model.SimpleUserInfo;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ClassifyManager;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.UserTypeUtils;

import java.util.List;

public class RecmdTeacherAdapter extends RecyclerView.Adapter<RecmdTeacherAdapter.TeacherViewHolder> {

    private static final String TAG = "RecmdTeacherAdapter";

    private Context context;
    private List<SimpleUserInfo> teachers;

    private ClassifyManager classifyManager;

    private RecmdItemListener listener;

    /**
     * Null means the slot is absent; getItemCount, isHeader, isFooter and getDataPosition all
     * branch on these.
     */
    private final View headerView, footerView;

    public RecmdTeacherAdapter(Context context, List<SimpleUserInfo> teachers, View headerView, View footerView) {
        this.context = context;
        this.teachers = teachers;
        this.headerView = headerView;
        this.footerView = footerView;

        // Built once per adapter and used in every bind to turn a teacher's category list into
        // display text.
        classifyManager = new ClassifyManager(context);
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders are built with bindItemView false, so their child view fields
        // stay null and must never be bound.
        if (viewType == 0) {
            return new TeacherViewHolder(headerView, false);
        } else if (viewType == 1) {
            return new TeacherViewHolder(footerView, false);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recmd_teacher, parent, false);
            return new TeacherViewHolder(view, true);
        }
    }

    @Override
    public void onBindViewHolder(TeacherViewHolder holder, int pos) {
        final int position = pos;

        AppLog.info(TAG, "----->onBindViewHolder position: " + pos);

        // Header and footer carry no data, and returning here also keeps getDataPosition from
        // producing an out-of-range index for them.
        if (isHeader(pos) || isFooter(pos)) {
            AppLog.info(TAG, "----->isHeader isFooter: " + pos);
            return;
        }

        // position需减1
        final int dataPos = getDataPosition(position);

        // 用户对象
        SimpleUserInfo user = teachers.get(dataPos);

        // 用户头像
        ImageLoader2.Companion.getInstance().load(context, user.portrait, holder.portraitView);

        // 用户层级图标
        UserTypeUtils.setUserTypeIcon(holder.typeIconView, user.userType, user.userId);

        // 用户名称
        holder.nameView.setText(user.nickName);

        // 用户分类
        holder.categoryView.setText(classifyManager.getClassifyNames(user.categoryList));

        // 设置点击事件
        holder.actionButton.setOnClickListener(v -> {
            notifyButtonClick(dataPos, v);
        });

        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            notifyItemClick(dataPos, v);
        });
    }

    /**
     * 点击按钮事件回调
     */
    private void notifyButtonClick(int position, View v) {
        // Button clicks are dropped until setListener has been called.
        if (listener != null) {
            listener.onButtonClick(position);
        }
    }

    /**
     * 点击Item事件回调
     */
    private void notifyItemClick(int position, View v) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first, so position 0 is the header whenever one exists, even if
        // the list is empty.
        if (isHeader(position)) {
            return 0;
        } else if (isFooter(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 teachers with both header and footer gives 7 rows, with the header at 0, data
        // at 1 to 5 and the footer at 6. A null list counts as zero teachers, so header and footer
        // alone give 2.
        if (hasHeader() && hasFooter()) {
            return teachers != null ? teachers.size() + 2 : 2;
        } else if (hasHeader() || hasFooter()) {
            return teachers != null ? teachers.size() + 1 : 1;
        } else {
            return teachers == null ? 0 : teachers.size();
        }
    }

    private boolean hasHeader() {
        return headerView != null;
    }

    public boolean isHeader(int position) {
        return hasHeader() && position == 0;
    }

    private boolean hasFooter() {
        return footerView != null;
    }

    /**
     * The footer sits right after the last data row. That is index size+1 with a header and index
     * size without one, so 5 teachers and a header put it at 6.
     */
    public boolean isFooter(int position) {
        if (hasHeader()) {
            return hasFooter() && (teachers == null ? 0 : teachers.size()) + 1 == position;
        } else {
            return hasFooter() && (teachers == null ? 0 : teachers.size()) == position;
        }
    }

    private int getDataPosition(int position) {
        // Removes the header offset; this is only meaningful for data positions, which
        // onBindViewHolder ensures.
        return hasHeader() ? position - 1 : position;
    }

    class TeacherViewHolder extends RecyclerView.ViewHolder {

        public ImageView portraitView;
        public ImageView typeIconView;
        public TextView nameView;
        public TextView categoryView;
        public Button actionButton;

        /**
         * Only inflated data rows pass true, since only their layout holds the portrait,
         * type_icon, name_tv, category and btn ids.
         */
        public TeacherViewHolder(View view, boolean bindItemView) {
            super(view);
            if (bindItemView) {
                bindViews(view);
            }
        }

        private void bindViews(View view) {
            portraitView = view.findViewById(R.id.portrait);
            typeIconView = view.findViewById(R.id.type_icon);
            nameView = view.findViewById(R.id.name_tv);
            categoryView = view.findViewById(R.id.category);
            actionButton = view.findViewById(R.id.btn);
        }
    }

    public void setListener(RecmdItemListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive an index into the teachers list, not an adapter position.
     */
    public interface RecmdItemListener {
        void onButtonClick(int position);

        void onItemClick(int position);
    }

}
