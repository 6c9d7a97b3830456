package com.quarovo.student.custom.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * 自动换行的单选标签组
 */
public class ChipCloud extends FlexboxLayout {

    private ChipListener mChipListener;

    public ChipCloud(Context context) {
        this(context, null);
    }

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setChipListener(ChipListener listener) {
        mChipListener = listener;
    }

    public void addChip(String label) {
        final int index = getChildCount();
        Chip chip = new Chip(getContext());
        chip.setText(label);
        chip.setOnClickListener(v -> {
            if (v.isSelected()) {
                ((Chip) v).setChipSelected(false);
                if (mChipListener != null) {
                    mChipListener.chipDeselected(index);
                }
            } else {
                setSelectedChip(index);
            }
        });
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, margin, margin, margin);
        addView(chip, lp);
    }

    /**
     * Selects the chip at index and deselects the one selected before, reporting both.
     */
    public void setSelectedChip(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            Chip chip = (Chip) getChildAt(i);
            if (i == index) {
                chip.setChipSelected(true);
                if (mChipListener != null) {
                    mChipListener.chipSelected(i);
                }
            } else if (chip.isSelected()) {
                chip.setChipSelected(false);
                if (mChipListener != null) {
                    mChipListener.chipDeselected(i);
                }
            }
        }
    }
}
