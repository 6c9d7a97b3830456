/*
 * Shows a payment success page with a title and description taken from the fragment arguments.
 * After filling the views it asks ActivityStack to finish the previous activities, and the confirm
 * button closes the host activity.
 */
package com.quarovo.student.ui.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.utils.ActivityStack;

public class PaySuccessFragment extends BaseFragment {

	@BindView(R.id.title)
	TextView mTitleView;

	@BindView(R.id.description)
	TextView mDescView;

	private Unbinder unbinder;

	public static PaySuccessFragment newInstance(String title, String description) {
		PaySuccessFragment paySuccessFragment = new PaySuccessFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("description", description);
		paySuccessFragment.setArguments(args);
		return paySuccessFragment;
	}
	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_pay_success, container, false);
		unbinder = ButterKnife.bind(this, rootView);
		// The views must be bound before populateViews, because it writes to the bound TextViews.
		populateViews();
		return rootView;
	}

	private void populateViews() {
		// Arguments are expected from newInstance; a fragment created any other way gets null here
		// and throws.
		Bundle args = getArguments();
		String title = args.getString("title");
		String description = args.getString("description");
		mTitleView.setText(title);
		mDescView.setText(description);
		// Called every time the view is created, for example again after a configuration change,
		// not just once per payment.
		ActivityStack.getInstance().finishPrevious();
	}

	@OnClick(R.id.confirm_btn)
	void onClick(View v) {
		if(v.getId() == R.id.confirm_btn) {
			getActivity().finish();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Must follow exactly one bind in onCreateView, because a second unbind throws.
		unbinder.unbind();
	}

}
