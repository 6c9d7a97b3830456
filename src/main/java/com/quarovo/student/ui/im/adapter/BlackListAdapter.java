/*
 * Shows a list of BlackListUserInfo rows, each with a portrait, a type icon, a name and a toggle
 * button whose label and selected state follow isInBlackList. Clicks on a row and on its button
 * are passed on as adapter positions to an ItemActionListener set through setListener. Until a
 * listener is set, clicks do nothing. The constructor keeps a reference to the caller's list
 * rather than a copy, so the caller changes that list and then notifies the adapter.
 */
package com.quarovo.student.ui.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.quarovo.student.R;
import com.quarovo.student.model.temp.BlackListUserInfo;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.UserTypeUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.BlackListViewHolder> {

    /**
     * Unused by the shown methods.
     */
    private static final String TAG = BlackListAdapter.class.getSimpleName();

    private Context context;
    private List<BlackListUserInfo> userList;

    public BlackListAdapter(Context context, List<BlackListUserInfo> userList) {
        this.context = context;
        this.userList = userList;
    }

    @NonNull
    @Override
    public BlackListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BlackListViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    /**
     * The second parameter receives the view type despite its name, and it is ignored because
     * every row uses the same layout.
     */
    public BlackListViewHolder createItemViewHolder(ViewGroup parent, int position) {
        int layoutIndex;
        layoutIndex = R.layout.item_black_list;

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutIndex, parent, false);
        return new BlackListViewHolder(view);
    }

    public void bindItemViewHolder(BlackListViewHolder holder, int position) {
        // position indexes userList directly, since this adapter adds no header rows; getItemCount
        // reports 0 for a null list, so RecyclerView asks for no binding then.
        BlackListUserInfo info = userList.get(position);
        holder.nameText.setText(info.nickName);
        UserTypeUtils.setTypeIcon(holder.typeIcon, info.userType, info.userId);

        ImageLoader2.Companion.getInstance().loadImage(context, info.portrait, holder.portrait);

        // update button
        if(1 == info.isInBlackList) {
            // An isInBlackList value of exactly 1 shows the move-out label with the button
            // unselected; any other value, such as 0, shows the add label with the button
            // selected. A recycled row gets both text and selected state set, so nothing from its
            // previous item remains.
            holder.moveButton.setText(R.string.move_out_black_list);
            holder.moveButton.setSelected(false);
        } else {
            holder.moveButton.setText(R.string.add_to_black_list);
            holder.moveButton.setSelected(true);
        }

        // ignore repeated clicks within one second
        com.jakewharton.rxbinding3.view.RxView.clicks(holder.moveButton).throttleFirst(1, TimeUnit.SECONDS).subscribe((Consumer<Unit>) viewClickEvent -> onMoveButtonClicked(holder, viewClickEvent));
        // Setting a listener on each bind replaces the one from the row's previous item. Both
        // click handlers read getAdapterPosition when the click happens, so they report the row's
        // current position rather than the position at bind time.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    /**
     * Declared to throw Exception because it runs inside an RxJava Consumer, whose accept method
     * may throw. getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is no longer
     * in the adapter when the click arrives.
     */
    private void onMoveButtonClicked(BlackListViewHolder holder, Unit viewClickEvent) throws Exception {
        if(listener != null) {
            listener.onMoveButtonClick(holder.getAdapterPosition());
        }
    }

    private void onItemClicked(BlackListViewHolder holder, View view) {
        if(listener != null) {
            listener.onItemClick(holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return userList == null ? 0 : userList.size();
    }

    /**
     * Looks up the child views by id once per holder, so binding does not search the view tree
     * again.
     */
    class BlackListViewHolder extends RecyclerView.ViewHolder {

        public ImageView portrait;
        public ImageView typeIcon;
        public TextView nameText;
        public Button moveButton;

        public BlackListViewHolder(View itemView) {
            super(itemView);

            portrait = itemView.findViewById(R.id.portrait);
            typeIcon = itemView.findViewById(R.id.type_icon);
            nameText = itemView.findViewById(R.id.name);
            moveButton = itemView.findViewById(R.id.move_out_btn);
        }
    }

    /**
     * Stays null until setListener is called; both click handlers check for null before calling
     * it.
     */
    private BlackListAdapter.ItemActionListener listener;

    public void setListener(BlackListAdapter.ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive adapter positions, which equal userList indexes because no header or
     * footer rows are added.
     */
    public interface ItemActionListener {
        void onItemClick(int position);
        void onMoveButtonClick(int position);
    }
}
