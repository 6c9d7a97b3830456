/*
 * Binds a list of words to cards inflated from item_word_home, each with a square cover image, a
 * sample and type line, an author line, and share and collect buttons. The adapter computes the
 * cover size once from the screen width, and each view holder applies that height when it is
 * created. On each bind the holder fills its views from mWordInfos at that position and sends
 * share and collect taps to the listener set through setWordItemClickListener, if one is set.
 */
package com.quarovo.student.ui.word.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.R
import com.quarovo.student.model.WordInfo
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.WordTypeFormatter

class LatestWordAdapter(private val mContext: Context, private val mWordInfos: ArrayList<WordInfo>) : RecyclerView.Adapter<LatestWordAdapter.MyViewHolder>() {

    private var mClickListener: OnWordItemOptionClickListener? = null

    private val mWordManager: WordTypeFormatter = WordTypeFormatter()
    /**
     * Measured once at construction, so a later change in screen width is not reflected in cards
     * from this adapter.
     */
    private val mImageHeight: Int
    private val mImageWidth: Int

    init {
        // Square cover image: screen width minus the card margins on both sides
        val metrics = mContext.resources.displayMetrics
        // For example, a 1080 px wide screen with a 32 px margin gives 1080 − 64 = 1016 px, which
        // is used for both width and height.
        mImageWidth = metrics.widthPixels - mContext.resources.getDimensionPixelSize(R.dimen.word_home_cards_left_right_margin)*2
        mImageHeight = mImageWidth
    }

    override fun getItemCount(): Int {
        return mWordInfos.size
    }

    fun setWordItemClickListener(clickListener: OnWordItemOptionClickListener?) {
        this.mClickListener = clickListener
    }

    /**
     * The item id is the position, so it follows the slot and not the word that sits in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_word_home, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindData(position)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgView: ImageView = itemView.findViewById(R.id.item_word_home_img)
        var classifyTv: TextView = itemView.findViewById(R.id.item_word_home_classify_tv)
        var authorTv: TextView = itemView.findViewById(R.id.item_word_home_author_tv)
        var collectTv: TextView = itemView.findViewById(R.id.item_word_home_collect_tv)
        var shareV: View = itemView.findViewById(R.id.item_word_home_share_container)
        var collectV: View = itemView.findViewById(R.id.item_word_home_collect_container)
        var collectIconIv: ImageView = itemView.findViewById(R.id.item_word_home_collect_icon)

        init {
            // The cast requires the image's parent in item_word_home to be a FrameLayout and
            // throws ClassCastException otherwise.
            val layoutParams = imgView.layoutParams as FrameLayout.LayoutParams
            layoutParams.height = mImageHeight
            imgView.layoutParams = layoutParams
        }

        fun bindData(position: Int) {
            val wordInfo = mWordInfos[position]
            // Only reload the cover when the view is bound to a different word
            if ("${imgView.tag}" != wordInfo.id) {
                imgView.tag = wordInfo.id
                ImageLoader2.getInstance().display(mContext, AppUtils.getImageUrl(wordInfo.cover), imgView)
            }
            classifyTv.text = "${wordInfo.sample} · ${mWordManager.format(mContext, wordInfo.wordType)}"
            authorTv.text = mContext.getString(R.string.word_home_cards_author, wordInfo.author)
            // Only an isCollect value of exactly 1 shows the collected icon and text; any other
            // value shows the uncollected state.
            collectIconIv.setImageResource(if (wordInfo.isCollect == 1) R.drawable.mkd_favourite_black else R.drawable.mkd_favourite)
            collectTv.text = mContext.getString(if (wordInfo.isCollect == 1) R.string.word_has_collect else R.string.word_collect)

            // Each bind replaces the listeners, which report the position captured at this bind.
            shareV.setOnClickListener {
                mClickListener?.onShareClick(position)
            }
            collectV.setOnClickListener {
                mClickListener?.onCollectClick(position)
            }
        }
    }

    interface OnWordItemOptionClickListener {
        fun onShareClick(position: Int)
        fun onCollectClick(position: Int)
    }
}
