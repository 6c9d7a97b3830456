/*
 * Lets the user write a description for a shared item and publish it as a transmit post. onCreate
 * reads the TransmitInfo passed in the intent and shows one of two preview views based on its
 * targetType. The red release menu item sends a request built from the trimmed description and the
 * target's id and type. A success status closes the screen with a slide-down animation, while the
 * back key and the toolbar home arrow both ask for confirmation before leaving.
 */
package com.quarovo.student.ui.explore

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.base.dialog.DialogButtonListener
import com.quarovo.student.base.dialog.DialogParams
import com.quarovo.student.custom.post.TransmitOtherPostView
import com.quarovo.student.custom.post.TransmitWorksPostView
import com.quarovo.student.model.TransmitInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.PublishTransmitParams
import com.quarovo.student.network.gsonbean.result.CommonIdsResult
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.SpannableUtils
import com.quarovo.student.utils.ToastUtils

class PublishTransmitActivity : BaseActivity() {

    private lateinit var mDescriptionEt: EditText
    /**
     * Assigned in onCreate from the KEY_TRANSMIT_INFO extra; its targetType picks the preview
     * view, and its targetId and targetType are sent with the publish request.
     */
    private lateinit var mTransmitInfo: TransmitInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_transmit)
        // Must run before the preview setup and before any request, since both read mTransmitInfo.
        mTransmitInfo = intent.getParcelableExtra(KEY_TRANSMIT_INFO)
        //沉浸式状态栏
        mImmersionBar.fitsSystemWindows(false).keyboardEnable(true, 32).init()

        initToolbar(R.id.toolbar)
        (findViewById<View>(R.id.tool_bar_title) as TextView).setText(R.string.transmit)


        mDescriptionEt = findViewById<View>(R.id.publish_transmit_content_et) as EditText

        // A targetType of 1 gets the works preview; any other value, such as 0 or 2, gets the
        // generic preview. Only the chosen container is made visible.
        if (mTransmitInfo.targetType == 1) {
            val transmitView = findViewById<View>(R.id.publish_transmit_works_container) as TransmitWorksPostView
            transmitView.visibility = View.VISIBLE
            transmitView.setTransmitInfo(mTransmitInfo)
        }else{
            val transmitView = findViewById<View>(R.id.publish_transmit_other_container) as TransmitOtherPostView
            transmitView.visibility = View.VISIBLE
            transmitView.setTransmitInfo(mTransmitInfo)
        }

    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ////1    request
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private fun onClickRelease() {
        requestPublishTransmit()
    }

    private fun requestPublishTransmit() {
        // Each of the two callbacks below hides this dialog before it shows a toast or an error.
        showProgressDialog(getString(R.string.submitting))
        val requestParams = PublishTransmitParams(getRequestTag())
        // Leading and trailing whitespace is dropped, so "  nice work " is sent as "nice work".
        requestParams.content = mDescriptionEt.text.toString().trim()
        requestParams.targetId = mTransmitInfo.targetId
        requestParams.targetType = mTransmitInfo.targetType

        // onSuccess is the result path and onError is the error path. Both hide the
        // progress dialog shown above before reporting anything.
        CommonRequest<CommonIdsResult>(mContext).requestWithCache(requestParams, CommonIdsResult::class.java, object : ResponseListener<CommonIdsResult> {
            override fun onSuccess(resultBean: CommonIdsResult?) {
                hideProgressDialog()
                // A null result body is reported under the fixed code 997 and is never treated as
                // a success.
                if (resultBean == null) {
                    ErrorMessages.showError(mContext, 997)
                } else if (resultBean.status == 1) {
                    ToastUtils.show(mContext, R.string.release_success)
                    finishActivity()
                } else
                    ErrorMessages.showError(mContext, resultBean.errorCode)
            }

            override fun onError(errorCode: Int) {
                AppLog.info(TAG, "----->requestPublicPost onError: " + errorCode)
                hideProgressDialog()
                ErrorMessages.showError(mContext, errorCode)
            }
        })
    }

    private fun finishActivity() {
        finish()
        // Called right after finish so the closing screen uses push_bottom_out as its exit
        // animation, while 0 gives the screen below no enter animation.
        overridePendingTransition(0, R.anim.push_bottom_out)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /// 2    menu bar
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////
    ////1     inflate
    ////////////////////////////////////////////////////////////
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_release, menu)
        val releaseItem = menu?.findItem(R.id.menu_release)
        val releaseText = getString(R.string.menu_release)
        // The span runs from 0 to the full length of the title, so the whole release label is
        // drawn in base_red.
        val sp = SpannableUtils.getColorSpan(releaseText, resources.getColor(R.color.base_red), 0, releaseText.length)
        releaseItem?.title = sp

        // Returning true lets the inflated menu be displayed.
        return true
    }

    ////////////////////////////////////////////////////////////
    ////2     selected
    ////////////////////////////////////////////////////////////
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item?.itemId) {
            // The toolbar home arrow goes through onBackPressed, so it gets the same exit
            // confirmation as the back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_release -> {
                onClickRelease()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Replaces the default back behaviour without calling super. The activity closes only when the
     * confirm button of the dialog is pressed, and it then uses the same exit animation as a
     * successful release.
     */
    override fun onBackPressed() {
        val builder = DialogParams.Builder(getString(R.string.upload_works_exit_confirm))
        builder.setOnConfirmListener(object : DialogButtonListener {
            override fun onClick(): Boolean {
                finishActivity()
                return true
            }
        })

        showInfoDialog(builder.build())
    }


    companion object {
        /**
         * Callers must put the TransmitInfo parcelable under this key, because onCreate reads it
         * from here.
         */
        const val KEY_TRANSMIT_INFO = "transmit_info"
    }
}
