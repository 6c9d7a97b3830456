/*
 * Shows the current user's shipping addresses in a RecyclerView, loaded from the server once when
 * initViews runs. From the list the user can delete a row, open the editor, or, when launched with
 * "is_select_mode", return one address to the caller. The addresses list is shared by the adapter,
 * the item listener, the delete callback and onActivityResult; each one that changes it then
 * notifies the adapter and calls updateEmptyState. Add and edit both start the editor with request
 * code 10002, and the address that comes back is merged by id instead of reloading the whole list.
 */
package com.quarovo.student.ui.settings.shippingaddress;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.model.ShippingAddress;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.ShippingAddressDeleteParams;
import com.quarovo.student.network.gsonbean.params.ShippingAddressListParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.gsonbean.result.ShippingAddressListResult;
import com.quarovo.student.ui.settings.adapter.AddressItemListener;
import com.quarovo.student.ui.settings.adapter.ShippingAddressAdapter;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;

/**
 * Lists the user's shipping addresses. Adding and editing go through request code 10002, and the
 * result is merged into the list in place.
 */
public class ShippingAddressActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    ShippingAddressAdapter adapter;

    /**
     * Handed to the adapter at creation. onActivityResult changes it and then notifies the adapter
     * of the affected position.
     */
    ArrayList<ShippingAddress> addresses = new ArrayList<>();

    /**
     * Read from the intent in initViews. It decides whether tapping a row returns that address or
     * opens the editor.
     */
    boolean selectMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.act_shipping_address);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Field initialisers run before onCreate, so this listener already exists when initViews
     * passes it to the adapter.
     */
    private AddressItemListener adapterListener = new AddressItemListener() {
        @Override
        public void onItemClick(int position) {
            // 选择模式下返回选中的地址，否则编辑
            if (selectMode) {
                Intent intent = getIntent();
                // Uses the same "shipping_address" key that the editor returns, so a caller reads
                // one extra no matter which screen produced it.
                intent.putExtra("shipping_address", addresses.get(position));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                onEditClick(position);
            }
        }

        @Override
        public void onEditClick(int position) {
            // The editor sends the address back under "shipping_address" with RESULT_OK, and
            // onActivityResult merges it by id.
            PageNavigator.getInstance().openEditShippingAddress(ShippingAddressActivity.this,
                    addresses.get(position), 10002);
        }

        @Override
        public void onDeleteClick(int position) {
            DialogParams.Builder builder = new DialogParams.Builder("确定删除该收货地址？");
            builder.setConfirmListener(new DialogButtonListener() {
                @Override
                public boolean onConfirm() {
                    // Uses the position captured when the row's delete was clicked, and the
                    // request starts only after the user confirms.
                    deleteAddress(position);
                    return true;
                }
            });
            showInfoDialog(builder.build());
        }
    };

    private void initViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.action_dest_manage));
        Intent intent = getIntent();
        // Defaults to false when the extra is missing, so the plain manage screen opens the editor
        // when a row is tapped.
        selectMode = intent.getBooleanExtra("is_select_mode", false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(DividerFactory.createLineDivider(mContext));

        adapter = new ShippingAddressAdapter(addresses);
        adapter.setAddressItemListener(adapterListener);
        mRecyclerView.setAdapter(adapter);

        // Loading starts only after the adapter is attached, so onSuccess can notify it directly.
        loadAddresses();
    }

    /**
     * Shows the list when it has items and the empty view otherwise. Call it after every change to
     * addresses.
     */
    final void updateEmptyState() {
        if (addresses != null && addresses.size() > 0) {
            hideLoadingPager();
        } else {
            showEmptyView();
        }
    }

    private void loadAddresses() {
        ShippingAddressListParams params = new ShippingAddressListParams(getRequestTag());
        params.userId = App.getInstance().getUserManager().getUserId();

        // The loading view covers the list until onSuccess calls updateEmptyState or a failure
        // shows the error view.
        showLoadingView();
        new CommonRequest<ShippingAddressListResult>(mContext).requestWithCache(
                params,
                ShippingAddressListResult.class,
                new ResponseListener<ShippingAddressListResult>() {
                    @Override
                    public void onSuccess(ShippingAddressListResult result) {
                        if (result != null && result.status == 1) {
                            // Clearing before addAll replaces the contents instead of appending,
                            // so a repeated success does not duplicate rows.
                            addresses.clear();
                            addresses.addAll(result.shippingAddressList);
                            adapter.notifyDataSetChanged();
                            updateEmptyState();
                        } else {
                            showErrorView();
                            // A null result has no errorCode, so the fixed code 997 is shown
                            // instead.
                            ErrorMessages.showError(mContext, result == null ? 997 : result.errorCode);
                        }
                    }

                    @Override
                    public void onError(int code) {
                        showErrorView();
                        ErrorMessages.showError(mContext, code);
                    }
                }
        );
    }

    /**
     * which is a position in addresses. The same position is handed to DeleteAddressCallback.
     */
    final void deleteAddress(int which) {
        ShippingAddressDeleteParams params = new ShippingAddressDeleteParams(getRequestTag());
        params.userId = App.getInstance().getUserManager().getUserId();
        // The id is looked up by position now, before the request is sent, and the callback later
        // removes that same position.
        params.addressId = addresses.get(which).id;

        // Both onSuccess and onError hide this dialog, so it is closed on every outcome.
        showProgressDialog();
        new CommonRequest<CommonResult>(mContext).requestWithCache(
                params,
                CommonResult.class,
                new ResponseListener<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        hideProgressDialog();
                        if (result != null && result.status == 1) {
                            // The row is removed only after the server reports status 1. On any
                            // other result the list is left unchanged.
                            addresses.remove(which);
                            adapter.notifyDataSetChanged();
                            updateEmptyState();
                        } else {
                            ErrorMessages.showError(mContext, result == null ? 997 : result.errorCode);
                        }
                    }

                    @Override
                    public void onError(int code) {
                        hideProgressDialog();
                        ErrorMessages.showError(mContext, code);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matched by id. A known id is replaced at the same position, so the row keeps its place.
        // An unknown id is inserted at the top.
        if (resultCode == RESULT_OK && requestCode == 10002) {
            ShippingAddress shippingAddress = data.getParcelableExtra("shipping_address");
            // 由于添加或编辑地址后返回，只需判断列表中是否已经有该地址，有则更新，无则添加即可
            int count = addresses.size();
            boolean update = false;
            for (int i = 0; i < count; i++) {
                ShippingAddress temp = addresses.get(i);
                // For an edited address this finds its row. For a new one, the id that
                // EditShippingAddressActivity stored from the add response should match no row, so
                // the loop ends without a match.
                if (temp.id.equals(shippingAddress.id)) {
                    // Remove then add at i replaces the element without shifting the rest.
                    addresses.remove(i);
                    addresses.add(i, shippingAddress);
                    adapter.notifyItemChanged(i);
                    update = true;
                    // Ids are treated as unique, so only the first match is replaced.
                    break;
                }
            }
            if (!update) {
                // Example: with the list [A, B], adding C gives [C, A, B], and only position 0 is
                // animated in.
                addresses.add(0, shippingAddress);
                adapter.notifyItemInserted(0);
            }
            // This also hides the empty view when the first address is added to an empty list.
            updateEmptyState();
        }
    }

    @OnClick(R.id.add_tv)
    @SuppressWarnings("unused")
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_tv:
                // The add button in the layout and the toolbar add item both open the editor in
                // add mode with 10002.
                PageNavigator.getInstance().openNewShippingAddress(this, 10002);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes without setting a result, so in select mode the caller gets the default
                // cancelled result.
                finish();
                break;
            case R.id.action_add:
                // Uses the same request code as the add view, so both paths are handled by
                // onActivityResult.
                PageNavigator.getInstance().openNewShippingAddress(this, 10002);
                break;
            default:
                // Any other item, such as one added by BaseActivity, is passed to the superclass,
                // and its return value is kept.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
