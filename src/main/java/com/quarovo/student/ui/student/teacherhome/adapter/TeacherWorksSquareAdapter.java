/*
 * Shows one teacher's works as a row of cover images. Each item is a plain ImageView created in
 * code, with no layout file. onCreateViewHolder and onBindViewHolder only forward to
 * createWorksViewHolder and bindViewHolder. Binding loads the cover and sets a click that opens
 * the work's detail page by worksId.
 */
package com.quarovo.student.ui.student.teacherhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;

public class TeacherWorksSquareAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<WorksInfo> works;

    public TeacherWorksSquareAdapter(Context context, ArrayList<WorksInfo> works) {
        this.context = context;
        this.works = works;
    }

    class WorksViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;

        public WorksViewHolder(View itemView) {
            super(itemView);
            // The item view is the ImageView itself, so the holder just casts it.
            coverView = (ImageView) itemView;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWorksViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((WorksViewHolder)holder, position);
    }

    public WorksViewHolder createWorksViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        return new WorksViewHolder(imageView);
    }

    public void bindViewHolder(WorksViewHolder holder, int position) {
        // With a null list, getItemCount reports 0, so this guard only matters if bindViewHolder
        // is called directly.
        if (works == null) {
            return;
        }

        final WorksInfo worksInfo = works.get(position);

        // An empty cover clears the drawable so a recycled view does not keep the previous work's
        // image.
        if (!TextUtils.isEmpty(worksInfo.cover)) {
            ImageLoader2.Companion.getInstance().loadCover(context, worksInfo.cover, holder.coverView);
        } else {
            holder.coverView.setImageDrawable(null);
        }

        holder.coverView.setOnClickListener(view -> onWorkClick(worksInfo, view));
    }

    private void onWorkClick(final WorksInfo worksInfo, final View view) {
        PageNavigator.getInstance().openWorksDetail(context, worksInfo.worksId);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return works == null ? 0 : works.size();
    }
}
