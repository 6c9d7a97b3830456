package com.quarovo.student.ui.mine.myauction.selectexpress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.ExpressInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.ExpressListParams;
import com.quarovo.student.network.gsonbean.result.ExpressListResult;

import java.util.ArrayList;

/**
 * 选择快递公司(Public/express), 返回 express_name
 */
public class SelectExpressActivity extends BaseActivity {

    private final ArrayList<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_select_express);
        initToolbar(R.id.toolbar);
        ((TextView) findViewById(R.id.tool_bar_title)).setText("选择快递公司");
        ListView listView = findViewById(R.id.list_view);
        adapter = new ArrayAdapter<>(mContext, R.layout.item_common_list_with_textview, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("express_name", names.get(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        requestExpressList();
    }

    private void requestExpressList() {
        new CommonRequest<ExpressListResult>(mContext).requestWithCache(new ExpressListParams(getRequestTag()), ExpressListResult.class, new ResponseListener<ExpressListResult>() {
            @Override
            public void onSuccess(ExpressListResult result) {
                hideLoadingPager();
                if (result != null && result.status == 1) {
                    names.clear();
                    for (ExpressInfo info : result.expressList) {
                        names.add(info.name);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ErrorMessages.showError(mContext, result == null ? 997 : result.errorCode);
                }
            }

            @Override
            public void onError(int code) {
                showErrorView();
                ErrorMessages.showError(mContext, code);
            }
        });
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
