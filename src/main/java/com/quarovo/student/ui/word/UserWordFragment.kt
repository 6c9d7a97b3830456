/*
 * Shows one user's submitted-word summary: the total count with its digits enlarged and bold, a
 * rank line, and one row per word type that opens that type's word list when tapped. The target
 * user id travels in the fragment arguments from newInstance, is read back in initPrepare, and
 * initData then sends a cached request whose successful reply is drawn by refreshUI. refreshUI
 * writes through the view fields captured in createContentView, and safe calls skip any field that
 * is still null.
 */
package com.quarovo.student.ui.word

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quarovo.student.R
import com.quarovo.student.base.ViewPagerFragment
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.NewUserWordParams
import com.quarovo.student.network.gsonbean.result.NewUserWordResult
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.TimeUtils
import com.quarovo.student.utils.WordTypeFormatter

open class UserWordFragment : ViewPagerFragment() {

    private var mTotalTv: TextView? = null
    private var mRankTv: TextView? = null
    private var mWordContainer: LinearLayout? = null

    /** target user id that to get word info.  */
    var mTargetUserId: String? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?,
                                   savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_new_user_word, container, false)
        mTotalTv = view.findViewById(R.id.user_word_total_count_tv) as TextView
        mRankTv = view.findViewById(R.id.user_word_rank_tv) as TextView
        mWordContainer = view.findViewById(R.id.user_word_word_container) as LinearLayout
        return view
    }

    override fun initPrepare() {
        val arguments = arguments
        // If the fragment was created without arguments, the id is left null.
        mTargetUserId = arguments?.getString(ARG_TARGET_USER_ID)
    }

    override fun initData() {
        requestUserWord()
    }

    private fun requestUserWord() {
        val params = NewUserWordParams(requestTag)
        params.targetUserId = mTargetUserId
        val request = CommonRequest<NewUserWordResult>(mContext)
        request.requestWithCache(params, NewUserWordResult::class.java, object :
                ResponseListener<NewUserWordResult> {
            override fun onSuccess(result: NewUserWordResult) {
                // The loading pager is hidden for every reply, even one with a non-1 status; in
                // that case only the error is shown and the views keep their previous contents.
                hideLoadingPager()
                if (result.status == 1) {
                    refreshUI(result)
                } else {
                    ErrorMessages.showError(mContext, result.errorCode)
                }
            }

            override fun onError(errorCode: Int) {
                // A failed request shows both the error message and the empty view.
                ErrorMessages.showError(mContext, errorCode)
                showEmptyView()
            }
        })
    }

    private fun refreshUI(response: NewUserWordResult) {
        // A zero total shows the empty view and returns before the count, rank or rows are
        // touched.
        if (response.totalCount == 0) {
            showEmptyView(false)
            return // user do not have word
        }
        val totalCountStr = getString(R.string.my_submit_word_total_count_text, response.totalCount)
        val totalCount = response.totalCount.toString()
        // Factor by which only the count digits are scaled relative to the rest of the text.
        val fontSizeRatio = 1.71428571429f
        // The spans cover the first place the digits appear in the formatted text; for a text such
        // as "Total 12 words" the digits "12" start at 6 and end at 8, so only those two
        // characters are enlarged and bolded.
        val totalCountIndex = totalCountStr.indexOf(totalCount)
        val totalCountEndIndex = totalCountIndex + totalCount.length
        val totalCountSpannableString = SpannableString(totalCountStr)
        val sizeSpan = RelativeSizeSpan(fontSizeRatio)
        val boldSpan = StyleSpan(Typeface.BOLD)
        totalCountSpannableString.setSpan(sizeSpan, totalCountIndex, totalCountEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        totalCountSpannableString.setSpan(boldSpan, totalCountIndex, totalCountEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTotalTv?.text = totalCountSpannableString

        // refresh rank
        if (response.rank > 0 && response.totalCount > 0) {
            mRankTv?.text = getString(R.string.word_home_my_total_rank, response.rank)
        } else {
            mRankTv?.setText(R.string.word_home_my_total_rank_zero)
        }

        // show user word list
        val formatter = WordTypeFormatter()
        // The horizontal margin dimension is reused as the vertical gap below each row.
        val allMarginHor = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        // Clearing first keeps a repeated reply, such as a cached one followed by a fresh one,
        // from stacking duplicate rows.
        mWordContainer?.removeAllViews()

        for (wordInfo in response.newsList) {
            val wordView = LayoutInflater.from(mContext).inflate(R.layout.item_user_word,
                    mWordContainer, false)
            val wordIv = wordView.findViewById(R.id.item_user_word_iv) as ImageView
            val wordFadeTv = wordView.findViewById(R.id.item_user_word_fade_tv) as TextView
            val wordFontTv = wordView.findViewById(R.id.item_user_word_font_tv) as TextView
            val wordTimeTv = wordView.findViewById(R.id.item_user_word_update_time_tv) as TextView
            // The tag carries the word type to the shared click listener, which casts it back to
            // Int.
            wordView.tag = wordInfo.font
            wordView.setOnClickListener(mItemClickListener)
            val fontValue = formatter.format(mContext, wordInfo.font)
            if (TextUtils.isEmpty(wordInfo.cover)) {
                // With no cover image, the first character of the formatted type name stands in as
                // a placeholder.
                wordFadeTv.text = fontValue.substring(0, 1)
            } else {
                wordFadeTv.visibility = View.GONE
                ImageLoader2.getInstance().displayImage(mContext, wordInfo.cover, wordIv)
            }
            wordFontTv.text = getString(R.string.profile_word_item_name, fontValue, wordInfo.fontNum)
            // The update time is shown only for types that have words; otherwise its view is
            // hidden.
            if (wordInfo.fontNum > 0) {
                val lastUpdateTime = TimeUtils.formatTime(wordInfo.lastUpdateTime,"yyyy/MM/dd")
                wordTimeTv.text = getString(R.string.last_update_time, lastUpdateTime)
            } else {
                wordTimeTv.visibility = View.GONE
            }
            val wordParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            wordParams.bottomMargin = allMarginHor
            mWordContainer?.addView(wordView, wordParams)
        }
    }

    private val mItemClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // Recovers the word type stored as the row's tag in refreshUI; the trailing 0 is
            // passed through as it stands.
            val wordTypeId = v.tag as Int
            PageNavigator.getInstance().openWordClassify(mContext, mTargetUserId, wordTypeId, 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onVisible() {
        // override because of the class override method, but do nothing.
    }

    override fun onInvisible() {
        // override because of the class override method, but do nothing.
    }

    companion object {
        /**
         * Shared key between newInstance, which writes the id, and initPrepare, which reads it.
         */
        private val ARG_TARGET_USER_ID = "target_user_id"

        /**
         * Use this factory method to create a new instance of this fragment using the provided
         * parameters.

         * @return A new instance of fragment UserWordFragment.
         */
        fun newInstance(targetUserId: String): UserWordFragment {
            // Storing the id in the arguments Bundle lets it survive fragment recreation, when a
            // fresh instance reads it again in initPrepare.
            val fragment = UserWordFragment()
            val args = Bundle()
            args.putString(ARG_TARGET_USER_ID, targetUserId)
            fragment.arguments = args
            return fragment
        }
    }


}
