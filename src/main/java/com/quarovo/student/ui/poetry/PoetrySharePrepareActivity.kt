/*
 * Lets the user choose which paragraphs of a poem to share and a cover image, then opens
 * PoetryShareCreateActivity with a trimmed copy of the poem. The received PoetryInfo gives one
 * checkable row per paragraph, and rows start selected because only deselected indices are
 * tracked. The cover is first downloaded to a local file. Tapping it opens a bottom dialog that
 * leads either to a works grid or to an image selector followed by a crop, and those results
 * arrive in onActivityResult. picPath is the state shared by all these paths, and it is read when
 * the shared PoetryInfo is built.
 */
package com.quarovo.student.ui.poetry

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.custom.BottomDialog
import com.quarovo.student.databinding.ActivityPoetrySharePrepareBinding
import com.quarovo.student.databinding.ItemPoetryShareMultiChoiceBinding
import com.quarovo.student.model.PoetryContentInfo
import com.quarovo.student.model.PoetryInfo
import com.quarovo.student.model.WorksInfo
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.CommonUtil
import com.quarovo.student.utils.GuideUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.ToastUtils
import com.yalantis.ucrop.UCrop
import io.reactivex.Observable
import java.io.File
import java.util.concurrent.TimeUnit

class PoetrySharePrepareActivity : BaseActivity(), View.OnClickListener, BottomDialog.OptionsClickListener {

    /**
     * Indices of deselected paragraphs, so an empty set means every paragraph is selected; the
     * same index is used as the paragraph position and as the child position in contentContainer.
     */
    private val unselectedSet = HashSet<Int>()

    private lateinit var binding: ActivityPoetrySharePrepareBinding

    private var poetryInfo: PoetryInfo? = null
    /**
     * Local path of the current cover; it is set by the Glide download, the image selector result
     * or the crop output, used as the crop source and copied into the shared PoetryInfo.
     */
    private var picPath: String? = null

    /**
     * Built on the first cover tap; positions 0 and 1 of this options array map to the two
     * branches of onOptionsClick, so their order matters.
     */
    private val selectPicDialog: BottomDialog
            by lazy {
                val options: Array<String> =
                        resources.getStringArray(R.array.poetry_share_select_image_bottom_options)
                BottomDialog(mContext, options, this@PoetrySharePrepareActivity)
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPoetrySharePrepareBinding.inflate(layoutInflater)
        createContentView(binding.root)
        poetryInfo = intent.getParcelableExtra(KEY_POETRY_INFO)
        // Finishes before initViews when the extra is absent, which is what makes the poetryInfo!!
        // in initViews hold.
        if (poetryInfo == null) {
            finish()
            return
        }
        initViews()
    }

    private fun initViews() {
        initToolbar(R.id.toolbar)
        binding.toolbar.toolBarTitle.text = poetryInfo?.title

        binding.cropBtn.root.setOnClickListener {
            pickPicture()
        }

        binding.coverIv.setOnClickListener(this)
        binding.createBtn.isSelected = true
        binding.createBtn.setOnClickListener(this)
        val coverPicUrl = CommonUtil.getSrcPicUrl(poetryInfo!!.cover)
        loadCoverPic(coverPicUrl)
        val paragraphs = poetryInfo?.content?.paragraphs
        // Rows are attached to contentContainer in paragraph order, so child index equals
        // paragraph index; a click toggles that index in unselectedSet and then repaints every
        // row.
        paragraphs?.forEachIndexed { index, paragraph ->
            val itemBinding = ItemPoetryShareMultiChoiceBinding.inflate(
                    layoutInflater, binding.contentContainer, true)
            itemBinding.contentTv.text = paragraph
            itemBinding.root.setOnClickListener {
                if (unselectedSet.contains(index)) {
                    unselectedSet.remove(index)
                } else {
                    unselectedSet.add(index)
                }
                updateSelectState()
            }
        }
        // First paint, with the set empty, shows every row as selected.
        updateSelectState()
    }

    private fun pickPicture() {
        val width = 2
        val height = 1
        // Passes 2 and 1 as width and height with the current picPath; the crop result is handled
        // in onActivityResult under UCrop.REQUEST_CROP.
        PageNavigator.getInstance().cropImage(this, picPath, width, height)
    }

    private fun takePhoto() {
        val needGif = false
        // GIFs are excluded; the selection comes back under request code 30002 and is then sent to
        // the crop.
        PageNavigator.getInstance().openImageSelector(this, needGif)
    }

    private fun showCover(picPath: String) {
        ImageLoader2.getInstance().display(mContext, picPath, binding.coverIv)
    }

    private fun loadCoverPic(picUrl: String) {
        // Downloads to a File rather than decoding into a view, so picPath can point at a local
        // copy that the crop can read; both callbacks return false, leaving Glide's own handling
        // in place.
        Glide.with(this).downloadOnly().load(picUrl)
                .listener(object : RequestListener<File> {
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<File>,
                            isFirstResource: Boolean
                    ): Boolean {
                        ToastUtils.showToast(mContext, R.string.download_pic_failed)
                        return false
                    }

                    override fun onResourceReady(
                            resource: File,
                            model: Any,
                            target: Target<File>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                    ): Boolean {
                        AppLog.info(TAG, "----->file path:${resource.absolutePath}")
                        // Replaces any earlier cover path, so a later crop or share uses this
                        // downloaded file.
                        picPath = resource.absolutePath
                        binding.coverIv.setImageURI(Uri.fromFile(resource))
                        // Shows the guide 500 ms later on the main thread; the subscription is not
                        // kept, which is why showGuideIfActive checks isFinishing.
                        Observable.timer(500, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe { showGuideIfActive() }
                        return false
                    }
                })
                .skipMemoryCache(true)
                .submit()
    }

