/*
 * Shows a payment-success title and description passed in as arguments, tells PurchaseNotifier
 * that a purchase finished, and closes the host activity when the finish view is tapped.
 * newInstance stores both strings under "title" and "description". onCreateView binds the views,
 * then showArguments displays the strings and sends the notification.
 */
package com.quarovo.student.ui.mine.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.common.utils.PurchaseNotifier;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;

public class PaySuccessFragment extends BaseFragment {

    @Bind(R.id.mTitleView)
    TextView mTitleView;

    @Bind(R.id.mDescView)
    TextView mDescView;

    public static PaySuccessFragment newInstance(String title, String desc) {
        PaySuccessFragment fragment = new PaySuccessFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in showArguments.
        bundle.putString("title", title);
        bundle.putString("description", desc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_success, container, false);
        ButterKnife.bind(this, view);
        showArguments();
        return view;
    }

    private void showArguments() {
        // getArguments returns null unless arguments were set, so the fragment must be created
        // through newInstance.
        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        String desc = bundle.getString("description");
        mTitleView.setText(title);
        mDescView.setText(desc);
        // This runs from onCreateView, so the notification is sent each time the view is created,
        // not just once per payment.
        PurchaseNotifier.getInstance().notifyPurchased();
    }

    @OnClick(R.id.mFinishView)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.mFinishView:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
