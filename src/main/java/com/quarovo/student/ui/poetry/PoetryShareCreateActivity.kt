/*
 * Builds a shareable poster image for one poem passed in through the intent. Glide loads the
 * cover, the poster background is tinted from a light muted palette color of that cover, and the
 * title, author and paragraphs are filled in. Save and share both take a snapshot of the poster
 * view and pass it to ShareUtils.sharePoetry: save uses the fixed type 32, while share opens the
 * bottom dialog, whose callback supplies the type. Without a PoetryInfo extra, the activity
 * finishes before any setup.
 */
package com.quarovo.student.ui.poetry

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.databinding.ActivityPoetryShareCreateBinding
import com.quarovo.student.model.PoetryInfo
import com.quarovo.student.ui.share.ShareBottomDialog
import com.quarovo.student.ui.share.ShareUtils
import com.quarovo.student.utils.BitmapUtils

/**
 * 分享诗词
 */
class PoetryShareCreateActivity : BaseActivity(), View.OnClickListener, ShareBottomDialog.ShareClickListener {
    private lateinit var mBinding: ActivityPoetryShareCreateBinding
    private var mPoetryInfo: PoetryInfo? = null
    private val mShareUtil by lazy { ShareUtils(this) }
    /**
     * Created only on the first share tap; this activity is its click listener.
     */
    private val mShareBottomDialog by lazy { ShareBottomDialog(mContext, this, 0) }
    companion object {
        const val KEY_POETRY_INFO = "poetry_info"
    }
    private val mPaletteCallback = object : BitmapUtils.PaletteCallback {

        override fun onMainColor(mainColor: String) {
            // The palette result can arrive after the activity has started finishing, so the
            // binding is not touched then.
            if (!isFinishing) {
                // The color arrives as hex digits without a leading '#', for example "A1B2C3"
                // becomes "#A1B2C3"; a malformed string makes parseColor throw
                // IllegalArgumentException.
                val parseColor = Color.parseColor("#$mainColor")
                mBinding.poster.setBackgroundColor(parseColor)
            }
        }

        // On failure the poster keeps its layout background.
        override fun onError() {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityPoetryShareCreateBinding.inflate(layoutInflater)
        createContentView(mBinding.root)
        mPoetryInfo = intent.getParcelableExtra(KEY_POETRY_INFO)
        // The return skips init(), so no view is bound to a missing poem.
        if (mPoetryInfo == null) {
            finish()
            return
        }
        init()
    }

    private fun init() {
        initToolbar(R.id.toolbar)
        mBinding.toolbar.toolBarTitle.text = "诗词分享"

        mBinding.cover.setOnClickListener(this)
        mBinding.saveBtn.also {
            it.isSelected = true
            it.setOnClickListener(this)
        }
        mBinding.shareBtn.also {
            it.isSelected = true
            it.setOnClickListener(this)

        }
        Glide.with(mContext)
                .asBitmap()
                .load(mPoetryInfo?.cover)
                .listener(object : RequestListener<Bitmap> {
                    // Both callbacks return false, so Glide still shows its own result in the
                    // cover view.
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                    ): Boolean {
                        // The loading pager is hidden here only on failure.
                        hideLoadingPager()
                        return false
                    }

                    override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any,
                            target: Target<Bitmap>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                    ): Boolean {
                        // The palette is taken from the loaded bitmap, and the result goes to
                        // mPaletteCallback.
                        BitmapUtils(mContext).extractPaletteColor(
                                resource,
                                androidx.palette.graphics.Target.LIGHT_MUTED,
                                mPaletteCallback
                        )
                        return false
                    }
                })
                .skipMemoryCache(true)
                .into(mBinding.cover)
        // With title "A" and author "B", the text reads "——《A》B".
        mBinding.author.text = "——《${mPoetryInfo?.title}》${mPoetryInfo?.authorName}"
        // Each paragraph goes on its own line; if content or paragraphs is null, the text is set
        // to null.
        mBinding.content.text = mPoetryInfo?.content?.paragraphs?.let { it.joinToString(separator = "\n") }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.save_btn -> {
                // The poster is captured at click time, so it includes whatever background color
                // the palette has applied so far.
                mShareUtil.sharePoetry(BitmapUtils.getViewBitmap(mBinding.poster), 32)
            }
            R.id.share_btn -> {
                mShareBottomDialog.show()
            }

        }
    }

    override fun onShareClick(type: Int) {
        // The type chosen in the bottom dialog is passed on as is.
        mShareUtil.sharePoetry(BitmapUtils.getViewBitmap(mBinding.poster), type)
    }

    /**
     * Option clicks from the dialog are ignored.
     */
    override fun onOptionClick(optionType: Int) {

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes the screen.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
