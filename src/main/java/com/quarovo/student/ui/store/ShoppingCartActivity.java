/*
 * Shows the shopping cart as a pull-to-refresh list of seller entries and reloads it from the
 * server in onResume, onNewIntent, on each pull and after each delete. The adapter keeps the item
 * selection and reports the selected count, total price and select-all state through
 * adapterListener, which updates the bottom bars and the cached selectCount. A toolbar item
 * switches editMode between 0 (checkout bar with total and settle button) and 1 (delete bar with
 * selected count and delete button). In mode 1, select-all changes only local adapter state; in
 * mode 0, it goes to the server first and the UI follows only on success.
 */
package com.quarovo.student.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.CartSellerGoodsInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.CommonResultListener;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.ShoppingCartDeleteParams;
import com.quarovo.student.network.gsonbean.params.ShoppingCartParams;
import com.quarovo.student.network.gsonbean.params.ShoppingCartSelectParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.gsonbean.result.ShoppingCartResult;
import com.quarovo.student.ui.store.adapter.ShoppingCartAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.MetricUtils;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 购物车页面
 */
public class ShoppingCartActivity extends BaseActivity {
    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh) MySwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Delete bar: setEditMode shows it only in mode 1, with the selected count and the delete
     * button.
     */
    @BindView(R.id.select_all_container) View mSelectAllContainer;
    @BindView(R.id.select_all_btn) ImageView mSelectAllImageView;
    @BindView(R.id.delete_container) View mDeleteContainer;
    @BindView(R.id.select_already_number) TextView mSelectedNumView;
    @BindView(R.id.delete_btn) TextView mDeleteBtn;

    /**
     * Checkout bar: setEditMode shows it in mode 0, with the total price and the settle button.
     */
    @BindView(R.id.deal_container) View mDealContainer;
    @BindView(R.id.total_price) TextView mTotalPriceView;
    @BindView(R.id.settle_cart_btn) TextView mSettleCartBtn;

    // 编辑, 完成按钮
    private MenuItem editMenuItem;


    // 当前处于编辑模式, 还是处于完成模式
    private int editMode;

    // 已经选中商品数量
    private int selectCount;

    // 购物车商品列表
    private ArrayList<CartSellerGoodsInfo> cartGoodsList = new ArrayList<>();

    /**
     * Built in initView around cartGoodsList itself; requestShoppingCart refills that same list in
     * place and then calls updateData.
     */
    private ShoppingCartAdapter adapter;

    // 下拉刷新事件监听
    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> refresh();

    // 购物车事件监听
    private ShoppingCartAdapter.ShoppingCartListener adapterListener = new ShoppingCartAdapter.ShoppingCartListener() {
        // position is used directly as an index into cartGoodsList, so it must match the order of
        // the list the adapter was given.
        @Override
        public void onSellerClick(int position) {
            // 跳转到卖家商品分组
            CartSellerGoodsInfo cartSellerGoodsInfo = cartGoodsList.get(position);
            PageNavigator.getInstance().openSellerGoodsGroup(mContext, cartSellerGoodsInfo.sellerName,
                    cartSellerGoodsInfo.sellerId);
        }

        // Only changes the delete-bar text; the selectCount field that the settle button checks is
        // set in onUpdateTotalPrice instead.
        @Override
        public void onUpdateSelectCount(int selectCount) {
            AppLog.info(TAG, "----->onUpdateSelectCount: " + selectCount);
            // 更新选中数量
            mSelectedNumView.setText(getString(R.string.select_already_format, selectCount));
        }

        // Caches selectCount for the settle-button check; totalPrice arrives as a long and is
        // turned into display text by PriceFormatter.
        @Override
        public void onUpdateTotalPrice(long totalPrice, int selectCount) {
            AppLog.info(TAG, "----->onUpdateTotalPrice: " + totalPrice + ", selectCount: " + selectCount);
            ShoppingCartActivity.this.selectCount = selectCount;
            mTotalPriceView.setText(getString(R.string.total_price_format, PriceFormatter.formatPrice(totalPrice)));
        }

        // Mirrors the adapter's select-all state onto the container; onClick reads isSelected()
        // from it to decide which way to toggle.
        @Override
        public void onUpdateSelectAll(boolean isSelectAll) {
            mSelectAllContainer.setSelected(isSelectAll);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound ids can be found. No data is
        // requested here; the first load comes from onResume.
        createContentView(R.layout.activity_shopping_cart);

        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance receives a new intent, its cart can be stale, so it is
        // reloaded.
        AppLog.info(TAG, "----->onNewIntent");

        // 重新刷新购物车数据.
        requestShoppingCart();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        initToolbar(R.id.toolbar);

        // 修改空布局icon提示.
        if (mLoadingPager != null) {
            mLoadingPager.setEmptyIcon(R.drawable.shopping_cart_empty);
            mLoadingPager.setEmptyTitle(R.string.shopping_cart_empty);
        }

        mToolbarTitle.setText(R.string.shopping_cart_title);

        // Converts dp to pixels: 0 dp on the left and right, 10 dp on the top and bottom of the
        // list.
        MetricUtils utils = new MetricUtils(mContext);
        int leftRightPadding = utils.dpToPx(0f);
        int topBottomPadding = utils.dpToPx(10f);
        mRecyclerView.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext));

        // 列表下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        adapter = new ShoppingCartAdapter(mContext, cartGoodsList);
        adapter.setShoppingCartListener(adapterListener);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Every load path ends here: it hides the loading mask and stops the refresh spinner, then
     * replaces the cart on status 1, shows an error and the error view on any other status, and
     * only shows error 997 on a null response.
     */
    private void requestShoppingCart() {
        AppLog.info(TAG, "----->requestShoppingCart");
        ShoppingCartParams params = new ShoppingCartParams(getRequestTag());
        CommonRequest<ShoppingCartResult> request = new CommonRequest<>(mContext);
        request.requestWithCache(params, ShoppingCartResult.class, new ResponseListener<ShoppingCartResult>() {
            @Override
            public void onSuccess(ShoppingCartResult response) {
                // 隐藏蒙板
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                // On a null response, the current list and the empty or error view stay as they
                // were.
                if (response == null) {
                    ErrorMessages.showError(mContext, 997);
                } else if (response.status == 1) {
                    // The list is cleared before addAll, so a reload replaces the rows instead of
                    // appending; on an empty result, updateData below then removes the old rows.
                    cartGoodsList.clear();
                    ArrayList<CartSellerGoodsInfo> sellerGoodsInfoList = response.sellerGoodsList;
                    if (sellerGoodsInfoList != null && sellerGoodsInfoList.size() > 0) {
                        AppLog.info(TAG, "----->sellerGoodsList size: " + sellerGoodsInfoList.size());
                        cartGoodsList.addAll(sellerGoodsInfoList);
                    } else {
                        // 购物车为空.
                        AppLog.info(TAG, "----->shopping cart empty");
                        showEmptyView();
                    }

                    // 购物车里有商品, 则显示编辑/完成按钮.
                    if (editMenuItem != null) {
                        // The edit button follows the list. For example, after the last item is
                        // deleted, the reload hides it.
                        editMenuItem.setVisible(cartGoodsList.size() > 0);
                    }

                    // 更新商品列表
                    adapter.updateData();
                } else {
                    ErrorMessages.showError(mContext, response.errorCode);
                    showErrorView();
                }
            }

            @Override
            public void onError(int code) {
                // Unlike the success path, this does not call hideLoadingPager; it stops the
                // spinner and switches to the error view.
                AppLog.error(TAG, "----->onError: " + code);
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, code);
                showErrorView();
            }
        });
    }

    /**
     * 请求删除商品列表
     */
    private void requestDeleteGoods(ArrayList<String> deleteGoodsIdList) {
        AppLog.info(TAG, "----->requestDeleteGoods");
        // cartIdList carries the ids picked in the adapter. Only a success callback is passed
        // here, so this method itself does nothing when the request fails.
        ShoppingCartDeleteParams params = new ShoppingCartDeleteParams(getRequestTag());
        params.cartIdList = deleteGoodsIdList;
        CommonRequest request = new CommonRequest(mContext);
        request.requestWithSuccessListener(params, new CommonResultListener() {
            @Override
            public void onSuccess(CommonResult response) {
                ToastUtils.show(mContext, R.string.delete_success);
                AppLog.info(TAG, "----->delete goods success");
                // Reloading after a delete makes the list, the counts and the edit button reflect
                // the server's cart.
                requestShoppingCart();
            }
        });
    }

    /**
     * 购物车全选,反选
     */
    private void requestSelectAll(final boolean isSelectAll) {
        AppLog.info(TAG, "----->requestSelectAll: " + isSelectAll);
        ShoppingCartSelectParams params = new ShoppingCartSelectParams(ShoppingCartActivity.class.getSimpleName());
        // Sends every cart id in the adapter, with status 1 to select all or 0 to clear all.
        params.cartIdList = adapter.getAllCartIdList();
        params.status = isSelectAll ? 1 : 0;
        CommonRequest request = new CommonRequest(mContext);
        request.requestWithCache(params, CommonResult.class, new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult response) {
                // The container and the adapter change only when the server answers status 1. A
                // null response, an error status or onError leaves the previous selection shown.
                if (response == null) {
                    ErrorMessages.showError(mContext, 997);
                } else if (response.status == 1) {
                    AppLog.info(TAG, "----->requestSelectGoods success: " + isSelectAll);
                    // 更新全选按钮状态
                    mSelectAllContainer.setSelected(isSelectAll);
                    // 通知变更全选/反选
                    adapter.setAllSelected(isSelectAll);
                } else {
                    ErrorMessages.showError(mContext, response.errorCode);
                }
            }

            @Override
            public void onError(int code) {
                AppLog.info(TAG, "----->onError: " + code);
                ErrorMessages.showError(mContext, code);
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // A pull reloads the whole cart; no paging parameters are sent.
        AppLog.info(TAG, "----->onRefresh");
        requestShoppingCart();
    }

    @OnClick({R.id.select_all_container, R.id.delete_btn, R.id.settle_cart_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all_container:
                // 全选或者反选
                if (editMode == 1) {
                    if (mSelectAllContainer.isSelected()) {
                        // 全选改反选
                        adapter.setAllSelected(false);
                        mSelectAllContainer.setSelected(false);
                    } else {
                        // 反选改全选
                        adapter.setAllSelected(true);
                        mSelectAllContainer.setSelected(true);
                    }
                } else {
                    // Outside edit mode, the toggle is sent to the server, and requestSelectAll
                    // updates the container and the adapter only after success.
                    if (mSelectAllContainer.isSelected()) {
                        // 全选改反选
                        requestSelectAll(false);
                    } else {
                        // 反选改全选
                        requestSelectAll(true);
                    }
                }
                break;
            case R.id.delete_btn:
                // 提示是否删除商品
                DialogParams.Builder builder = new DialogParams.Builder(getString(R.string.confirm_delete_goods));
                builder.setConfirmListener(new DialogButtonListener() {
                    @Override
                    public boolean onButtonClick() {
                        // The selected ids are read from the adapter when the confirm button is
                        // pressed, not when the dialog opens.
                        requestDeleteGoods(adapter.getSelectedCartIdList());
                        return true;
                    }
                });
                showInfoDialog(builder.build());
                break;
            case R.id.settle_cart_btn:
                // selectCount is the value from the last onUpdateTotalPrice call. If it is 0, a
                // toast is shown instead of opening the order page, which is given no item list
                // from here.
                if (selectCount > 0) {
                    PageNavigator.getInstance().openEmptyPreOrder(mContext);
                } else {
                    ToastUtils.show(mContext, R.string.please_select_goods_first);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 编辑, 完成模式切换.
     */
    private void toggleEditMode() {
        // Any value other than 1 counts as mode 0, so a toggle from it always enters edit mode.
        if (editMode == 1) {
            // 当前编辑模式, 改成完成模式.
            setEditMode(0);
        } else {
            // 当前完成模式, 改成编辑模式.
            setEditMode(1);
        }
    }


    /**
     * 设置编辑, 完成模式
     */
    private void setEditMode(int editMode) {
        // editMenuItem must already exist; this is reached only from toggleEditMode, which runs
        // from that menu item.
        this.editMode = editMode;
        if (this.editMode == 1) {
            // 编辑模式
            editMenuItem.setTitle(R.string.menu_done);
            mDealContainer.setVisibility(View.GONE);
            mDeleteContainer.setVisibility(View.VISIBLE);

            // On entering edit mode, the count is read from the adapter directly, so the delete
            // bar is correct before any listener callback.
            mSelectedNumView.setText(getString(R.string.select_already_format, adapter.getSelectCount()));
        } else {
            // 完成模式
            editMenuItem.setTitle(R.string.menu_edit);
            mDeleteContainer.setVisibility(View.GONE);
            mDealContainer.setVisibility(View.VISIBLE);

            // On leaving edit mode, the total is recomputed from the adapter in the same way
            // before the checkout bar is shown.
            mTotalPriceView.setText(getString(R.string.total_price_format, PriceFormatter.formatPrice(adapter.getTotalPrice())));
        }

        // The adapter learns the new mode last, after both bars have been switched.
        adapter.setEditMode(this.editMode);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 进入购物车页面或再次回到页面都需要重新请求购物车数据
        requestShoppingCart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppLog.info(TAG, "----->onCreateOptionsMenu");
        try {
            getMenuInflater().inflate(R.menu.menu_edit, menu);
            // editMenuItem stays null until this runs, which is why requestShoppingCart checks it
            // before changing its visibility.
            editMenuItem = menu.findItem(R.id.menu_edit);

            // 初始时, 由于购物车没数据隐藏编辑/完成按钮.
            if (editMenuItem != null) {
                editMenuItem.setVisible(false);
            }
        } catch (Exception e) {
            // An inflation failure is only printed, and true is still returned, so the screen
            // works without the edit button.
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen and returns at once; the edit item toggles the mode and then
        // also reaches super.onOptionsItemSelected.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_edit:
                toggleEditMode();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
