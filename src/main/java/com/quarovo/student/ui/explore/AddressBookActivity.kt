/*
 * Shows the phone's contacts, sorted by whether each number matches a server user and whether that
 * user is followed. onCreate sets up the list, then either asks for the contacts permission or
 * reads the contacts at once. When the permission is granted, onRequestPermissionsResult resumes
 * the same path. readPhoneNumberAndRequest normalises the numbers in mAddressBookList and sends
 * them to the server. buildData uses the reply to sort those same entries into mDataList, so
 * mAddressBookList must still hold the read entries when the reply arrives.
 */
package com.quarovo.student.ui.explore

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.view.MenuItem
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.model.AddressBookInfo
import com.quarovo.student.model.SimpleUserInfo
import com.quarovo.student.model.temp.CommonListTitleInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.CompareAddressBookParams
import com.quarovo.student.network.gsonbean.result.CompareAddressBookResult
import com.quarovo.student.ui.explore.adapter.AddressBookAdapter
import com.quarovo.student.ui.store.base.GoodsOrderItem
import com.quarovo.student.utils.AppUtils

class AddressBookActivity : BaseActivity() {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: AddressBookAdapter

    /**
     * These are the rows the adapter draws: contact entries mixed with section title rows, so the
     * element type is the shared row type.
     */
    private val mDataList = arrayListOf<GoodsOrderItem>()
    /**
     * Holds the contacts read from the device; each phone number is rewritten in place to the
     * normalised form that is sent to the server.
     */
    private val mAddressBookList = arrayListOf<AddressBookInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createContentView(R.layout.activity_common_list)
        mImmersionBar.keyboardEnable(true, 3).init()

        // 注册toolbar
        initToolbar(R.id.toolbar)
        val toolBarTitle = findViewById<TextView>(R.id.tool_bar_title)
        toolBarTitle.setText(R.string.address_book_title)

        mRecyclerView = findViewById(R.id.recycler_view)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        val itemAnimator = mRecyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }

        mAdapter = AddressBookAdapter(mContext, mDataList)
        mAdapter.setHasStableIds(true)
        mRecyclerView.adapter = mAdapter


        // The request code 20004 must match the one checked in onRequestPermissionsResult, which
        // reads the contacts once the permission is granted.
        if (!AppUtils.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
            AppUtils.requestPermission(this, Manifest.permission.READ_CONTACTS, 20004)
        } else {
            readPhoneNumberAndRequest()
        }
    }

    private fun readPhoneNumberAndRequest() {
        // The loading view stays up until buildData hides it; the empty and error paths replace it
        // with their own views.
        showLoadingView()

        mAddressBookList.clear()
        // 读取手机通讯录
        mAddressBookList.addAll(getPhoneNumberFromMobile())

        // When there are no contacts, no request is sent.
        if (mAddressBookList.size > 0) {
            val newPhoneNumberList = arrayListOf<String>()
            mAddressBookList.forEach {
                // Entries with a null or empty number are left unchanged and are not sent, but
                // they stay in mAddressBookList, so buildData later puts them in the invite group.
                if (!it.phoneNumber.isNullOrEmpty()) {
                    var newPhoneNumber = it.phoneNumber!!
                    // A number containing a plus loses its first three characters, then spaces and
                    // dashes are removed; for example "+12 345-678" becomes " 345-678" and then
                    // "345678".
                    if (newPhoneNumber.contains("+")) {
                        newPhoneNumber = newPhoneNumber.substring(3, newPhoneNumber.length)
                    }
                    newPhoneNumber = newPhoneNumber.replace(" ", "").replace("-", "")
                    newPhoneNumberList.add(newPhoneNumber)
                    it.phoneNumber = newPhoneNumber
                }
            }
            // This list can be empty even when there are contacts, if every number was blank.
            if (newPhoneNumberList.isNotEmpty()) {
                // 请求服务器数据
                requestCompareAddressBook(newPhoneNumberList)
            } else {
                showEmptyView()
            }
        } else {
            showEmptyView()
        }
    }

    private fun requestCompareAddressBook(phoneNumberList: List<String>) {
        val params = CompareAddressBookParams(requestTag)
        params.phoneNumberList = phoneNumberList

        val request = CommonRequest<CompareAddressBookResult>(mContext)

        request.requestWithCache(params, CompareAddressBookResult::class.java, object :
            ResponseListener<CompareAddressBookResult> {
            override fun onSuccess(item: CompareAddressBookResult?) {
                // A null reply or any status other than 1 counts as failure.
                if (item == null || item.status != 1) {
                    showErrorView()
                    return
                }
                buildData(item.userList)
            }

            override fun onError(errorCode: Int) {
                ErrorMessages.showError(mContext, errorCode)
                showErrorView()
            }
        })
    }

    private fun buildData(serverList: List<SimpleUserInfo>) {
        val inviteList = arrayListOf<AddressBookInfo>()
        val followList = arrayListOf<AddressBookInfo>()
        val notFollowList = arrayListOf<AddressBookInfo>()
        // Each contact is compared with every server user, so the work grows with contacts times
        // users. The first user whose userName equals the normalised number is used; a contact
        // with no match goes to the invite group.
        mAddressBookList.forEach { phoneInfo ->
            var isInvite = true
            for (severInfo in serverList) {
                if (severInfo.userName == phoneInfo.phoneNumber) {
                    phoneInfo.userInfo = severInfo
                    // An isFollow of 1 puts the contact in the followed group; any other value
                    // puts it in the not-followed group.
                    if (severInfo.isFollow == 1) {
                        followList.add(phoneInfo)
                    } else {
                        notFollowList.add(phoneInfo)
                    }
                    isInvite = false
                    break
                }
            }
            if (isInvite) {
                inviteList.add(phoneInfo)
            }
        }

        // 拼装数据
        mDataList.clear()
        // The screen order is: not-followed matches with no heading, then the invite group, then
        // the followed group. Each of the last two groups gets a title row only when it is
        // non-empty.
        mDataList.addAll(notFollowList)
        if (inviteList.isNotEmpty()) {
            mDataList.add(CommonListTitleInfo("邀请好友上岛"))
            mDataList.addAll(inviteList)
        }
        if (followList.isNotEmpty()) {
            mDataList.add(CommonListTitleInfo("已关注的好友"))
            mDataList.addAll(followList)
        }

        // mDataList is refilled in place because it is the list the adapter was built with, so the
        // adapter is told to redraw everything.
        mAdapter.notifyDataSetChanged()

        hideLoadingPager()
    }

    private fun getPhoneNumberFromMobile(): List<AddressBookInfo> {
        val addressBookList = arrayListOf<AddressBookInfo>()
        /*电话号码的Uri*/
        val uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        /*指定获取display_name和号码两列数据，display_name即为姓名*/
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        /*根据Uri查询相应的ContentProvider，cursor为获取到的数据集*/
        val cursor = contentResolver.query(uri, projection, null, null, null)
        if (cursor != null) {
            // The cursor gives one row per phone number, so a contact with several numbers becomes
            // several entries with the same name.
            while (cursor.moveToNext()) {
                val name =
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                val number =
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                addressBookList.add(AddressBookInfo(name, number))
            }
            cursor.close()
        }
        return addressBookList
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            20004 -> {
                // Only a result with exactly one entry that is granted counts as a grant;
                // otherwise the app's permission-denied message for the address book is shown and
                // nothing is read.
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readPhoneNumberAndRequest()
                } else {
                    AppUtils.showPermissionDenied(
                        this@AddressBookActivity,
                        getString(R.string.permission_address_book)
                    )
                }
                return
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item?.itemId) {
            // The toolbar's up button closes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
