/*
 * Shows the details of one mount, found by an id from the launching intent, and loads it over the
 * network. onCreate reads the id and calls init, which wires the click handlers and starts the
 * request. A successful response stores the MountInfo that refreshUI, the click handlers and the
 * share menu all read. Until then mMountInfo is null, so actions that need it do nothing or pass
 * null on. The first stored picture is the cover, and the rest become a row of thumbnails whose
 * tags the gallery viewer depends on.
 */
package com.quarovo.student.ui.mount

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.model.MountInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.MountDetailParams
import com.quarovo.student.network.gsonbean.result.MountDetailResult
import com.quarovo.student.ui.share.ShareUtils
import com.quarovo.student.ui.share.ShareBottomDialog
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.MetricUtils
import com.quarovo.student.utils.PageNavigator

@Suppress("unused", "MemberVisibilityCanPrivate")
open class MountDetailActivity : BaseActivity(), View.OnClickListener {
    @BindView(R.id.mount_detail_cover_iv)
    lateinit var mStoreCoverIv: ImageView

    @BindView(R.id.mount_detail_name_tv)
    lateinit var mNameTv: TextView

    @BindView(R.id.mount_detail_location_tv)
    lateinit var mLocationTv: TextView

    @BindView(R.id.mount_detail_open_time_tv)
    lateinit var mOpenTimeTv: TextView

    @BindView(R.id.mount_detail_phone_tv)
    lateinit var mPhoneTv: TextView

    @BindView(R.id.mount_detail_phone_v)
    lateinit var mPhoneV: View

    @BindView(R.id.mount_detail_image_container)
    lateinit var mImageContainer: LinearLayout

    @BindView(R.id.mount_detail_add_btn)
    lateinit var mAddBtn: Button

    private var mMountId: String? = null
    /**
     * Null until a response with status 1 arrives, and replaced by the response's mountInfo each
     * time one does.
     */
    private var mMountInfo: MountInfo? = null

    /**
     * Created together with mShareBottomDialog on the first menu tap, so it is set whenever the
     * dialog's listener can fire.
     */
    private var mShareUtils: ShareUtils? = null

    private var mShareBottomDialog: ShareBottomDialog? = null

