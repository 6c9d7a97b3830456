/*
 * Shows ClassifyInfo entries as image tiles and lets the user pick several of them, with a tick
 * mark on each chosen tile. A tap adds or removes the entry in selectedList, but only while the
 * selection is below maxSelectCount. After each tap the listener receives the selection sorted by
 * id, and the adapter itself is the Comparator for that sort. The adapter keeps the caller's list
 * by reference. The caller fills that list and then calls applyDefaultSelection, which turns the
 * default ids into entries and redraws everything.
 */
package com.quarovo.student.ui.settings.selectcategory;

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

public class CategoryMultiSelectAdapter extends RecyclerView.Adapter implements Comparator<ClassifyInfo> {

    private static final String logTag = "CategoryMultiSelectAdapter";

    /**
     * Held by reference and filled by the caller after construction; getItemCount counts a null
     * list as empty.
     */
    private List<ClassifyInfo> classifyList;
    private List<Integer> defaultSelectIds;
    /**
     * Chosen entries in tap order until getSelectedItems sorts them by id in place; contains and
     * remove go through ClassifyInfo.equals.
     */
    private ArrayList<ClassifyInfo> selectedList = new ArrayList<>();
    private Context context;
    private OnSelectionChangedListener selectListener;
    /**
     * Limits taps only: selectByIds adds default ids without checking it, and with 0 no tap can
     * ever add.
     */
    private int maxSelectCount;

    public CategoryMultiSelectAdapter(Context context, List<ClassifyInfo> classifyList, int maxSelectCount, List<Integer> defaultSelectIds) {
        this.context = context;
        this.classifyList = classifyList;
        this.maxSelectCount = maxSelectCount;
        this.defaultSelectIds = defaultSelectIds;
    }

    /**
     * Must run after classifyList is filled, because ids are matched against its current entries;
     * it redraws the list even when there are no defaults.
     */
    public void applyDefaultSelection() {
        if (null != defaultSelectIds && defaultSelectIds.size() > 0) {
            selectByIds(defaultSelectIds);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the selection, then adds the first entry whose id matches each id. For example, Ids
     * [5,2] over entries with ids 2,3,5 gives [entry 5, entry 2]. Ids with no match are skipped.
     * An exception leaves a partial selection.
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

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_multi, parent, false);
        return new CategoryMultiSelectAdapter.ItemViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        final ClassifyInfo classifyInfo = classifyList.get(position);
        if (selectedList.contains(classifyInfo)) {
            holder.selectMarkView.setVisibility(View.VISIBLE);
        } else {
            holder.selectMarkView.setVisibility(View.GONE);
        }
        // The tag holds an Integer, but both sides are compared as strings; an unset tag becomes
        // "null" and never matches, so the first bind always loads the image.
        String tag = String.valueOf(holder.itemView.getTag());
        if (!String.valueOf(classifyInfo.id).equals(tag)) {
            holder.itemView.setTag(classifyInfo.id);
            ImageLoader2.Companion.getInstance().loadImage(context, classifyInfo.imgSquare, holder.imageView);
        }
        // The listener is replaced on every bind, so it always captures the entry now at this
        // position.
        holder.itemView.setOnClickListener(v -> {
            AppLog.info(logTag, "----->onClick: " + classifyInfo.name);
            AppLog.info(logTag, "----->isSelect: " + classifyInfo.isSelected);
            if (selectedList.contains(classifyInfo)) {
                selectedList.remove(classifyInfo);
            } else {
                // At the limit the entry is not added and a toast shows the maximum instead.
                if (selectedList.size() < maxSelectCount) {
                    selectedList.add(classifyInfo);
                } else {
                    ToastUtils.show(context, context.getString(R.string.select_category_max_hint, maxSelectCount));
                }
            }
            // Redraws every tile, because the tick marks are computed only in bindItem.
            notifyDataSetChanged();
            if (null != selectListener) {
                selectListener.onSelectionChanged(getSelectedItems());
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == classifyList ? 0 : classifyList.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are adapter positions.
        return position;
    }

    /**
     * Returns the live list, not a copy, so the listener and callers hold the same object this
     * adapter keeps changing.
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
     * Orders by ascending id with explicit comparisons; for example, ids 3 and 7 give -1, and
     * equal ids give 0.
     */
    public int compareById(ClassifyInfo classifyInfo, ClassifyInfo t1) {
        if (classifyInfo.id < t1.id) return -1;
        if (classifyInfo.id > t1.id) return 1;
        return 0;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<ClassifyInfo> selectList);
    }

    /**
     * Looks up the image and tick mark views of item_category_multi once per holder.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView selectMarkView;
        public ImageView imageView;

        public ItemViewHolder(View rootView) {
            super(rootView);
            imageView = rootView.findViewById(R.id.image);
            selectMarkView = rootView.findViewById(R.id.select_mark);
        }

    }

}
