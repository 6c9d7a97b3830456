/*
 * Shows the signed-in user's profile card with a QR code and lets the user copy the id lines or
 * share the card as an image. onCreate fills the views and builds the QR bitmap from a URL that
 * ShareUtils derives from the art id. The overflow menu opens a lazily built share dialog. Its
 * share callback snapshots the card container into a bitmap and hands that to ShareUtils with the
 * chosen type. Both helpers and mQRContainer are shared state, and the container must be assigned
 * in onCreate before any share can run.
 */
package com.quarovo.student.ui.qr

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.king.zxing.util.CodeUtils
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.ui.share.ShareBottomDialog
import com.quarovo.student.ui.share.ShareUtils
import com.quarovo.student.utils.BitmapUtils
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.DensityUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.UserTypeUtils
import de.hdodenhof.circleimageview.CircleImageView

class MyQRCodeActivity : BaseActivity(), View.OnClickListener,
    ShareBottomDialog.ShareClickListener {

    /**
     * Built only on the first menu_more tap, so a screen that finishes early never creates it.
     */
    private val mShareBottomDialog: ShareBottomDialog by lazy {
        ShareBottomDialog(mContext, this, 0)
    }

    private val mShareUtils: ShareUtils by lazy {
        ShareUtils(this)
    }

    // View captured as an image when sharing the QR code
    private lateinit var mQRContainer: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_qr_code)

        val userManager = App.getInstance().userManager
        // Read before the id check because UserTypeUtils needs this value together with the user
        // type.
        val userId = userManager.userId
        // A user id of 0 (none) ends the screen here, before the toolbar, views, QR code or share helpers
        // are touched, so nothing below runs without a real id.
        if (userManager.userIdInt == 0) {
            finish()
            return
        }

        initToolbar(R.id.toolbar)

        val title = findViewById<TextView>(R.id.tool_bar_title)
        title.text = getString(R.string.my_qr_code_title)

        val toolbar = findViewById<View>(R.id.toolbar)
        toolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.my_qr_code_bg))

        // Assigned after the id check, and onShareClick depends on it being set.
        mQRContainer = findViewById(R.id.my_qr_code_container)

        val portrait = findViewById<CircleImageView>(R.id.portrait)
        val typeIcon = findViewById<ImageView>(R.id.type_icon)
        val name = findViewById<TextView>(R.id.my_qr_code_name_tv)
        val artId = findViewById<TextView>(R.id.my_qr_code_art_id_tv)
        val place = findViewById<TextView>(R.id.my_qr_code_my_site_tv)
        val qrCodeImg = findViewById<ImageView>(R.id.my_qr_code_qr_code_iv)

        portrait.setBorderColor(Color.WHITE)
        portrait.borderWidth = DensityUtils.dpToPx(2)

        ImageLoader2.getInstance().displayImage(mContext, userManager.portraitUrl, portrait)

        UserTypeUtils.setUserType(typeIcon, userManager.userType, userId)

        name.text = userManager.nickname
        artId.text = getString(R.string.my_qr_code_art_id, userManager.artId)
        place.text = getString(R.string.my_qr_code_art_place, userManager.artId)

        // The QR content is the teacher URL that ShareUtils builds from the art id, not the raw
        // id, so a scanner opens a link.
        val artIdStr = mShareUtils.buildTeacherUrl(userManager.artId)
        val qrCode = createQRCode(artIdStr)
        qrCodeImg.setImageBitmap(qrCode)

        artId.setOnClickListener(this)
        place.setOnClickListener(this)
    }

    override fun toolBarIsLightStyle(): Boolean {
        return false
    }

    override fun initImmersionBar() {
        mImmersionBar.titleBar(findViewById<View>(R.id.toolbar))
                .statusBarAlpha(0f)
                .navigationBarColor(R.color.my_qr_code_bg)
                .init()
    }

    private fun createQRCode(content: String): Bitmap {
        // The size is fixed at 600, unlike the border above, which is converted from dp with
        // DensityUtils.
        return CodeUtils.createQRCode(content, 600)
    }

    override fun onClick(v: View?) {
        // The cast holds because only the two TextViews registered in onCreate use this listener.
        // The copied text is the whole formatted string, template words included.
        AppUtils.copyText(mContext, (v as TextView).text.toString())
    }

    override fun onOptionClick(optionType: Int) {

    }

    override fun onShareClick(type: Int) {
        // The view is captured when the user taps, so the image matches what is on screen at that
        // moment.
        mShareUtils.shareQrCode(BitmapUtils.createBitmapFromView(mQRContainer), type)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_more_white, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Defaults to true so the home and menu_more branches count as consumed. Any other item
        // uses the superclass result.
        var handled = true
        when (item.itemId) {
            android.R.id.home -> this@MyQRCodeActivity.finish()
            R.id.menu_more -> mShareBottomDialog.show()
            else -> handled = super.onOptionsItemSelected(item)
        }
        return handled
    }
}
