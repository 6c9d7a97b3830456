package com.quarovo.student.custom.chip;

/**
 * ChipCloud选中状态回调
 */
public interface ChipListener {
    void chipSelected(int selectedIndex);

    void chipDeselected(int selectedIndex);
}
