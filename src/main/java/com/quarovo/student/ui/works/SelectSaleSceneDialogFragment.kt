/*
 * Shows a dialog of sale scenes as tappable buttons in a flexbox, and reports the one the user
 * taps to an OnSelectListener. onCreateDialog takes the list from PrefsStore when it was fetched
 * less than a week ago and is non-empty, and otherwise fetches it through CommonRequest. A
 * successful fetch writes the list and the fetch time back to PrefsStore before updateUI draws the
 * buttons. Each button's tag holds its index into mSceneList, which onClick uses to find the
 * chosen scene. A failed fetch shows an error and dismisses the dialog, and any dismissal cancels
 * requests carrying REQUEST_TAG.
 */
package com.quarovo.student.ui.works

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.flexbox.FlexboxLayout
import com.quarovo.student.R
import com.quarovo.student.model.WorksSaleSceneInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.base.RequestManager
import com.quarovo.student.network.gsonbean.params.SaleSceneListParams
import com.quarovo.student.network.gsonbean.result.SaleSceneListResult
import com.quarovo.student.utils.MetricUtils
import com.quarovo.student.utils.PrefsStore

class SelectSaleSceneDialogFragment : DialogFragment(), View.OnClickListener {
    private lateinit var mLayout: FlexboxLayout
    private lateinit var mProgress: ProgressBar
    /**
     * Set only by newInstance and not saved in arguments, so a dialog the framework recreates
     * starts with it null, and taps then only dismiss.
     */
    private var mSelectListener: OnSelectListener? = null

    private val REQUEST_TAG = SelectSaleSceneDialogFragment::class.java.simpleName

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which still fits in an Int.
     */
    private val REQUEST_INTERVAL = 7 * 24 * 60 * 60 * 1000 //一周的毫秒数

    /**
     * Its order matches the index tags set in updateUI, so it must not change between drawing the
     * buttons and handling a click.
     */
    private var mSceneList = ArrayList<WorksSaleSceneInfo>()

    companion object {
        fun newInstance(selectListener: OnSelectListener?): SelectSaleSceneDialogFragment {
            val fragment = SelectSaleSceneDialogFragment()
            fragment.mSelectListener = selectListener
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity, R.style.MyDialog)
        // Get the layout inflater
        val inflater = LayoutInflater.from(activity)

        val view = inflater.inflate(R.layout.dialog_select_sale_scene_layout, null)
        mLayout = view.findViewById(R.id.dialog_select_sale_scene_container)
        mProgress = view.findViewById(R.id.dialog_select_sale_scene_progress)

        view.findViewById<View>(R.id.btn_close).setOnClickListener {
            this@SelectSaleSceneDialogFragment.dismissAllowingStateLoss()
        }


        builder.setView(view)

        val now = System.currentTimeMillis()
        // For example, if the last fetch was 8 days ago the gap exceeds 604,800,000 ms and the
        // list is fetched again; after 3 days the cached list is used.
        if (now - PrefsStore.getInstance(activity).lastRequestSaleSceneTime > REQUEST_INTERVAL) {
            requestSaleSceneList()
        } else {
            val list = PrefsStore.getInstance(activity).saleSceneList
            // An empty cache is fetched again even inside the week, so the dialog is never left
            // showing no buttons from the cache.
            if (list.isEmpty()) {
                requestSaleSceneList()
            } else {
                mSceneList.clear()
                mSceneList.addAll(list)
                updateUI()
            }
        }

        return builder.create()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // The tag is the Int index that updateUI stored, so it points at the same entry in
        // mSceneList.
        val position = v.tag as Int
        mSelectListener?.onSelect(mSceneList[position])
        this@SelectSaleSceneDialogFragment.dismissAllowingStateLoss()
    }

    private fun updateUI() {
        mLayout.visibility = View.VISIBLE
        mProgress.visibility = View.GONE

        val metricUtils = MetricUtils(activity)
        val textPadding = metricUtils.dpToPx(20f)
        val textPaddingV = metricUtils.dpToPx(3f)
        val textMarginV = metricUtils.dpToPx(15f)
        val textMarginH = metricUtils.dpToPx(5f)

        // Clearing first keeps a repeated call from adding a second set of buttons.
        mLayout.removeAllViews()
        mSceneList.forEachIndexed { index, worksSaleSceneInfo ->
            val textView = TextView(activity)
            // onClick reads this index back to look up the chosen scene.
            textView.tag = index
            textView.text = worksSaleSceneInfo.title
            textView.setPadding(textPadding, textPaddingV, textPadding, textPaddingV)
            textView.setBackgroundResource(R.drawable.sale_scene_btn_selector)
            textView.setTextAppearance(activity, R.style.RedBtnStyle)
            textView.setOnClickListener(this@SelectSaleSceneDialogFragment)
            val lp = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(textMarginH, textMarginV, textMarginH, 0)
            mLayout.addView(textView, lp)
        }
    }

    private fun requestSaleSceneList() {
        val params = SaleSceneListParams(REQUEST_TAG)
        val commonRequest = CommonRequest<SaleSceneListResult>(activity)
        commonRequest.requestWithCache(params, SaleSceneListResult::class.java, object : ResponseListener<SaleSceneListResult> {
            override fun onSuccess(result: SaleSceneListResult?) {
                // A null result or any status other than 1 counts as failure, and the fallback
                // code 997 is used only when there is no result at all.
                if (result == null || result.status != 1) {
                    onRequestError(result?.errorCode ?: 997)
                    return
                }

                // A detached fragment has no activity to use for PrefsStore or for building views,
                // so the result is dropped.
                if (isDetached) {
                    return
                }

                // Saving the list and the time is what lets the next opening within a week skip
                // the network.
                PrefsStore.getInstance(activity).saleSceneList = result.saleSceneList
                PrefsStore.getInstance(activity).lastRequestSaleSceneTime = System.currentTimeMillis()
                mSceneList.clear()
                mSceneList.addAll(result.saleSceneList)

                updateUI()
            }

            override fun onError(errorCode: Int) {
                onRequestError(errorCode)
            }

        })
    }

    private fun onRequestError(errorCode: Int) {
        // The error is shown before the detachment check, so it appears even when the dialog is no
        // longer attached.
        ErrorMessages.showError(activity, errorCode)

        if (isDetached) {
            return
        }

        this@SelectSaleSceneDialogFragment.dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancelling by tag keeps a request that is still running from delivering its callback to
        // a dialog that has been closed.
        RequestManager.getInstance(activity).cancelByTag(REQUEST_TAG)
    }

    interface OnSelectListener {
        fun onSelect(saleScene: WorksSaleSceneInfo)
    }
}
