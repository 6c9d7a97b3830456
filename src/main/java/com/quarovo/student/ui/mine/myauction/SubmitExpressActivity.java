package com.quarovo.student.ui.mine.myauction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.SubmitOrderExpressParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ToastUtils;

/**
 * 卖家填写快递(快递公司 + 单号), 成功后返回 RESULT_OK.
 * order_type: 1拍卖, 2商品, 4作品
 */
public class SubmitExpressActivity extends BaseActivity {

    private TextView expressNameTv;
    private EditText expressSnEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_express);
        initToolbar(R.id.toolbar);
        ((TextView) findViewById(R.id.tool_bar_title)).setText("填写快递信息");
        expressNameTv = findViewById(R.id.submit_express_name_tv);
        expressSnEt = findViewById(R.id.submit_express_sn_et);
        expressNameTv.setOnClickListener(v -> PageNavigator.getInstance().openSelectExpress(this));
        findViewById(R.id.submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String expressName = expressNameTv.getText().toString();
        String expressSn = expressSnEt.getText().toString().trim();
        if (TextUtils.isEmpty(expressName)) {
            ToastUtils.showText(mContext, "请选择快递公司");
            return;
        }
        if (TextUtils.isEmpty(expressSn)) {
            ToastUtils.showText(mContext, "请输入快递单号");
            return;
        }
        SubmitOrderExpressParams params = new SubmitOrderExpressParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.orderId = getIntent().getStringExtra("order_id");
        params.expressName = expressName;
        params.expressSN = expressSn;
        params.setOrderType(getIntent().getIntExtra("order_type", 1));
        showProgressDialog(getString(R.string.submit_ing));
        new CommonRequest<CommonResult>(mContext).requestWithCache(params, CommonResult.class, new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                hideProgressDialog();
                if (result != null && result.status == 1) {
                    setResult(Activity.RESULT_OK);
                    finish();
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
        if (requestCode == 10008 && resultCode == Activity.RESULT_OK && data != null) {
            expressNameTv.setText(data.getStringExtra("express_name"));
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
