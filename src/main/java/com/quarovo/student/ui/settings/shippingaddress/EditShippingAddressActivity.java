/*
 * Lets the user create a new shipping address or edit an existing one, and returns the saved
 * address to the caller. A "shipping_address" extra in the launching intent selects edit mode;
 * without it the screen starts from an empty address in add mode. The text-change handlers copy
 * each field into the shared working object shippingAddress and recompute submitEnabled, and
 * onPrepareOptionsMenu uses that flag to enable the confirm item. Confirm checks the phone number,
 * then sends an add or edit request, and a successful response ends in returnResult. Leaving the
 * screen asks for confirmation when there is unsaved content.
 */
package com.quarovo.student.ui.settings.shippingaddress;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.ShippingAddress;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.ShippingAddressAddParams;
import com.quarovo.student.network.gsonbean.params.ShippingAddressEditParams;
import com.quarovo.student.network.gsonbean.result.AddShippingAddressListResult;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ToastUtils;

public class EditShippingAddressActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.address_et)
    EditText mAddressEt;
    @BindView(R.id.detail_address_et)
    EditText mDetailAddressEt;

    /**
     * Working copy that every text handler and the region picker write into; it is sent to the
     * server and returned to the caller.
     */
    ShippingAddress shippingAddress;
    private boolean editMode = false;
    /**
     * Snapshot taken before the fields are filled; it is set only in edit mode and stays null in
     * add mode, where handleExit never reads it.
     */
    private ShippingAddress originalAddress;
    /**
     * Read by onPrepareOptionsMenu whenever updateSubmitState invalidates the menu.
     */
    private boolean submitEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shipping_address_edit);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        initToolbar(R.id.toolbar);

        Intent intent = getIntent();
        // A missing extra means add mode, so a blank ShippingAddress is created instead.
        shippingAddress = intent.getParcelableExtra("shipping_address");
        if (shippingAddress == null) {
            mToolbarTitle.setText(getString(R.string.action_dest_add));
            shippingAddress = new ShippingAddress();
        } else {
            mToolbarTitle.setText(getString(R.string.action_dest_edit));

            // The clone must come before fillFields, because each setText there fires the
            // text-change handlers, which write trimmed and re-split values back into
            // shippingAddress.
            originalAddress = (ShippingAddress) shippingAddress.clone();
            editMode = true;
            fillFields();
        }

        mAddressEt.setOnLongClickListener(null);
    }

    private void fillFields() {
        if (shippingAddress != null) {
            mNameEt.setText(shippingAddress.name);
            mPhoneEt.setText(shippingAddress.phone);
            // Province, city and district are joined with single spaces so that
            // onAddressTextChanged can split them back apart. For example "P", "C", "D" becomes "P
            // C D" and is parsed again into three parts.
            mAddressEt.setText(shippingAddress.province + " " + shippingAddress.city + " " + shippingAddress.district);
            mDetailAddressEt.setText(shippingAddress.detailAddress);
        }
    }

    private void addAddress(ShippingAddress addedAddress) {
        ShippingAddressAddParams params = new ShippingAddressAddParams(getRequestTag());
        params.userId = App.getInstance().getUserManager().getUserId();
        params.name = addedAddress.name;
        params.phone = addedAddress.phone;
        params.province = addedAddress.province;
        params.city = addedAddress.city;
        params.district = addedAddress.district;
        params.detailAddress = addedAddress.detailAddress;

        new CommonRequest<AddShippingAddressListResult>(mContext).requestWithCache(
                params,
                AddShippingAddressListResult.class,
                new ResponseListener<AddShippingAddressListResult>() {
                    @Override
                    public void onSuccess(AddShippingAddressListResult result) {
                        // A status of 1 is treated as success; a null result is reported with
                        // error code 997.
                        if (result != null && result.status == 1) {
                            // 新增地址的id由服务器返回
                            shippingAddress.id = result.addressId;
                            returnResult();
                        } else {
                            ErrorMessages.showError(mContext, result == null ? 997 : result.errorCode);
                        }
                    }

                    @Override
                    public void onError(int code) {
                        ErrorMessages.showError(mContext, code);
                    }
                }
        );
    }

    private void editAddress(ShippingAddress editedAddress) {
        ShippingAddressEditParams params = new ShippingAddressEditParams(getRequestTag());
        params.userId = App.getInstance().getUserManager().getUserId();
        params.addressId = editedAddress.id;
        params.name = editedAddress.name;
        params.phone = editedAddress.phone;
        params.province = editedAddress.province;
        params.city = editedAddress.city;
        params.district = editedAddress.district;
        params.detailAddress = editedAddress.detailAddress;

        new CommonRequest<CommonResult>(mContext).requestWithCache(
                params,
                CommonResult.class,
                new ResponseListener<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        if (result != null && result.status == 1) {
                            returnResult();
                        } else {
                            ErrorMessages.showError(mContext, result == null ? 997 : result.errorCode);
                        }
                    }

                    @Override
                    public void onError(int code) {
                        ErrorMessages.showError(mContext, code);
                    }
                }
        );
    }

    // 将当前地址作为结果返回并关闭页面
    final void returnResult() {
        // Reuses the launching intent and overwrites its "shipping_address" extra with the updated
        // address.
        Intent intent = getIntent();
        intent.putExtra("shipping_address", shippingAddress);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnTextChanged(R.id.name_et)
    void onNameTextChanged(CharSequence text) {
        // Trimming makes a whitespace-only entry count as empty in updateSubmitState.
        shippingAddress.name = text.toString().trim();
        updateSubmitState();
    }

    @OnTextChanged(R.id.phone_et)
    void onPhoneTextChanged(CharSequence text) {
        shippingAddress.phone = text.toString().trim();
        updateSubmitState();
    }

    @OnTextChanged(R.id.address_et)
    void onAddressTextChanged(CharSequence text) {
        // An empty field gives [""], so province becomes "" and confirm is disabled. Two parts,
        // such as "P C", leave district "". Extra spaces produce empty tokens in their place.
        String[] areas = text.toString().trim().split(" ");
        shippingAddress.province = areas[0];
        shippingAddress.city = areas.length > 1 ? areas[1] : "";
        shippingAddress.district = areas.length > 2 ? areas[2] : "";
        updateSubmitState();
    }

    @OnTextChanged(R.id.detail_address_et)
    void onDetailAddressTextChanged(CharSequence text) {
        shippingAddress.detailAddress = text.toString().trim();
        updateSubmitState();
    }

    private void updateSubmitState() {
        // City and district are not required; only name, phone, province and detail address must
        // be non-empty.
        if (TextUtils.isEmpty(shippingAddress.name) ||
                TextUtils.isEmpty(shippingAddress.phone) ||
                TextUtils.isEmpty(shippingAddress.province) ||
                TextUtils.isEmpty(shippingAddress.detailAddress)) {
            submitEnabled = false;
        } else {
            submitEnabled = true;
        }
        // Causes onPrepareOptionsMenu to run again, so the confirm item follows submitEnabled.
        invalidateOptionsMenu();
    }

    @OnClick({R.id.address_et})
    @SuppressWarnings("unused")
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_et:
                // Request code 10001 is the one matched in onActivityResult.
                PageNavigator.getInstance().openRegionSelectForResult(this, 10001);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reads the first three comma-separated parts of "selected_region". Setting the field's
        // text then fires onAddressTextChanged, which parses the space-joined form again and
        // refreshes the submit state.
        if (resultCode == RESULT_OK && requestCode == 10001) {
            String selectedRegion = data.getStringExtra("selected_region");
            String[] areas = selectedRegion.split(",");
            shippingAddress.province = areas[0];
            shippingAddress.city = areas[1];
            shippingAddress.district = areas[2];
            mAddressEt.setText(shippingAddress.province + " " + shippingAddress.city + " " + shippingAddress.district);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_confirm, menu);
        return true;
    }

    /**
     * 当按钮可用状态更新时被调用
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only enables or disables the item; the phone number is checked separately when confirm
        // is tapped.
        menu.findItem(R.id.action_confirm).setEnabled(submitEnabled);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                handleExit();
                break;
            case R.id.action_confirm:
                String phone = shippingAddress.phone;
                // The phone is validated only here, on confirm. An invalid number shows a toast
                // and sends no request.
                if (AppUtils.isPhoneNumber(phone)) {
                    // editMode picks the edit request, which sends the existing id, or the add
                    // request, which receives the id from the server.
                    if (editMode) {
                        editAddress(shippingAddress);
                    } else {
                        addAddress(shippingAddress);
                    }
                } else {
                    ToastUtils.show(this, getString(R.string.prompt_invalid_phone));
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    private void handleExit() {
        // Edit mode compares against the snapshot taken in initData. Add mode instead checks
        // whether the working copy reports isNull.
        if (editMode) {
            if (shippingAddress.hasSameContent(originalAddress)) {
                finish();
            } else {
                // Choosing OK closes the screen without saving, and cancel keeps the user on the
                // screen. The same dialog, with a different message, is used in add mode below.
                AlertDialog ad = new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.prompt_operation_exit_tip))
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                        .setNegativeButton(android.R.string.cancel, null)
                        .create();
                ad.show();
            }
        } else {
            if (shippingAddress.isNull()) {
                finish();
            } else {
                AlertDialog ad = new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.prompt_operation_cancel_tip))
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                        .setNegativeButton(android.R.string.cancel, null)
                        .create();
                ad.show();
            }
        }
    }
}
