/*
 * Shows the top-level region list and passes a tapped entry to the hosting activity. It needs no
 * arguments, because loadProvinces sends a request with no parent rid. onAttach captures the host
 * as the RegionSelectListener, and createContentView binds an adapter to this fragment's
 * regionList. The response callback refills that list or shows the empty or error state.
 */
package com.quarovo.student.ui.settings.selectarea;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.base.RegionSelectListener;
import com.quarovo.student.model.RegionInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.ProvinceParams;
import com.quarovo.student.network.gsonbean.result.CommonSelectRegionResult;
import com.quarovo.student.utils.DividerFactory;

import java.util.ArrayList;

/**
 * @file ProvinceFragment
 *
 * @description 选择省、直辖市ID
 */
public class ProvinceFragment extends BaseFragment {
    /** 上下文对象 */
    private Context context;
    /** 省级行政区列表 */
    private RecyclerView recyclerView;
    /** 适配器 */
    private BaseSelectRegionAdapter adapter;
    /** 省级行政区列表 */
    private ArrayList<RegionInfo> regionList = new ArrayList<>();
    /** 地区选择回调 */
    private RegionSelectListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;

        if (!(context instanceof RegionSelectListener)) {
            // Fails fast when the host cannot receive selections; createContentView, which runs
            // after attach, hands this listener to the adapter.
            throw new ClassCastException(context.getClass().getSimpleName() + " must implement OnRegionItemClickListener.");
        }

        listener = (RegionSelectListener) context;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_select_address, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.base_select_address_sv);
        recyclerView.setHasFixedSize(true);
        // 垂直布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 添加Divider
        recyclerView.addItemDecoration(DividerFactory.createLineDivider(context, false, true));

        // Shares regionList with the adapter by reference, so the rows start empty and follow
        // whatever loadProvinces writes into it.
        adapter = new BaseSelectRegionAdapter(regionList);
        adapter.setOnRegionItemClickListener(listener);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading starts only after the view exists, because the response callback needs the
        // adapter created in createContentView.
        loadProvinces();
    }

    /**
     * @method loadProvinces
     * @description 加载省级行政区列表
     */
    private void loadProvinces() {
        // Each callback below hides this view as its first step, covering success, empty and
        // failure alike.
        showLoadingView();

        ProvinceParams params = new ProvinceParams(getRequestTag());

        CommonRequest<CommonSelectRegionResult> request = new CommonRequest<>(context);
        request.requestWithCache(params, CommonSelectRegionResult.class, new ResponseListener<CommonSelectRegionResult>() {
            @Override
            public void onSuccess(CommonSelectRegionResult result) {
                hideLoadingPager();

                // A null result has no errorCode to show, so the fixed code 997 is used instead.
                if (result == null) {
                    // 提示请求失败
                    ErrorMessages.showError(getActivity(), 997);
                    return;
                }

                // Status 1 is the only success value; any other shows result.errorCode and keeps
                // the rows already displayed.
                if (result.status != 1) {
                    // 提示
                    ErrorMessages.showError(getActivity(), result.errorCode);
                } else {
                    ArrayList<RegionInfo> regionList = result.regionList;

                    // An empty response switches to the empty view and leaves regionList as it
                    // was.
                    if (regionList.size() == 0) {
                        showEmptyView();
                        return;
                    }

                    // 更新界面
                    ProvinceFragment.this.regionList.clear();
                    // Clearing first keeps repeated loads from appending: loading 31 entries twice
                    // still shows 31 rows.
                    ProvinceFragment.this.regionList.addAll(regionList);
                    // The list the adapter already holds is refilled with the provinces.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode) {
                // Transport errors hide the loading view and show a message.
                hideLoadingPager();
                ErrorMessages.showError(getActivity(), errorCode);
            }
        });
    }
}
