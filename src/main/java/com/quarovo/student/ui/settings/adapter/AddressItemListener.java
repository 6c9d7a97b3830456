package com.quarovo.student.ui.settings.adapter;

/**
 * 收货地址列表项的点击监听
 */
public interface AddressItemListener {

    void onItemClick(int position);

    void onEditClick(int position);

    void onDeleteClick(int position);
}
