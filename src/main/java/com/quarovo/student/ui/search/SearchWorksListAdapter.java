/*
 * Renders works search results in a load-more list, one cell per WorksInfo with title, category
 * name and cover image. With a keyword, titles go through highlightKeyword with one shared blue
 * span; with a null keyword they are plain text. The base class asks initViewHolder for holders,
 * which goes through the overridable createViewHolder, and every view type uses the same layout.
 */
package com.quarovo.student.ui.search;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.utils.ClassifyManager;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.SpannableUtils;

import java.util.List;

public class SearchWorksListAdapter extends BaseLoadMoreAdapter {
	
	private static final String TAG = "SearchWorksListAdapter";
	
	/**
	 * One span instance, built once from base_blue, is passed to every row's highlight call.
	 */
	private ForegroundColorSpan highlightSpan;
	/**
	 * Turns a works category value into the text shown in each cell.
	 */
	private ClassifyManager classifyManager;
	private String keyword;

	@Override
	protected BaseAdapter.BaseViewHolder initViewHolder(View view, int viewType, boolean isLoading) {
		return createViewHolder(view, viewType, isLoading);
	}

	public SearchWorksListAdapter(Context context, List<WorksInfo> data, String keyword, BaseLoadMoreAdapter.LoadMoreListener listener) {
		super(context, data, listener);
		this.keyword = keyword;
		this.highlightSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.base_blue));
		classifyManager = new ClassifyManager(mContext);
	}

	/**
	 * viewType is ignored, so every row, loading or not, gets a WorksViewHolder.
	 */
	protected WorksViewHolder createViewHolder(View view, int viewType, boolean isLoading) {
		return new WorksViewHolder(view, isLoading);
	}

	@Override
	protected int getContentViewLayout(int viewType) {
		return R.layout.item_search_works_cell;
	}

	class WorksViewHolder extends BaseAdapter.BaseViewHolder {

		private TextView nameView;
		private TextView classifyView;
		private ImageView coverView;

		public WorksViewHolder(View itemView, boolean isLoading) {
			super(itemView, isLoading);
		}

		@Override
		public void initView(View view) {
			nameView = (TextView) view.findViewById(R.id.item_search_name_tv);
			classifyView = (TextView) view.findViewById(R.id.item_search_classify_tv);
			coverView = (ImageView) view.findViewById(R.id.item_search_image);
		}

		@Override
		public void bindData(int position) {
			// The base list is untyped, so each item is cast; anything that is not a WorksInfo
			// throws ClassCastException here.
			WorksInfo worksInfo = (WorksInfo) mDataList.get(position);
			// Only null skips highlighting; an empty keyword still goes through highlightKeyword.
			if (keyword != null) {
				CharSequence title = SpannableUtils.highlightKeyword(worksInfo.title, keyword, highlightSpan);
				nameView.setText(title);
			} else {
				nameView.setText(worksInfo.title);
			}
			classifyView.setText(classifyManager.getClassifyName(worksInfo.category));
			// The cover is loaded into the recycled ImageView on every bind, so each reused cell
			// gets its new row's image.
			ImageLoader2.Companion.getInstance().loadImage(mContext, worksInfo.cover, coverView);
		}
	}
}
