/*
 * Shows the districts under one city and passes a tapped district to the hosting activity. The
 * flow matches the city list: newInstance stores the city rid as an argument, and onAttach takes
 * the host as the RegionSelectListener. createContentView binds an adapter to this fragment's
 * regionList. onViewCreated reads the rid and calls loadDistricts, whose response refills that
 * list or shows the empty or error state.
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
import com.quarovo.student.custom.divider.HorizontalDividerItemDecoration;
import com.quarovo.student.model.RegionInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.DistrictParams;
import com.quarovo.student.network.gsonbean.result.CommonSelectRegionResult;

import java.util.ArrayList;

/**
 * @file DistrictFragment
 *
 * @brief 选择区域Fragment
 */
public class DistrictFragment extends BaseFragment {
    /** 上下文对象 */
    private Context context;
    /** 区列表 */
    private RecyclerView recyclerView;
    /** 适配器 */
    private BaseSelectRegionAdapter adapter;
    /** 区列表 */
    private ArrayList<RegionInfo> regionList = new ArrayList<>();
    /** 地区选择回调 */
    private RegionSelectListener listener;
    /** 市级行政区Rid */
    private String parentRid;

    /**
     * Create a new instance of DistrictFragment for the given city rid.
     */
    public static DistrictFragment newInstance(String parentRid) {
        // Use this factory rather than the constructor, because onViewCreated reads the city rid
        // from the arguments set here and a directly constructed fragment has none.
        DistrictFragment fragment = new DistrictFragment();

        // Supply the city rid as an argument.
        Bundle args = new Bundle();
        args.putString("city_rid", parentRid);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;

        if (!(context instanceof RegionSelectListener)) {
            // A host that does not implement RegionSelectListener fails at attach time instead of
            // producing an adapter whose clicks go nowhere; createContentView runs after onAttach
            // and passes this reference to the adapter.
            throw new ClassCastException(context.getClass().getSimpleName() + " must implement OnRegionItemClickListener.");
        }

        listener = (RegionSelectListener) context;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_select_address, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.base_select_address_sv);
        // The RecyclerView's own size does not depend on how many districts are loaded, so content
        // changes need not trigger a relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        // 垂直布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 添加Divider
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.horizontal_line))
                .size(getResources().getDimensionPixelSize(R.dimen.line_divider_height))
                .margin(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin))
                .build());

        // The adapter holds this exact list object, which is why loadDistricts changes its
        // contents rather than assigning a new list.
        adapter = new BaseSelectRegionAdapter(regionList);
        adapter.setOnRegionItemClickListener(listener);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the key written by newInstance; a mismatch would send the request with a null rid.
        parentRid = getArguments().getString("city_rid");

        loadDistricts(parentRid);
    }

    /**
     * @method loadDistricts
     * @description 加载区列表
     */
    private void loadDistricts(final String parentRid) {
        // Paired with hideLoadingPager at the start of both callbacks, so no outcome leaves the
        // loading view showing.
        showLoadingView();

        DistrictParams params = new DistrictParams(getRequestTag());
        params.rid = parentRid;

        CommonRequest<CommonSelectRegionResult> request = new CommonRequest<>(context);
        request.requestWithCache(params, CommonSelectRegionResult.class, new ResponseListener<CommonSelectRegionResult>() {
            @Override
            public void onSuccess(CommonSelectRegionResult result) {
                hideLoadingPager();

                // With no result object there is no server code to show, so the fixed code 997 is
                // used.
                if (result == null) {
                    // 提示请求失败
                    ErrorMessages.showError(getActivity(), 997);
                    return;
                }

                // Any status other than 1 is treated as failure and shown with the server's
                // errorCode; the current rows are kept.
                if (result.status != 1) {
                    // 提示
                    ErrorMessages.showError(getActivity(), result.errorCode);
                } else {
                    ArrayList<RegionInfo> regionList = result.regionList;

                    // Zero districts shows the empty view and returns early, without clearing the
                    // shared list or notifying the adapter.
                    if (regionList.size() == 0) {
                        showEmptyView();
                        return;
                    }

                    // 更新界面
                    DistrictFragment.this.regionList.clear();
                    // The clear before addAll means a second load replaces rows instead of
                    // doubling them: two loads of 8 districts show 8 rows.
                    DistrictFragment.this.regionList.addAll(regionList);
                    // The districts replaced the contents of the list the adapter already references.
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
