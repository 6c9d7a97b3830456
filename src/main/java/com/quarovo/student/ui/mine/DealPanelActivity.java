package com.quarovo.student.ui.mine;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.PageNavigator;

/**
 * 交易管理: 卖出的作品, 买到的订单, 拍卖, 已购课程, 客服
 */
public class DealPanelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_panel);
        initToolbar(R.id.toolbar);
        ((TextView) findViewById(R.id.tool_bar_title)).setText("交易管理");
    }

    public void onClick(View view) {
        PageNavigator navigator = PageNavigator.getInstance();
        switch (view.getId()) {
            case R.id.deal_panel_sell_works:
                navigator.openSellerOrders(mContext);
                break;
            case R.id.deal_panel_buy_orders:
                navigator.openBuyOrderList(mContext);
                break;
            case R.id.deal_panel_my_auction:
                navigator.openMyAuction(mContext);
                break;
            case R.id.deal_panel_submit_auction:
                navigator.openMySubmitAuction(mContext);
                break;
            case R.id.deal_panel_bought_videos:
                navigator.openMyBoughtVideos(mContext);
                break;
            case R.id.deal_panel_customer_center:
                navigator.openCustomerCenter(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
