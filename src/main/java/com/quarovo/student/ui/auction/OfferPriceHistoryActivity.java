/*
 * Shows a read-only list of offer records passed in the launching intent under "offer_list".
 * onCreate sets the layout and binds the views, then setupViews sets the toolbar title and hands
 * the list to an OfferHistoryAdapter in a vertical RecyclerView.
 */
package com.quarovo.student.ui.auction;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.common.base.ItemClickListener;
import com.quarovo.student.model.OfferInfo;
import com.quarovo.student.ui.auction.adapter.OfferHistoryAdapter;
import com.quarovo.student.utils.Logger;

import java.util.ArrayList;

/**
 * 出价历史
 */
public class OfferPriceHistoryActivity extends BaseActivity {

    private static final String logTag = OfferPriceHistoryActivity.class.getSimpleName();
    @BindView(R.id.tool_bar_title) TextView mToolBarTitle;
    @BindView(R.id.offer_history_recycler_view) RecyclerView mOfferRecyclerView;
    private OfferHistoryAdapter adapter;
    private ArrayList<OfferInfo> offerList;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_price_history);
        context = this;
        // The views must be bound before setupViews uses them.
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The toolbar home item finishes the activity, and the event is still passed on to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void setupViews() {
        initToolbar(R.id.toolbar);
        mToolBarTitle.setText(getString(R.string.auction_offer_history_title));

        // getParcelableArrayListExtra returns null when the extra is absent, and that null goes to
        // the adapter unchanged.
        offerList = getIntent().getParcelableArrayListExtra("offer_list");
        mOfferRecyclerView.setHasFixedSize(true);
        mOfferRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OfferHistoryAdapter(context, offerList);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Clicking an item only logs its position.
                try {
                    Logger.info(logTag, "----->onItemClick: " + position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mOfferRecyclerView.setAdapter(adapter);
    }
}
