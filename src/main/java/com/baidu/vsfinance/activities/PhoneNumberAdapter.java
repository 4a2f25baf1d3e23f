/*
 * Backs the contact picker list from activity.contactItems, a mixed list. Its String entries are
 * letter section headers, while PhoneBookItem and PhoneNumberPlaceholderItem entries share the
 * selectable row layout. getView chooses a layout through getItemViewType and reuses the holder
 * kept in each view's tag; contact rows get this adapter as their click listener. A tap flips the
 * contact's selection and keeps activity.selectedAccounts, keyed by list position, in step by
 * holding a SyncNewAccount with the name and number of each selected contact.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.PhoneBookItem;
import com.baidu.vsfinance.models.SyncNewAccount;
import com.baidu.vsfinance.views.news.PinnedSectionAdapter;

class PhoneNumberAdapter extends BaseAdapter implements View.OnClickListener, PinnedSectionAdapter {

    final PhoneNumberActivity activity;

    PhoneNumberAdapter(PhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.contactItems.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Contacts and placeholders are type 1; every other entry, such as a letter String, is
        // type 0. Both values must stay below the count of 2 so the list can recycle views by
        // type.
        if ((activity.contactItems.get(position) instanceof PhoneBookItem)
                || (activity.contactItems.get(position) instanceof PhoneNumberPlaceholderItem)) {
            return 1;
        }
        return 0;
    };

    @Override
    public Object getItem(int position) {
        return activity.contactItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PhoneItemViewHolder statusViewHolder = null;
        SectionViewHolder sectionViewholder = null;

        // The type is computed once and drives both layout choice and binding, so the two always
        // agree for a position.
        int type = getItemViewType(position);

        if (convertView == null) {
            if (type == 1) {
                convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.selectable_list_item, null);
                statusViewHolder = new PhoneItemViewHolder(this);
                statusViewHolder.nameView = (TextView) convertView.findViewById(R.id.number_text);
                statusViewHolder.checkView = (ImageView) convertView.findViewById(R.id.isselected);
                statusViewHolder.dividerView = convertView.findViewById(R.id.divider);

                convertView.setTag(statusViewHolder);

            } else {
                convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.phone_section_layout, null);
                sectionViewholder = new SectionViewHolder(this);
                sectionViewholder.titleView = (TextView) convertView.findViewById(R.id.number_text);
                convertView.setTag(sectionViewholder);
            }
        } else {
            // The list only hands back a recycled view of the same type, so the tag here is the
            // holder class created for that type above.
            if (type == 1) {
                statusViewHolder = (PhoneItemViewHolder) convertView.getTag();
            } else {
                sectionViewholder = (SectionViewHolder) convertView.getTag();
            }
        }

        if (type == 1) {

            if (activity.contactItems.get(position) instanceof PhoneBookItem) {

                convertView.setBackgroundResource(R.drawable.phone_item_bg);

                if (statusViewHolder != null) {

                    // Stored on every bind because recycled rows move between positions, and
                    // onClick looks the contact up by this value.
                    statusViewHolder.position = position;

                    // Color and visibility are reset each time because a recycled row may last
                    // have been a placeholder with its views hidden.
                    statusViewHolder.nameView.setTextColor(Color.parseColor("#262626"));

                    statusViewHolder.checkView.setVisibility(View.VISIBLE);
                    statusViewHolder.nameView.setVisibility(View.VISIBLE);
                    statusViewHolder.dividerView.setVisibility(View.VISIBLE);

                    PhoneBookItem item = (PhoneBookItem) activity.contactItems.get(position);

                    statusViewHolder.nameView.setText(item.getName());

                    if (item.isSelected()) {
                        statusViewHolder.checkView.setImageResource(R.drawable.pop_select);
                    } else {
                        statusViewHolder.checkView.setImageResource(R.drawable.pop_unselect);
                    }

                    // The adapter itself handles the tap and finds the row's contact through the
                    // holder in the view tag.
                    convertView.setOnClickListener(this);
                }

            } else {

                // Placeholder rows reuse the contact layout but show a flat grey background with
                // all three child views hidden.
                convertView.setBackgroundColor(Color.rgb(240, 239, 243));
                // Cleared so a row recycled from a contact stops toggling a selection.
                convertView.setOnClickListener(null);

                if (statusViewHolder != null) {
                    statusViewHolder.nameView.setVisibility(View.INVISIBLE);
                    statusViewHolder.checkView.setVisibility(View.INVISIBLE);
                    statusViewHolder.dividerView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (activity.contactItems.get(position) instanceof String) {

                String letter = (String) activity.contactItems.get(position);

                if ((letter != null) && (sectionViewholder != null)) {
                    // Header rows show the letter String itself as their title.
                    sectionViewholder.titleView.setText(letter);
                }
            }
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {

        // v is the row view, whose tag holds the PhoneItemViewHolder set in getView.
        if (v.getTag() instanceof PhoneItemViewHolder) {
            PhoneItemViewHolder viewholder = (PhoneItemViewHolder) v.getTag();

            // The bounds check covers a stored position that no longer fits contactItems if the
            // list has shrunk since the row was bound.
            if ((viewholder != null) && (viewholder.position >= 0)
                    && (viewholder.position < activity.contactItems.size())) {
                if ((activity.contactItems.size() > 0)
                        && (activity.contactItems.get(viewholder.position) instanceof PhoneBookItem)) {
                    PhoneBookItem item = (PhoneBookItem) activity.contactItems.get(viewholder.position);

                    // Example: tapping an unselected contact at position 5 selects it and maps key
                    // 5 to a new SyncNewAccount; a second tap deselects it and removes key 5.
                    item.setSelected(!item.isSelected());

                    if (item.isSelected()) {

                        SyncNewAccount newAccount = new SyncNewAccount();
                        newAccount.setName(item.getName());
                        newAccount.setPhone(item.getNumber());

                        activity.selectedAccounts.put(viewholder.position, newAccount);
                        // Only this row's check image is switched, so the list is not redrawn on
                        // every tap.
                        viewholder.checkView.setImageResource(R.drawable.pop_select);
                    } else {
                        // Removal uses the same boxed position that put used as the key.
                        activity.selectedAccounts.remove(Integer.valueOf(viewholder.position));

                        viewholder.checkView.setImageResource(R.drawable.pop_unselect);
                    }
                }
            }
        }
    }

    @Override
    public boolean isItemPinned(int position) {
        // Only the first entry is reported as pinned.
        return (position == 0);
    }

}
