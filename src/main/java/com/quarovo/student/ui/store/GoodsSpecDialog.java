/*
 * Shows a bottom-sheet dialog where the user picks one specification of a goods item and a
 * purchase quantity, then passes the chosen spec name and count to the listener. The constructor
 * takes the spec list from the goods detail and builds the BottomDialog with bindListener. Once
 * the layout root is available, bindListener finds the views, wires the clicks, adds one chip per
 * spec and calls updateView. Chip selection, the plus and minus buttons and updateView all share
 * selectedIndex, selectedSpec, count and coverUrl. Confirm works only after a chip has set
 * selectedSpec.
 */
package com.quarovo.student.ui.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.custom.BottomDialog;
import com.quarovo.student.custom.chip.ChipCloud;
import com.quarovo.student.custom.chip.ChipListener;
import com.quarovo.student.model.GoodsDetailInfo;
import com.quarovo.student.model.SingleGoodsSpec;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Goods specification dialog
 */
class GoodsSpecDialog {

    private static final String TAG = "GoodsSpecDialog";

    private Context context;

    private BottomDialog dialog;

    private OnSpecConfirmListener listener;

    private ImageView goodsImage;
    private TextView priceView;
    private TextView selectedView;
    private ChipCloud chipCloud;
    private ImageView addBtn;
    private ImageView subBtn;
    private TextView numberView;
    private ImageView closeBtn;
    private Button confirmBtn;

    private GoodsDetailInfo detailInfo;

    /**
     * Starts as an empty list, so the chip loop and size checks still work when the detail is null
     * or has no specs.
     */
    private ArrayList<SingleGoodsSpec> specList = new ArrayList<>();
    private String coverUrl;

    /**
     * -1 means not chosen
     */
    private int selectedIndex = -1;
    /**
     * Stays null until chipSelected runs; the confirm button and the add-button limit both depend
     * on it.
     */
    private SingleGoodsSpec selectedSpec;

    /**
     * Purchase quantity
     */
    private int count = 1;

    public interface OnSpecConfirmListener {
        void onConfirm(String spec, int count);
    }

    public GoodsSpecDialog(Context context, GoodsDetailInfo detailInfo, OnSpecConfirmListener listener) {
        this.context = context;
        this.detailInfo = detailInfo;
        // A null detail is only logged, and construction goes on.
        if (detailInfo == null) {
            AppLog.error(TAG, "----->mGoodsDetailInfo null");
        }
        if (detailInfo != null && detailInfo.specList != null) {
            this.specList = detailInfo.specList;
        }
        this.listener = listener;
        // Field initializers run before the constructor body, so bindListener is already assigned
        // when it is passed here.
        dialog = new BottomDialog(context, R.layout.dialog_select_specification, bindListener, true, true);
    }

    public void show() {
        if (dialog != null) {
            dialog.showDialog();
        }
    }

    /**
     * BottomDialog hands this the root of its inflated layout, and the view fields are filled from
     * that root.
     */
    private BottomDialog.BindClickListener bindListener = new BottomDialog.BindClickListener() {

        @Override
        public void bindClickListener(View root) {
            goodsImage = root.findViewById(R.id.img_view);
            priceView = root.findViewById(R.id.price_view);
            selectedView = root.findViewById(R.id.selected_view);
            chipCloud = root.findViewById(R.id.chip_cloud);
            addBtn = root.findViewById(R.id.add_btn);
            subBtn = root.findViewById(R.id.sub_btn);
            numberView = root.findViewById(R.id.number);

            closeBtn = root.findViewById(R.id.btn_close);
            confirmBtn = root.findViewById(R.id.btn_confirm);

            goodsImage.setOnClickListener(clickListener);
            addBtn.setOnClickListener(clickListener);
            subBtn.setOnClickListener(clickListener);

            closeBtn.setOnClickListener(clickListener);
            confirmBtn.setOnClickListener(clickListener);

            if (specList != null && specList.size() > 0) {
                for (SingleGoodsSpec spec : specList) {
                    chipCloud.addChip(spec.name);
                }
                chipCloud.setChipListener(chipListener);
                // With exactly one spec, the only chip is selected up front so the user does not
                // have to tap it.
                if (specList.size() == 1) {
                    chipCloud.setSelectedChip(0);
                }
            }

            // Runs even with no specs, so the cover, price and count are still shown.
            updateView();
        }
    };

    private ChipListener chipListener = new ChipListener() {

        /**
         * A chip was selected
         *
         * @param selectedIndex the selected Chip's index
         */
        @Override
        public void chipSelected(int selectedIndex) {
            AppLog.info(TAG, "----->chipSelected: " + selectedIndex);
            GoodsSpecDialog.this.selectedIndex = selectedIndex;
            selectedSpec = specList.get(GoodsSpecDialog.this.selectedIndex);
            // Lowers the count to the new spec's stock, but never below 1. For example, count 5
            // with stock 3 becomes 3; with stock 0 it becomes max(0, 1) = 1.
            if (count > selectedSpec.stock) {
                count = Math.max(selectedSpec.stock, 1);
            }
            updateView();
        }

        /**
         * A chip was de-selected
         * @param selectedIndex the de-selected Chip's index
         */
        @Override
        public void chipDeselected(int selectedIndex) {
            AppLog.info(TAG, "----->chipDeselected: " + selectedIndex);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_view:
                    PageNavigator.getInstance().viewImage(context, coverUrl, null, false);
                    break;

                case R.id.add_btn:
                    // Nothing checks an upper bound here; updateCount disables this button once
                    // count reaches the selected stock.
                    count++;
                    updateCount();
                    break;

                case R.id.sub_btn:
                    // Keeps the quantity at 1 or more.
                    if (count > 1) {
                        count--;
                        updateCount();
                    }
                    break;

                case R.id.btn_close:
                    dialog.dismissDialog();
                    break;

                case R.id.btn_confirm:
                    // The dialog is dismissed before the listener is called, and only once a spec
                    // is chosen.
                    if (selectedSpec != null) {
                        dialog.dismissDialog();
                        listener.onConfirm(selectedSpec.name, count);
                    } else {
                        ToastUtils.show(context, R.string.please_select_specification_first);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Uses the selected spec's cover when it is non-empty and otherwise the goods cover. The price
     * always comes from the goods detail, not the spec.
     */
    private void updateView() {
        String coverUrl;
        if (selectedIndex > -1) {
            SingleGoodsSpec spec = specList.get(selectedIndex);
            if (!TextUtils.isEmpty(spec.cover)) {
                coverUrl = spec.cover;
            } else {
                coverUrl = detailInfo.cover;
            }
            selectedView.setText(context.getString(R.string.select_specification_inventory, spec.stock));
        } else {
            coverUrl = detailInfo.cover;
        }

        // Saved so that tapping the image opens the same URL that is displayed.
        this.coverUrl = coverUrl;
        ImageLoader2.Companion.getInstance().loadImage(context, coverUrl, goodsImage);
        priceView.setText(context.getString(R.string.price_format, PriceFormatter.format(detailInfo.curPrice)));
        updateCount();
    }

    private void updateCount() {
        numberView.setText(count + "");
        // With no spec chosen, the add button keeps its current state. For stock 3, count 3
        // disables it and count 2 enables it.
        if (selectedSpec != null) {
            if (count >= selectedSpec.stock) {
                addBtn.setEnabled(false);
            } else {
                addBtn.setEnabled(true);
            }
        }
    }
}
