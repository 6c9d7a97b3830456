package com.quarovo.student.ui.poetry.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.databinding.ItemPoetryRecommendBinding
import com.quarovo.student.model.PoetryInfo
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator

/**
 * 每日一首：封面、首句和作者，点击打开诗词详情
 */
class PoetryDayListAdapterDelegate(private val mContext: Context) :
        BaseLoadMoreListItemAdapterDelegate<PoetryInfo, IBaseItem, PoetryDayListAdapterDelegate.MyViewHolder>() {

    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        return item is PoetryInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup): MyViewHolder {
        return MyViewHolder(ItemPoetryRecommendBinding.inflate(LayoutInflater.from(mContext), parent, false))
    }

    override fun onBindViewHolder(item: PoetryInfo, viewHolder: MyViewHolder, payloads: MutableList<Any>) {
        val binding = viewHolder.binding
        ImageLoader2.getInstance().loadImage(mContext, AppUtils.toCoverUrl(item.cover), binding.coverIv)
        binding.contentTv.text = item.content?.paragraphs?.firstOrNull()
        binding.authorTv.text = "—— ${item.authorName}《${item.title}》"
        binding.root.setOnClickListener { PageNavigator.getInstance().openPoetryDetail(mContext, item.id) }
    }

    class MyViewHolder(val binding: ItemPoetryRecommendBinding) : RecyclerView.ViewHolder(binding.root)
}
