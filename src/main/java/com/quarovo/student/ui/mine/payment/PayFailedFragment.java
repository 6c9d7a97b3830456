/*
 * Shows a payment-failure title and description passed in as arguments, and closes the host
 * activity when the finish view is tapped. newInstance stores both strings under "title" and
 * "description". onCreateView inflates the layout, binds the views, then displays those strings.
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

import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;

public class PayFailedFragment extends BaseFragment {

    @Bind(R.id.mTitleView)
    TextView mTitleView;

    @Bind(R.id.mDescView)
    TextView mDescView;

    public static PayFailedFragment newInstance(String title, String desc) {
        PayFailedFragment fragment = new PayFailedFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in showArguments.
        bundle.putString("title", title);
        bundle.putString("description", desc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_failed, container, false);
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
    }

    @OnClick(R.id.mFinishView)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.mFinishView:
                // Finishing the host activity closes this result screen along with it.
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