    private val mPicItemClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            mMountInfo?.let {
                // The tag is the picture's index in storePicList, which starts at 1 because the
                // cover is not a thumbnail.
                val position = v.tag as Int
                // the first picture is the cover, the rest are shown in the gallery
                val imageList = ArrayList(it.storePicList.subList(1, it.storePicList.size))
                // The gallery list drops the cover, so the tag is shifted down by one. For
                // example, storePicList index 2 has tag 2 and opens the gallery at position 1.
                PageNavigator.getInstance().viewImages(mContext, imageList, null, position - 1, false)
            }
        }
    }

    private val mCustomListener = object : ShareBottomDialog.OptionListener {
        override fun onShareClick(shareType: Int) {
            mShareUtils?.shareMount(mMountInfo, shareType)
        }

        override fun onOptionClick(optionType: Int) {
            // Only option type 2 is handled here; any other option type is ignored.
            if (optionType == 2) {
                AppUtils.copyText(mContext, mShareUtils?.buildMountUrl(mMountInfo))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createContentView(R.layout.activity_mount_detail)
        // Binding must come after the content view is set, or the lateinit views are never
        // assigned and any use of them throws.
        ButterKnife.bind(this)
        val bundle = intent
        mMountId = bundle.getStringExtra("mountId")
        // The id is read from "mountId" first and from "mount_id" only when the first key is
        // missing or empty.
        if (TextUtils.isEmpty(mMountId)) {
            mMountId = bundle.getStringExtra("mount_id")
        }
        if (TextUtils.isEmpty(mMountId)) {
            finish()
            // Returning stops init from running on a finishing activity, so no listeners are wired
            // and no request is sent.
            return
        }
        init()
    }

    private fun init() {
        initToolbar(R.id.toolbar)
        mStoreCoverIv.setOnClickListener(this)
        mPhoneV.setOnClickListener(this)
        mAddBtn.setOnClickListener(this)
        findViewById<View>(R.id.mount_detail_location_container).setOnClickListener(this)
        requestMountInfo()
    }

    private fun refreshUI() {
        mMountInfo?.let {
            mNameTv.text = it.name
            // The four address parts are joined in this order with nothing between them.
            mLocationTv.text = it.province + it.city + it.region + it.detailAddress
            mOpenTimeTv.text = getString(R.string.mount_detail_open_time_format,
                AppUtils.formatOpenDay(it.openDay), it.startTime, it.endTime)
            mPhoneTv.text = getString(R.string.mount_detail_phone_format, it.phone)
            val imageList = it.storePicList
            if (imageList != null) {
                if (imageList.size > 0) {
                    ImageLoader2.getInstance().displayImage(mContext, AppUtils.formatImageUrl(imageList[0]), mStoreCoverIv)
                    // Thumbnails are built only when there is more than the cover. With only a
                    // cover, the parent of the container is hidden. With a null or empty list,
                    // nothing is loaded and nothing is hidden.
                    if (imageList.size > 1) {
                        val imageSize = resources.getDimensionPixelSize(R.dimen.mount_detail_common_image_size)
                        val margin = MetricUtils(mContext).dpToPx(5.0f)
                        for (i in 1 until imageList.size) {
                            val image = ImageView(mContext)
                            // This tag is read back by mPicItemClickListener to work out the
                            // gallery position.
                            image.tag = i
                            ImageLoader2.getInstance().displayImage(mContext, imageList[i], image)
                            image.setOnClickListener(mPicItemClickListener)
                            val params = LinearLayout.LayoutParams(imageSize, imageSize)
                            // Only thumbnails after the first get a left margin, so the 5dp gap
                            // falls between neighbours and not before the first one.
                            if (i != 1) {
                                params.leftMargin = margin
                            }
                            mImageContainer.addView(image, params)
                        }
                    } else {
                        ((mImageContainer.parent) as View).visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun requestMountInfo() {
        val params = MountDetailParams(requestTag)
        params.mountId = mMountId
        CommonRequest<MountDetailResult>(mContext)
            .requestWithCache(params, MountDetailResult::class.java, object : ResponseListener<MountDetailResult> {
                override fun onSuccess(response: MountDetailResult) {
                    hideLoadingPager()
                    // The loading pager is hidden for any reply. Only status 1 is shown, and any
                    // other status shows the reply's error code while leaving the views unfilled.
                    if (response.status == 1) {
                        mMountInfo = response.mountInfo
                        refreshUI()
                    } else {
                        ErrorMessages.showError(mContext, response.errorCode)
                    }
                }

                override fun onError(errorCode: Int) {
                    AppLog.error(TAG, "----->onError: $errorCode")
                    ErrorMessages.showError(mContext, errorCode)
                    // A failed request shows the error view in place of the page content.
                    showErrorView()
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mount_detail_cover_iv -> {
                // firstOrNull yields null when the info has not loaded or has no pictures, and
                // that null is passed straight to viewImage.
                val imageUrl = mMountInfo?.storePicList?.firstOrNull()
                PageNavigator.getInstance().viewImage(mContext, imageUrl, null)
            }
            R.id.mount_detail_location_container -> {
                mMountInfo?.let {
                    val intent = Intent(mContext, MountMapActivity::class.java)
                    // The whole loaded MountInfo is handed to the map screen under "mount_info";
                    // taps before loading start nothing.
                    intent.putExtra("mount_info", it)
                    startActivity(intent)
                }
            }
            R.id.mount_detail_phone_v -> {
                // Before loading, the phone number passed to dial is null.
                PageNavigator.getInstance().dial(mContext, mMountInfo?.phone)
            }
            R.id.mount_detail_add_btn -> {
                PageNavigator.getInstance().openMyMount(mContext)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_more, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.menu_more -> {
                // The menu does nothing until the info has loaded. After that, the first tap
                // builds the dialog and ShareUtils, and later taps reuse both.
                if (mMountInfo != null) {
                    if (mShareBottomDialog == null) {
                        mShareBottomDialog = ShareBottomDialog(mContext, mCustomListener, 3)
                        mShareUtils = ShareUtils(this)
                    }
                    mShareBottomDialog?.show()
                }
                // The tap counts as handled even when the info is missing and no dialog appears.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
