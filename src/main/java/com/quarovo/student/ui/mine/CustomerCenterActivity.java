package com.quarovo.student.ui.mine;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.PageNavigator;

/**
 * 客服中心: 常见问题和拍卖说明
 */
public class CustomerCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_center);
        initToolbar(R.id.toolbar);
        ((TextView) findViewById(R.id.tool_bar_title)).setText("客服中心");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customer_center_common_problem:
                PageNavigator.getInstance().openCommonProblem(mContext);
                break;
            case R.id.customer_center_auction_flow:
                PageNavigator.getInstance().openAuctionFlow(mContext);
                break;
            case R.id.customer_center_auction_notice:
                PageNavigator.getInstance().openAuctionNotice(mContext);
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
