/*
 * Feeds a list of folder names to a spinner. The chosen name is shown with the
 * gallery_spinner_selected layout and each dropdown row with gallery_spinner_item. Both views
 * reuse a recycled row through a holder stored in its tag, so only a new row is inflated and
 * searched for its TextView.
 */
package com.belvarex.community.connect.posting.gallery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvarex.community.R;

import java.util.List;

public class GalleryFoldersAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The caller's list is held, not copied, so later changes to it change what the spinner lists.
     */
    private List<String> values;


    private static class ItemViewHolder{

        private TextView item;
    }

    public GalleryFoldersAdapter(Context context, List<String > items) {
        inflater = LayoutInflater.from(context);
        values = items;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public String getItem(int i) {
        return values.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id changes when items shift in the list.
        return i;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        int layoutResourceId = R.layout.gallery_spinner_item;
        // A recycled row must come from this same layout, because its tag is cast to
        // ItemViewHolder without a check.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = inflater.inflate(layoutResourceId, parent, false);
            holder.item = (TextView) convertView
                    .findViewById(R.id.spinner_item);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();

        }

        holder.item.setText(values.get(position));

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        int layoutResourceId = R.layout.gallery_spinner_selected;
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = inflater.inflate(layoutResourceId, parent, false);
            holder.item = (TextView) convertView
                    .findViewById(R.id.spinner_selected);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();

        }

        holder.item.setText(values.get(position));

        return convertView;
    }

    /**
     * Returns -1 when the name is not in the list, as List.indexOf does.
     */
    public int getIndexOf(String folderName) {
        return values.indexOf(folderName);
    }
}
