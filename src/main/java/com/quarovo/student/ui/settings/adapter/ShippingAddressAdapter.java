package com.quarovo.student.ui.settings.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.model.ShippingAddress;

import java.util.ArrayList;

/**
 * 收货地址列表适配器
 */
public class ShippingAddressAdapter extends RecyclerView.Adapter<ShippingAddressAdapter.ItemViewHolder> {

    private ArrayList<ShippingAddress> addresses;

    private AddressItemListener listener;

    public ShippingAddressAdapter(ArrayList<ShippingAddress> addresses) {
        this.addresses = addresses;
    }

    public void setAddressItemListener(AddressItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shipping_address, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ShippingAddress address = addresses.get(position);
        holder.nameTv.setText(address.name);
        holder.phoneTv.setText(address.phone);
        address.buildAddress();
        holder.addressTv.setText(address.address);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameTv;
        private TextView phoneTv;
        private TextView addressTv;

        ItemViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_address_name);
            phoneTv = itemView.findViewById(R.id.item_address_phone);
            addressTv = itemView.findViewById(R.id.item_address_detail);
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.item_address_edit).setOnClickListener(this);
            itemView.findViewById(R.id.item_address_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Clicks before a listener is set, or on a row being removed, are ignored.
            if (listener == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            if (v.getId() == R.id.item_address_edit) {
                listener.onEditClick(position);
            } else if (v.getId() == R.id.item_address_delete) {
                listener.onDeleteClick(position);
            } else {
                listener.onItemClick(position);
            }
        }
    }
}
