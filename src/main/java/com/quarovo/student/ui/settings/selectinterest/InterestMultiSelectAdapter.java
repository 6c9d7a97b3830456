/*
 * Shows ClassifyInfo entries as selectable tiles, with an optional header view before them and an
 * optional footer view after them. Adapter positions are mapped to data indexes: the header takes
 * position 0, and the footer comes right after the last entry. View types 0, 1 and 2 mark header,
 * footer and item. Header and footer holders wrap the given views and are never bound. A tap
 * toggles the entry in selectedList, up to maxSelectCount, redraws only that row and passes the
 * id-sorted selection to the listener.
 */
package com.quarovo.student.ui.settings.selectinterest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.model.ClassifyInfo;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InterestMultiSelectAdapter extends RecyclerView.Adapter implements Comparator<ClassifyInfo> {

    private static final String logTag = "InterestMultiSelectAdapter";

    private List<ClassifyInfo> classifyList;
    private List<Integer> defaultSelectIds;
    /**
     * Chosen entries in tap order until getSelectedItems sorts them in place; membership uses
     * ClassifyInfo.equals.
     */
    private ArrayList<ClassifyInfo> selectedList = new ArrayList<>();
    private Context context;
    private InterestSelectionListener selectListener;
    private int maxSelectCount;

    /**
     * Fixed at construction, and null means absent. Each is one view instance that is wrapped
     * directly in a holder.
     */
    private final View headerView;
    private final View footerView;

    public InterestMultiSelectAdapter(Context context, List<ClassifyInfo> classifyList, int maxSelectCount, List<Integer> defaultSelectIds, View headerView, View footerView) {
        this.context = context;
        this.classifyList = classifyList;
        this.maxSelectCount = maxSelectCount;
        this.defaultSelectIds = defaultSelectIds;
        this.headerView = headerView;
        this.footerView = footerView;
    }

    /**
     * Call after classifyList is filled; ids are matched against its current entries.
     */
    public void applyDefaultSelection() {
        if (null != defaultSelectIds && defaultSelectIds.size() > 0) {
            selectByIds(defaultSelectIds);
        }
        notifyDataSetChanged();
    }

    /**
     * For each id, adds the first entry with that id: Ids [5,2] over ids 2,3,5 gives [entry 5,
     * entry 2]. Unmatched ids are skipped and the maximum is not checked.
     */
    private void selectByIds(List<Integer> Ids) {
        try {
            selectedList.clear();
            for (int id : Ids) {
                for (ClassifyInfo classifyInfo : classifyList) {
                    if (id == classifyInfo.id) {
                        selectedList.add(classifyInfo);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Header and footer holders are built with isItem false, so their image and tick mark fields
     * stay null.
     */
    public InterestItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new InterestItemViewHolder(headerView, false);
        } else if (viewType == 1) {
            return new InterestItemViewHolder(footerView, false);
        } else {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_interest_guide, parent, false);
            return new InterestItemViewHolder(rootView, true);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((InterestItemViewHolder) holder, position);
    }

    public void bindItem(InterestItemViewHolder holder, int position) {
        AppLog.info(logTag, "----->onBindViewHolder position: " + position);

        // Header and footer rows have no entry and null view fields, so binding must stop before
        // touching them.
        if (this.isHeaderPosition(position) || isFooterPosition(position)) {
            AppLog.info(logTag, "----->isHeader isFooter: " + position);
            return;
        }

        // With a header, position 3 maps to index 2; without one, the index equals the position.
        int dataPosition = toDataPosition(position);
        final ClassifyInfo classifyInfo = classifyList.get(dataPosition);
        if (selectedList.contains(classifyInfo)) {
            holder.selectMarkView.setVisibility(View.VISIBLE);
        } else {
            holder.selectMarkView.setVisibility(View.GONE);
        }
        // The Integer tag is compared as a string, and an unset tag reads "null", so the image is
        // loaded only when the holder shows a different id.
        String tag = String.valueOf(holder.itemView.getTag());
        if (!String.valueOf(classifyInfo.id).equals(tag)) {
            holder.itemView.setTag(classifyInfo.id);
            ImageLoader2.Companion.getInstance().loadImage(context, classifyInfo.imgSquare, holder.imageView);
        }
        // The lambda captures this bind's adapter position, which toggleSelection uses to redraw
        // the row.
        holder.itemView.setOnClickListener(v -> toggleSelection(classifyInfo, position, v));
    }

    /**
     * Adds only below maxSelectCount; at the limit a toast shows the maximum and nothing changes.
     * Only the tapped row is rebound afterwards.
     */
    private void toggleSelection(ClassifyInfo classifyInfo, int position, View v) {
        AppLog.info(logTag, "----->onClick: " + classifyInfo.name);
        AppLog.info(logTag, "----->isSelect: " + classifyInfo.isSelected);
        if (selectedList.contains(classifyInfo)) {
            selectedList.remove(classifyInfo);
        } else {
            if (selectedList.size() < maxSelectCount) {
                selectedList.add(classifyInfo);
            } else {
                ToastUtils.show(context, context.getString(R.string.select_category_max_hint, maxSelectCount));
            }
        }
        notifyItemChanged(position);
        if (null != selectListener) {
            selectListener.onSelectionChanged(getSelectedItems());
        }
    }

    /**
     * These numbers must match the branches in createItemHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.isHeaderPosition(position)) {
            return 0;
        } else if (isFooterPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Adds one row for each present header or footer; for example, 10 entries with both give 12. A
     * null list counts only those extra rows.
     */
    @Override
    public int getItemCount() {
        if (hasHeader() && hasFooter()) {
            return classifyList == null ? 2 : 2 + classifyList.size();
        } else if (!hasHeader() && !hasFooter()) {
            return classifyList == null ? 0 : classifyList.size();
        } else {
            return classifyList == null ? 1 : 1 + classifyList.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are adapter positions.
        return position;
    }

    private boolean hasHeader() {
        return headerView != null;
    }

    public boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    private boolean hasFooter() {
        return footerView != null;
    }

    /**
     * The footer sits right after the data: with a header and 10 entries that is position 11,
     * without a header 10. The method reads classifyList.size, so the list must be non-null when
     * it is called.
     */
    public boolean isFooterPosition(int position) {
        if (hasHeader()) {
            return hasFooter() && classifyList.size() + 1 == position;
        } else {
            return hasFooter() && classifyList.size() == position;
        }
    }

    private int toDataPosition(int adapterPosition) {
        return hasHeader() ? adapterPosition - 1 : adapterPosition;
    }

    /**
     * Sorts by ascending id and returns the live list rather than a copy.
     */
    public ArrayList<ClassifyInfo> getSelectedItems() {
        // sort，按照类目id从小到大排序
        if (selectedList.size() > 0) {
            Collections.sort(selectedList, this);
        }
        return selectedList;
    }

    @Override
    public int compare(ClassifyInfo classifyInfo, ClassifyInfo t1) {
        return compareById(classifyInfo, t1);
    }

    /**
     * Returns -1, 0 or 1 by comparing ids; ids 3 and 7 give -1.
     */
    public int compareById(ClassifyInfo classifyInfo, ClassifyInfo t1) {
        if (classifyInfo.id < t1.id) return -1;
        if (classifyInfo.id > t1.id) return 1;
        return 0;
    }

    public void setOnSelectionChangedListener(InterestSelectionListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface InterestSelectionListener {
        void onSelectionChanged(List<ClassifyInfo> selectList);
    }

    class InterestItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView selectMarkView;
        public ImageView imageView;

        /**
         * Only data rows look up the image and tick mark views of item_select_interest_guide.
         */
        public InterestItemViewHolder(View rootView, boolean isItem) {
            super(rootView);
            if (isItem) {
                bindViews(rootView);
            }
        }

        private void bindViews(View rootView) {
            imageView = rootView.findViewById(R.id.image);
            selectMarkView = rootView.findViewById(R.id.select_mark);
        }
    }

}
