/*
 * A single-choice list of intensity levels. Each row shows a level's name and description next to
 * a radio button, and only the row at selectedIndex is drawn checked. The selection is set from
 * outside, and the list is redrawn to move the check.
 */
package com.belvarex.activity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvarex.activity.R;
import com.belvarex.activity.model.IntensityLevel;

import java.util.List;

public class IntensityListAdapter extends ArrayAdapter<IntensityLevel> {
    /**
     * -1 means nothing is selected, since no position ever equals it.
     */
    int selectedIndex = -1;

    public IntensityListAdapter(Context context, int resource, List<IntensityLevel> objects) {
        super(context, resource, objects);
    }

    public void setSelectedIndex(int ind) {
        this.selectedIndex = ind;
        // Redrawing moves the check from the previously selected row to the new one.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater li = LayoutInflater.from(getContext());
            convertView = li.inflate(R.layout.intensity_list_item, null);
        }

        TextView title = (TextView) convertView.findViewById(R.id.txt_intensity_title_text);
        TextView desc = (TextView) convertView.findViewById(R.id.txt_intensity_desc_text);
        RadioButton radioBtn = (RadioButton) convertView.findViewById(R.id.rb_intensity_list_item_radio);

        // The checked state is set on every bind because a recycled row keeps the state of the
        // item it showed before.
        if (selectedIndex == position) {
            radioBtn.setChecked(true);
        } else {
            radioBtn.setChecked(false);
        }
        IntensityLevel intensity = getItem(position);

        if (intensity != null) {

            title.setText(intensity.getName());
            desc.setText(intensity.getDescription());
        }
        return convertView;
    }
}
