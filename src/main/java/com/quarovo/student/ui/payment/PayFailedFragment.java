/*
 * Shows a payment failure or cancellation page whose title and description come from the fragment
 * arguments. newInstance stores both strings, onCreateView inflates the layout, binds the views
 * and fills them in, and the confirm button closes the host activity.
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

public class PayFailedFragment extends BaseFragment {

	@BindView(R.id.title)
	TextView mTitleView;

	@BindView(R.id.description)
	TextView mDescView;

	private Unbinder unbinder;

	/**
	 * The fragment must be created through this factory. populateViews reads the arguments without
	 * a null check, so getArguments() being null would throw.
	 */
	public static PayFailedFragment newInstance(String title, String description) {
		PayFailedFragment payFailedFragment = new PayFailedFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("description", description);
		payFailedFragment.setArguments(args);
		return payFailedFragment;
	}
	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_pay_failed, container, false);
		unbinder = ButterKnife.bind(this, rootView);
		populateViews();
		return rootView;
	}

	private void populateViews() {
		Bundle args = getArguments();
		String title = args.getString("title");
		String description = args.getString("description");
		mTitleView.setText(title);
		mDescView.setText(description);
	}

	@OnClick(R.id.confirm_btn)
	void onClick(View v) {
		// Only the confirm button is wired to this handler, so the id check always passes for it.
		if(v.getId() == R.id.confirm_btn) {
			getActivity().finish();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the view references bound in onCreateView. It must be paired with exactly one
		// bind, because a second unbind throws.
		unbinder.unbind();
	}

}
