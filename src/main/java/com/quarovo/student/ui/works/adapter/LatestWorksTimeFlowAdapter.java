/*
 * Shows works in a grid grouped under date headings; each LatestWorksSectionInfo is either a
 * header carrying a timestamp or an entry carrying a WorksInfo. A header gets view type 4, spans
 * the full grid width and shows a formatted date. Any other entry falls back to the base view type
 * and shows a square cover, sized in the constructor from the screen width and the grid span
 * count. A cover is reloaded only when its value changes, which is tracked through the image
 * view's tag.
 */
package com.quarovo.student.ui.works.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.model.temp.LatestWorksSectionInfo;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.TimeUtils;

import java.util.List;

public class LatestWorksTimeFlowAdapter extends BaseLoadMoreAdapter<LatestWorksSectionInfo, BaseAdapter.BaseViewHolder> {
  private int itemSize;

  public LatestWorksTimeFlowAdapter(Context context, List<LatestWorksSectionInfo> dataList, int gridSpan,
                                    LoadMoreListener loadMoreListener) {
    this(context, dataList, gridSpan, null, loadMoreListener);
  }

  public LatestWorksTimeFlowAdapter(Context context, List<LatestWorksSectionInfo> dataList, int gridSpan,
                                    View headerView, LoadMoreListener loadMoreListener) {
    super(context, dataList, headerView, loadMoreListener);
    int skinWidth = App.getInstance().getSessionHolder().getScreenWidth();
    // Each cell is square: from the screen width, take two gap units for each of the gridSpan + 1
    // boundaries, then divide by gridSpan. For example, width 1080, gap 8 and span 3 give (1080 -
    // 64) / 3 = 338 px after integer division.
    itemSize = (skinWidth - mContext.getResources().getDimensionPixelSize(R.dimen.work_flow_recycle_view_gap_unit) * 2 * (gridSpan + 1)) / gridSpan;
  }

  @Override
  public int getContentItemViewType(int position) {
    if (mDataList.get(getRealPosition(position)).isHeader) {
      //当前是标题
      return 4;
    }
    return super.getContentItemViewType(position);
  }

  @Override
  public BaseAdapter.BaseViewHolder initViewHolder(View itemView, int viewType, boolean isHeaderView) {
    if (viewType == 4) {
      return new SectionViewHolder(itemView, isHeaderView);
    }
    return new FlowViewHolder(itemView, isHeaderView);
  }

  @Override
  public int getGridManagerSpan(GridLayoutManager manager, int position) {
    // A header takes the full span count, so each date starts a new row of the grid.
    if (mDataList.get(getRealPosition(position)).isHeader) {
      return manager.getSpanCount();
    }
    return super.getGridManagerSpan(manager, position);
  }

  @Override
  public int getContentViewLayout(int viewType) {
    if (viewType == 4) {
      return R.layout.item_latest_works_time_section;
    }
    return R.layout.item_latest_works_time_flow;
  }

  /**
   * The id is the adapter position, so an item's id changes when items are inserted above it.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  class SectionViewHolder extends BaseViewHolder {
    TextView timeText;

    public SectionViewHolder(View itemView, boolean isHeaderView) {
      super(itemView, isHeaderView);
    }

    @Override
    public void initView(View itemView) {
      timeText = (TextView) itemView;
    }

    @Override
    public void bindData(int position) {
      // timeStamp is scaled from seconds to milliseconds, and the 1000L literal makes the product
      // a long.
      timeText.setText(TimeUtils.formatDate(mDataList.get(position).timeStamp * 1000L));
    }
  }

  class FlowViewHolder extends BaseViewHolder {
    ImageView coverView;

    public FlowViewHolder(View itemView, boolean isHeaderView) {
      super(itemView, isHeaderView);
    }

    @Override
    public void initView(View itemView) {
      // The size is set once when the holder is created, so rebinding never resizes the cell; the
      // cast requires RecyclerView layout params on the item view.
      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
      layoutParams.width = itemSize;
      layoutParams.height = itemSize;
      itemView.setLayoutParams(layoutParams);
      coverView = (ImageView) itemView.findViewById(R.id.item_latest_works_time_flow_cover);
    }

    @Override
    public void bindData(int position) {
      WorksInfo item = mDataList.get(position).worksInfo;
      // String.valueOf turns a missing tag into "null", so a fresh holder always loads; a recycled
      // holder already showing the same cover skips the reload.
      if (!String.valueOf(coverView.getTag()).equals(item.cover)) {
        //重新设置tag
        coverView.setTag(item.cover);
        ColorDrawable defaultDrawable;
        // An all-zero RGB is treated as no colour and falls back to the base background colour;
        // otherwise the item's own RGB is the placeholder while the cover loads.
        if (item.colorR == 0 && item.colorG == 0 && item.colorB == 0) {
          defaultDrawable = new ColorDrawable(mContext.getResources().getColor(R.color.base_bg_color));
        } else {
          defaultDrawable = new ColorDrawable(AppUtils.toColor(mContext, item.colorR,
              item.colorG, item.colorB));
        }
        ImageLoader2.Companion.getInstance().loadImageWithPlaceholder(mContext,
                AppUtils.getImageUrl(item.cover),
            coverView, defaultDrawable);
      }
    }
  }
}
