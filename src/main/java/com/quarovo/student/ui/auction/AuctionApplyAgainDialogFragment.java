package com.quarovo.student.ui.auction;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.quarovo.student.R;
import com.quarovo.student.utils.PriceFormatter;

/**
 * 流拍后重新申请拍卖, 可修改起拍价
 */
public class AuctionApplyAgainDialogFragment extends DialogFragment {

    public static final String FRAGMENT_TAG = AuctionApplyAgainDialogFragment.class.getSimpleName();

    private OnApplyListener listener;

    public interface OnApplyListener {
        /**
         * @param price 起拍价, 单位分
         */
        void onApply(long price);
    }

    /**
     * @param startPrice 原起拍价, 单位分
     */
    public static AuctionApplyAgainDialogFragment newInstance(long startPrice) {
        AuctionApplyAgainDialogFragment fragment = new AuctionApplyAgainDialogFragment();
        Bundle args = new Bundle();
        args.putLong("start_price", startPrice);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnApplyListener(OnApplyListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialog);
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_apply_auction_again, null);
        final EditText priceEt = rootView.findViewById(R.id.start_price_et);
        priceEt.setText(PriceFormatter.formatPrice(getArguments().getLong("start_price")));
        priceEt.setSelection(priceEt.getText().length());
        rootView.findViewById(R.id.cancel_btn).setOnClickListener(v -> dismissAllowingStateLoss());
        rootView.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            long price = 0;
            try {
                price = PriceFormatter.toLongPrice(Float.parseFloat(priceEt.getText().toString().trim()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // 起拍价须大于0
            if (price > 0) {
                dismiss();
                if (listener != null) {
                    listener.onApply(price);
                }
            }
        });
        builder.setView(rootView);
        return builder.create();
    }
}
