package com.quarovo.student.ui.word

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarovo.student.databinding.FragmentSheetWordVersionTimeLineBinding
import com.quarovo.student.databinding.ItemWordVersionTimeLineBinding
import com.quarovo.student.ui.word.viewmodel.WordDetailViewModel
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.ImageUrlUtils
import com.quarovo.student.utils.PageNavigator

/**
 * 字的版本时间线: every picture of the word shown by the host's WordDetailViewModel, newest first.
 */
class WordVersionTimeLineSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSheetWordVersionTimeLineBinding.inflate(inflater, container, false)
        val wordInfo = ViewModelProvider(requireActivity()).get(WordDetailViewModel::class.java).getWordInfo().value
        val picList: List<String> = wordInfo?.picList ?: emptyList()
        binding.titleText.text = "共" + picList.size + "版"
        binding.closeButton.setOnClickListener { dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val item = ItemWordVersionTimeLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return object : RecyclerView.ViewHolder(item.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = ItemWordVersionTimeLineBinding.bind(holder.itemView)
                val url = ImageUrlUtils.formatUrl(picList[position])
                item.versionText.text = "第" + (picList.size - position) + "版"
                ImageLoader2.getInstance().display(holder.itemView.context, url, item.coverImage)
                item.coverImage.setOnClickListener { PageNavigator.getInstance().viewImage(context, url, null) }
            }

            override fun getItemCount(): Int = picList.size
        }
        return binding.root
    }
}
