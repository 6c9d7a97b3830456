/*
 * Lists ContactUserInfo rows, with an optional header view before them and an optional footer view
 * after them. The first row of each initial-letter group shows a letter tag. View type 0 is the
 * header, 1 the footer and 2 a contact row. An adapter position becomes a list index by
 * subtracting one when a header is present. The SectionIndexer methods use the character code of a
 * contact's uppercased first letter as its section number. bindItemViewHolder shows the tag only
 * when a row is the first list entry of its section. Item clicks report list indexes, not adapter
 * positions, to an optional ItemClickListener.
 */
package com.quarovo.student.ui.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.UserTypeUtils;

import java.util.List;

@SuppressWarnings("deprecation")
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> implements SectionIndexer {

    private static final String TAG = ContactAdapter.class.getSimpleName();

    private Context context;
    private List<ContactUserInfo> contacts;
    private View headerView;
    private View footerView;

    public ContactAdapter(Context context, List<ContactUserInfo> contacts) {
        // Builds an adapter without a header or a footer.
        this(context, contacts, null, null);
    }

    public ContactAdapter(Context context, List<ContactUserInfo> contacts, View headerItem, View footerItem) {
        this.context = context;
        this.contacts = contacts;
        headerView = headerItem;
        footerView = footerItem;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    /**
     * The header is checked first, so with a header present position 0 is always type 0; all other
     * positions except the footer's are contact rows.
     */
    @Override
    public int getItemViewType(int position) {
        if(isHeaderPosition(position)) {
            return 0;
        }

        if(isFooterPosition(position)) {
            return 1;
        }

        return 2;
    }

    @Override
    public int getItemCount() {
        // Each non-null extra view adds one row. For example, 5 contacts with both a header and a
        // footer give 7 rows, with only one of them 6, and with neither 5.
        if(hasHeader() && hasFooter()) {
            return contacts == null ? 2 : contacts.size() + 2;
        } else {
            if(!hasHeader() && !hasFooter()) {
                return contacts == null ? 0 : contacts.size();
            } else {
                return contacts == null ? 1 : contacts.size() + 1;
            }
        }
    }

    private boolean hasHeader() {
        return headerView != null;
    }

    private boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    private boolean hasFooter() {
        return footerView != null;
    }

    private boolean isFooterPosition(int position) {
        if(hasHeader()) {
            // The footer comes right after the last contact. With a header and 5 contacts it sits
            // at position 6; without a header it sits at 5.
            return hasFooter() && contacts.size() + 1 == position;
        } else {
            return hasFooter() && contacts.size() == position;
        }
    }

    private int toDataPosition(int position) {
        // With a header, adapter position 3 maps to list index 2; without one, positions and
        // indexes are equal.
        return hasHeader() ? position - 1 : position;
    }

    /**
     * Public so that a caller holding a list index, such as the one from the click callback, can
     * turn it into the adapter position RecyclerView expects.
     */
    public int toAdapterPosition(int dataPosition) {
        return hasHeader() ? dataPosition + 1 : dataPosition;
    }

    public ContactViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0) { // header
            // Header and footer holders wrap the supplied views as they are and skip the view
            // lookup, so their text and image fields stay null; the bind method returns early for
            // these positions.
            return new ContactAdapter.ContactViewHolder(headerView, false);
        }

        if(viewType == 1) { // footer
            return new ContactAdapter.ContactViewHolder(footerView, false);
        }

        // contact item
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new ContactAdapter.ContactViewHolder(view, true);
    }

    public void bindItemViewHolder(ContactViewHolder holder, int position) {
        if(isHeaderPosition(position) || isFooterPosition(position)) {
            AppLog.info(TAG, "----->isHeader isFooter: " + position);
            return;
        }

        int dataPosition = toDataPosition(position);
        ContactUserInfo info = contacts.get(dataPosition);

        // first char
        int section = getSectionForPosition(dataPosition);
        // The letter tag appears only on a group's first list entry. For example, with letters
        // "a", "b", "b", index 2 has section 66 ('B'), and getPositionForSection(66) returns 1, so
        // index 2 hides the tag while index 1 shows it. The tag displays info.letter itself, not
        // the uppercased character.
        if(dataPosition == getPositionForSection(section)) {
            holder.groupTag.setVisibility(View.VISIBLE);
            holder.groupTag.setText(info.letter);
        } else {
            holder.groupTag.setVisibility(View.GONE);
        }

        holder.nameText.setText(info.nickName);
        UserTypeUtils.setTypeIcon(holder.typeIcon, info.userType, info.userId);

        ImageLoader2.Companion.getInstance().loadImage(context, info.portrait, holder.portrait);

        // The lambda captures the list index computed during this bind, so a click reports the
        // index the row had when it was last bound.
        holder.itemView.setOnClickListener(v -> onItemClicked(dataPosition, v));
    }

    private void onItemClicked(int dataPosition, View view) {
        if(listener != null) {
            listener.onItemClick(dataPosition);
        }
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {

        public TextView groupTag;
        public ImageView portrait;
        public ImageView typeIcon;
        public TextView nameText;

        /**
         * With bindView false, as for header and footer holders, all four view fields remain null.
         */
        public ContactViewHolder(View itemView, boolean bindView) {
            super(itemView);

            if(bindView) {
                bindViews(itemView);
            }
        }

        private void bindViews(View itemView) {
            groupTag = itemView.findViewById(R.id.group_tag);
            portrait = itemView.findViewById(R.id.portrait);
            typeIcon = itemView.findViewById(R.id.type_icon);
            nameText = itemView.findViewById(R.id.name);
        }
    }

    /**
     * Returns no section objects; section numbers are character codes, not indexes into this
     * array.
     */
    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // -1 is the value getSectionForPosition gives for an empty letter, so it maps straight
        // back to no position.
        if(sectionIndex == -1) {
            return -1;
        }

        // Scans from the start and returns the first list index whose uppercased first letter
        // equals sectionIndex; entries with empty letters are skipped. Any exception during the
        // scan is printed, and the method then returns -1.
        try {
            for(int i = 0; i < getItemCount(); i++) {
                String letter = contacts.get(i).letter;
                if(TextUtils.isEmpty(letter)) {
                    continue;
                }

                char firstChar = letter.toUpperCase().charAt(0);
                if(firstChar == sectionIndex) {
                    return i;
                }
            }
        } catch(Exception exception) {
            exception.printStackTrace();
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // position is a list index here, not an adapter position. A letter "b" returns 'B' as 66,
        // and an empty or null letter returns -1.
        String letter = contacts.get(position).letter;
        if(!TextUtils.isEmpty(letter)) {
            char firstChar = letter.toUpperCase().charAt(0);
            AppLog.info(TAG, "----->firstChar: " + position + ", " + firstChar);

            return firstChar;
        }

        return -1;
    }

    /**
     * Null until setListener is called, in which case clicks are ignored.
     */
    private ContactAdapter.ItemClickListener listener;

    public void setListener(ContactAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
