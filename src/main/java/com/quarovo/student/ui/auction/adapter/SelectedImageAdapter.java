/*
 * Shows a grid of picked image files followed by an add cell, up to a maximum count, for choosing
 * pictures. The item count and bind logic share one rule: while fewer than maxCount paths are
 * held, one extra cell after the last path is the add button, and at maxCount that cell
 * disappears. Cells are square and sized once in the constructor from the screen width and span
 * count. A delete click removes the path from the caller's list and reports the position to
 * OnImageActionListener, which also receives add and image clicks.
 */
package com.quarovo.student.ui.auction.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.BitmapUtils;

import java.io.File;
import java.util.ArrayList;


public class SelectedImageAdapter extends RecyclerView.Adapter {
    private static final String TAG = SelectedImageAdapter.class.getSimpleName();
    /**
     * Upper bound on cells shown, counting the add cell while there is room for it.
     */
    private int maxCount;
    private int itemWidth;
    private int itemHeight;
    /**
     * The caller's list, edited in place by removeImage.
     */
    private ArrayList<String> images;
    private Context context;

    private OnImageActionListener listener;
    private boolean showPicHint;
    private int spanCount;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    public SelectedImageAdapter(Context context, final ArrayList<String> paths) {
        // Defaults to at most 6 cells in 3 columns, with hint labels shown.
        this(context, paths, 6, 3, true);
    }



    public SelectedImageAdapter(Context context, final ArrayList<String> paths, int maxCount, int spanCount, boolean showPicHint) {
        this.context = context;
        this.images = paths;
        this.maxCount = maxCount;
        this.spanCount = spanCount;
        this.showPicHint = showPicHint;
        // Width left after the horizontal margin on both sides, split over the columns. Example: a
        // 1080 px screen with 48 px margins and 3 columns gives (1080 - 96) / 3 = 328 px.
        itemWidth = (App.getInstance().getSessionHolder().getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2) / this.spanCount;
        itemHeight = itemWidth;
        AppLog.info(TAG, "----->itemW: " + itemWidth + ", itemH: " + itemHeight);
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_selected_image, parent, false);
        // Every cell gets the same fixed square size, replacing the layout params inflated from
        // the layout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
        rootView.setLayoutParams(layoutParams);
        return new ImageViewHolder(rootView);
    }

    private void removeImage(int pos) {
        int size = images.size();
        // Out-of-range positions, such as -1 from a holder that is no longer bound, are ignored.
        if (pos < 0 || pos >= size) {
            return;
        }
        images.remove(pos);
        notifyItemRemoved(pos);
        // At the limit there was no add cell; it comes back after the last image.
        if (size == maxCount) {
            notifyItemInserted(images.size());
        }
        // Rebinds from the removed slot onward, so the cells that moved up refresh their content
        // and hints. For example, a new first image gets the main-picture label.
        notifyItemRangeChanged(pos, getItemCount());
    }

    public void bindViewHolder(ImageViewHolder holder, int position) {
        // The slot after the last image is the add button while the limit is not reached
        if (position == images.size() && images.size() < maxCount) {
            showAddButton(holder);
            holder.itemView.setOnClickListener(v -> handleAddClick(v));
        } else {
            // Every other position maps straight to a path in the list.
            String filePath = images.get(position);
            showPicView(holder);
            holder.itemView.setOnClickListener(v -> handlePicClick(holder, v));
            holder.deleteBtn.setOnClickListener(v -> handleDeleteClick(holder, v));

            loadImage(filePath,holder.selectImageView);
            // The GIF marker uses INVISIBLE rather than GONE, so it keeps its layout space.
            holder.gifTagView.setVisibility(BitmapUtils.isGif(context, filePath) ? View.VISIBLE : View.INVISIBLE);
        }
        // With hints on, position 0 gets the main-picture label even when it is the add cell of an
        // empty list.
        if (showPicHint) {
            holder.hintView.setVisibility(View.VISIBLE);
            if (position == 0){
                holder.hintView.setText(R.string.apply_auction_main_pic);
            }else {
                holder.hintView.setText(R.string.apply_auction_part_pic);
            }
        }else {
            holder.hintView.setVisibility(View.GONE);
        }
    }

    private void handleAddClick(View v) {
        if (listener != null) {
            listener.onAddClick();
        }
    }

    private void handlePicClick(ImageViewHolder holder, View v) {
        if (listener != null) {
            listener.onImageClick(holder.getAdapterPosition());
        }
    }

    /**
     * Nothing is removed unless a listener is set. The position passed on is read before the
     * removal.
     */
    private void handleDeleteClick(ImageViewHolder holder, View v) {
        if (listener != null) {
            int position = holder.getAdapterPosition();
            removeImage(position);
            listener.onImageDelete(position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: with maxCount 6, 4 paths give 5 cells and position 4 is the add cell; 6 paths
        // give 6 cells, all of them images.
        return images == null ? 0 : Math.min(maxCount, images.size() + 1);
    }

    public void setListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    private void showAddButton(ImageViewHolder holder) {
        holder.addBtn.setVisibility(View.VISIBLE);
        holder.picView.setVisibility(View.GONE);
    }

    private void showPicView(ImageViewHolder holder) {
        holder.picView.setVisibility(View.VISIBLE);
        holder.addBtn.setVisibility(View.GONE);
    }

    private void loadImage(String filePath, ImageView showPicView) {
        Uri picUri = null;
        // picUri stays null for an empty path or a missing file, so Glide gets a null model and
        // falls back to the error drawable.
        if (!TextUtils.isEmpty(filePath)){
            File picFile = new File(filePath);
            if (picFile.exists()){
                picUri = Uri.fromFile(picFile);
            }else {
                AppLog.error(TAG,"----->file not exist !");
            }
        }else {
            AppLog.error(TAG,"----->filePath null");
        }
        AppLog.info(TAG,"----->picUri: " + picUri);
        try {
            // The decoded image is capped at 500 by 500 pixels and center-cropped, and the memory
            // cache is bypassed, so each bind loads the picture again.
            Glide
                    .with(context)
                    .asDrawable().load(picUri).dontAnimate()
                    .error(R.drawable.default_error)
                .override(500, 500)
                .skipMemoryCache(true)
                .centerCrop()
                .into(showPicView);
        } catch (Exception e) {
            // Any exception thrown while building the request is printed and not passed on.
            e.printStackTrace();
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView selectImageView;
        ImageView addBtn;
        ImageView deleteBtn;

        TextView gifTagView;
        RelativeLayout picView;
        TextView hintView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.pic_view);
            addBtn = itemView.findViewById(R.id.add_btn);
            selectImageView = itemView.findViewById(R.id.select_image);
            deleteBtn = itemView.findViewById(R.id.delete_selected_btn);
            gifTagView =  itemView.findViewById(R.id.gif_tag_view);
            hintView = itemView.findViewById(R.id.hint_view);
        }
    }

    public interface OnImageActionListener {
        void onAddClick();

        void onImageClick(int position);

        void onImageDelete(int position);
    }
}
