package com.quarovo.student.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.ReportParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ToastUtils;

/**
 * 举报：选择举报原因，可填写补充说明
 */
public class ReportActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolBarTitle;
    @BindView(R.id.report_reason_group) RadioGroup mReasonGroup;
    @BindView(R.id.report_detail) EditText mDetailEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar);
        mToolBarTitle.setText("举报");
    }

    @OnClick(R.id.action_submit)
    void onClick(View view) {
        RadioButton checked = findViewById(mReasonGroup.getCheckedRadioButtonId());
        if (checked == null) {
            ToastUtils.show(mContext, "请选择举报原因");
            return;
        }
        submitReport(checked.getText().toString());
    }

    private void submitReport(String reason) {
        showProgressDialog();
        ReportParams params = new ReportParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.type = getIntent().getIntExtra("report_type", ReportParams.TYPE_WORKS);
        params.reportedId = getIntent().getStringExtra("reported_id");
        if (params.type == ReportParams.TYPE_WORKS) {
            params.worksId = params.reportedId;
        }
        params.reason = reason;
        params.detail = mDetailEditText.getText().toString().trim();
        new CommonRequest<CommonResult>(mContext).requestWithCache(params, CommonResult.class,
                new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                hideProgressDialog();
                if (result == null) {
                    ErrorMessages.showError(mContext, 997);
                } else if (result.status == 1) {
                    ToastUtils.show(mContext, "举报成功，我们会尽快处理");
                    finish();
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int code) {
                AppLog.error(TAG, "----->onError: " + code);
                hideProgressDialog();
                ErrorMessages.showError(mContext, code);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
