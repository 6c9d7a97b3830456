package com.quarovo.student.ui.mine.membership;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.custom.ContextMenuRecyclerView;
import com.quarovo.student.model.MemberPrice;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.PayMembershipParams;
import com.quarovo.student.network.gsonbean.params.PriceListParams;
import com.quarovo.student.network.gsonbean.result.CommonPayOrderResult;
import com.quarovo.student.network.gsonbean.result.PriceListResult;
import com.quarovo.student.ui.payment.PayHelper;
import com.quarovo.student.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the membership price plans. Tapping a plan opens a context menu that picks the payment
 * channel, and that choice creates an order and passes it to PayHelper.
 */
public class MemberPriceActivity extends BaseActivity {
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;// Toolbar
    @BindView(R.id.recycler_view)
    ContextMenuRecyclerView mRecyclerView;// 列表
    private MemberPriceAdapter adapter;// 适配器
    private PayHelper paymentHelper;// 支付

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<MemberPrice> priceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_member_price);
        ButterKnife.bind(this);

        setupViews();

    }

    private void setupViews() {
        initToolbar(R.id.toolbar);
        paymentHelper = new PayHelper(this);
        // Toolbar
        mToolbarTitle.setText(getString(R.string.pay_membership_title));
        // 列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MemberPriceAdapter(mContext, priceList);
        mRecyclerView.setAdapter(adapter);
        // Registration is needed so that a row's showContextMenu reaches onCreateContextMenu and
        // onContextItemSelected here.
        registerForContextMenu(mRecyclerView);
        // 定价列表接口
        loadPriceList();
    }

    /**
     * 定价列表接口
     */
    private void loadPriceList() {
        PriceListParams params = new PriceListParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        new CommonRequest<>(mContext).requestWithCache(params, PriceListResult.class, new ResponseListener<PriceListResult>() {
            @Override
            public void onSuccess(PriceListResult result) {
                hideLoadingPager();
                if (result == null) {
                    // A null result is reported with error code 997.
                    ErrorMessages.showError(mContext, 997);
                } else if (result.status == 1) {
                    List<MemberPrice> list = result.priceList;
                    if (list != null && list.size() > 0) {
                        priceList.clear();
                        priceList.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty reply also clears plans from an earlier load before the empty
                        // view is shown.
                        priceList.clear();
                        adapter.notifyDataSetChanged();
                        showEmptyView();
                    }
                } else {
                    // A status other than 1 shows the server's error code but keeps the current
                    // page, unlike a request failure.
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int code) {
                AppLog.error(TAG, "----->onError: " + code);
                hideLoadingPager();
                ErrorMessages.showError(mContext, code);
                // The error view is shown only when the request itself fails.
                showErrorView();
            }
        });
    }

    /***
     * 创建会员订单
     */
    private void makeOrder(MemberPrice memberPrice, final int paymentChanel) {
        AppLog.info(TAG, "----->makeOrder paymentChanel: " + paymentChanel);
        // Checked before the progress dialog opens, so a null plan never leaves the dialog
        // showing.
        if (memberPrice == null) {
            AppLog.error(TAG, "----->memberPrice null");
            return;
        }
        showProgressDialog();
        PayMembershipParams params = new PayMembershipParams(getRequestTag());
        params.vipId = memberPrice.id;
        // The channel is 1 for Alipay and 0 for WeChat, as set by the context menu handlers.
        params.setChannel(paymentChanel);
        new CommonRequest<>(mContext).requestWithCache(params, CommonPayOrderResult.class, new ResponseListener<CommonPayOrderResult>() {
            @Override
            public void onSuccess(CommonPayOrderResult result) {
                AppLog.info(TAG, "----->makeOrder success");
                hideProgressDialog();
                if (result == null) {
                    ErrorMessages.showError(mContext, 997);
                } else if (result.status == 1) {
                    // The membership type is set to 0 once the order is created, before payment
                    // runs.
                    App.getInstance().getSessionHolder().setMembershipType(0);
                    // 1: 支付宝, 其余: 微信
                    if (1 == paymentChanel) {
                        // The Alipay path passes only the encoded order string; the other path
                        // passes the whole payOrderInfo object.
                        paymentHelper.pay(result.payOrderInfo.orderInfoEncode);
                    } else {
                        paymentHelper.pay(result.payOrderInfo);
                    }
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int code) {
                AppLog.info(TAG, "----->makeOrder onError: " + code);
                hideProgressDialog();
                // 提示错误
                ErrorMessages.showError(mContext, code);
            }
        });
    }


    /**
     * Called when a context menu for the {@code view} is about to be shown.
     * Unlike {@link #onCreateOptionsMenu(Menu)}, this will be called every
     * time the context menu is about to be shown and should be populated for
     * the view (or item inside the view for {@link AdapterView} subclasses,
     * this can be found in the {@code menuInfo})).
     *
     * @param menu     The context menu that is being built
     * @param view     The view for which the context menu is being built
     * @param menuInfo Extra information about the item for which the
     *                 context menu should be shown
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        this.getMenuInflater().inflate(R.menu.context_menu_payment, menu);
    }

    /**
     * This hook is called whenever an item in a context menu is selected.
     * <p/>
     * Use {@link MenuItem#getMenuInfo()} to get extra information set by the
     * View that added this menu item.
     *
     * @param item The context menu item that was selected.
     * @return boolean Return false to allow normal context menu processing to
     * proceed, true to consume it here.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
            // The menu info position indexes priceList. A cast or index error is caught and falls
            // through to the default handling.
            ContextMenuRecyclerView.RecyclerViewContextMenuInfo info = (ContextMenuRecyclerView.RecyclerViewContextMenuInfo) item.getMenuInfo();

            // 获取菜单对应的定价
            MemberPrice memberPrice = priceList.get(info.position);

            // 根据所选择菜单分别处理
            switch (item.getItemId()) {
                case R.id.menu_payment_alipay: {
                    // Channel 1 is the Alipay branch in makeOrder.
                    this.makeOrder(memberPrice, 1);
                    return true;
                }
                case R.id.menu_payment_weixin: {
                    // Channel 0 takes the non-Alipay payment branch.
                    this.makeOrder(memberPrice, 0);
                    return true;
                }
                default: {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for unknown menu items and after any exception.
        return super.onContextItemSelected(item);
    }


    /**
     * Callback method to be invoked when an item in the options menu is selected.
     *
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
