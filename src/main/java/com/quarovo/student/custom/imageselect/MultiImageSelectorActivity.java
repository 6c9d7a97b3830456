package com.quarovo.student.custom.imageselect;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册图片选择：单选（select_mode 0）点击即返回，多选（1）最多max_select_count张，
 * 结果的图片路径列表放在"select_result"中返回
 */
public class MultiImageSelectorActivity extends BaseActivity {

    public static final String EXTRA_SELECT_MODE = "select_mode";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SUPPORT_GIF = "support_gif";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_result";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;

    private final ArrayList<String> mImages = new ArrayList<>();
    private ArrayList<String> mSelected = new ArrayList<>();
    private int mMode;
    private int mMaxCount;
    private Button mCommitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        initToolbar(R.id.toolbar);
        ((TextView) findViewById(R.id.tool_bar_title)).setText("选择图片");

        Intent intent = getIntent();
        mMode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_SINGLE);
        mMaxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        ArrayList<String> defaults = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (defaults != null) {
            mSelected = defaults;
        }
        loadImages(intent.getBooleanExtra(EXTRA_SUPPORT_GIF, false));

        mCommitBtn = findViewById(R.id.commit_btn);
        mCommitBtn.setVisibility(mMode == MODE_SINGLE ? View.GONE : View.VISIBLE);
        mCommitBtn.setOnClickListener(v -> finishWithResult());
        updateCommitBtn();

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new ImageAdapter());
    }

    /**
     * Newest first. GIFs are left out unless the caller allows them.
     */
    private void loadImages(boolean supportGif) {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                String mimeType = cursor.getString(1);
                if (path != null && (supportGif || !"image/gif".equals(mimeType)) && new File(path).exists()) {
                    mImages.add(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCommitBtn() {
        mCommitBtn.setText(getString(R.string.confirm) + "(" + mSelected.size() + "/" + mMaxCount + ")");
        mCommitBtn.setEnabled(!mSelected.isEmpty());
    }

    private void onImageClick(String path, int position, RecyclerView.Adapter<?> adapter) {
        if (mMode == MODE_SINGLE) {
            mSelected.clear();
            mSelected.add(path);
            finishWithResult();
            return;
        }
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMaxCount) {
            ToastUtils.show(mContext, "最多只能选择" + mMaxCount + "张图片");
            return;
        } else {
            mSelected.add(path);
        }
        adapter.notifyItemChanged(position);
        updateCommitBtn();
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, mSelected);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_image, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String path = mImages.get(position);
            ImageView imageView = holder.itemView.findViewById(R.id.image);
            Glide.with(imageView).load(new File(path)).centerCrop().into(imageView);
            CheckBox checkmark = holder.itemView.findViewById(R.id.checkmark);
            checkmark.setVisibility(mMode == MODE_SINGLE ? View.GONE : View.VISIBLE);
            checkmark.setChecked(mSelected.contains(path));
            holder.itemView.setOnClickListener(v -> onImageClick(path, holder.getAdapterPosition(), this));
        }

        @Override
        public int getItemCount() {
            return mImages.size();
        }
    }
}