    /**
     * Example: with three rows and unselectedSet {1}, rows 0 and 2 get the gray background and a
     * checked button, while row 1 turns white and unchecked.
     */
    private fun updateSelectState() {
        val childCount = binding.contentContainer.childCount
        for (index in 0 until childCount) {
            val itemRoot = binding.contentContainer.getChildAt(index)
            val selectRb = itemRoot.findViewById<RadioButton>(R.id.select_rb)
            if (unselectedSet.contains(index)) {
                itemRoot.setBackgroundColor(Color.WHITE)
                selectRb.isChecked = false
            } else {
                itemRoot.setBackgroundColor(resources.getColor(R.color.base_gray_bg_color))
                selectRb.isChecked = true
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cover_iv -> {
                selectPicDialog.showDialog()
            }
            R.id.create_btn -> {
                val paragraphs = poetryInfo?.content?.paragraphs
                val selectParagraphs = ArrayList<String>()
                // Keeps the original order of the paragraphs; paragraphs [a, b, c] with
                // unselectedSet {0} give [b, c].
                paragraphs?.forEachIndexed { index, paragraph ->
                    if (!unselectedSet.contains(index)) {
                        selectParagraphs.add(paragraph)
                    }
                }
                // With nothing selected the user stays on this screen and no PoetryInfo is built.
                if (selectParagraphs.isEmpty()) {
                    ToastUtils.showToast(mContext, "请选择要分享的诗句")
                    return
                }

                // Builds a new PoetryInfo instead of editing the received one, so it holds only
                // the selected paragraphs; cover is still null if no download or crop has finished
                // yet.
                val poetryInfo = PoetryInfo().apply {
                    title = this@PoetrySharePrepareActivity.poetryInfo?.title
                    authorName = this@PoetrySharePrepareActivity.poetryInfo?.authorName
                    cover = picPath
                    val contentInfo = PoetryContentInfo().apply {
                        this.paragraphs = selectParagraphs
                    }
                    content = contentInfo
                }

                Intent(mContext, PoetryShareCreateActivity::class.java)
                        .apply {
                            putExtra(KEY_POETRY_INFO, poetryInfo)
                            startActivity(this)
                        }
            }
        }
    }

    override fun onOptionsClick(position: Int) {
        when (position) {
            // The works grid reply is read in onActivityResult's 10014 branch from the
            // "works_info" extra.
            0 -> {
                PageNavigator.getInstance().openMyWorksGrid(this)
            }
            1 -> {
                //判断权限
                if (!CommonUtil.hasPermission(
                                this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Request code 20001 is matched in onRequestPermissionsResult, which calls
                    // takePhoto once the permission is granted.
                    CommonUtil.requestPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            20001)
                } else {
                    takePhoto()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.info(TAG, "----->onActivityResult: $resultCode  $requestCode  $data")
        // Only RESULT_OK replies are acted on; UCrop.RESULT_ERROR shows a toast, and any other
        // result, such as a cancel, is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 30002) {
                AppLog.info(TAG, "----->REQUEST_CODE_PICK return")
                val publishImageList = data!!.getStringArrayListExtra("select_result")
                if (publishImageList != null && publishImageList.size > 0) {
                    picPath = publishImageList[0]
                    AppLog.info(TAG, "----->mPicPath: $picPath")
                    // The selected image is cropped before it becomes the cover, so coverIv
                    // changes only after the crop succeeds.
                    pickPicture()
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // data!! and resultUrl!! both require UCrop to return its output with RESULT_OK.
                val resultUrl = UCrop.getOutput(data!!)
                picPath = resultUrl!!.path
                AppLog.info(TAG, "----->mCropPicPath: $picPath")
                showCover(picPath ?: "")
            } else if (requestCode == 10014) {
                val worksInfo = data!!.getParcelableExtra<WorksInfo>("works_info")
                val picUrl = CommonUtil.getSrcPicUrl(worksInfo?.cover)
                // The chosen work's cover is downloaded again, and picPath changes only when that
                // download succeeds.
                loadCoverPic(picUrl)
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtils.showToast(mContext, R.string.ucrop_error)
        }
    }


    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        when (requestCode) {
            20001 -> {
                // Treated as granted only for exactly one result equal to PERMISSION_GRANTED; a
                // denial or an empty array shows the permission tip instead.
                if (grantResults.size == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto()
                } else {
                    CommonUtil.showPermissionTip(
                            this,
                            getString(R.string.permission_read_external_storage)
                    )
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button closes this screen and consumes the event.
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun showGuideIfActive() {
        // Skips the delayed guide when the activity is already finishing.
        if (isFinishing) {
            return
        }
        GuideUtils.showGuide(mContext, binding.coverIv)
    }

    companion object {
        /**
         * Same key for the poem received here and for the trimmed copy sent to
         * PoetryShareCreateActivity.
         */
        const val KEY_POETRY_INFO = "poetry_info"
    }
}
