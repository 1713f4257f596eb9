/*
 * Binds one filter item to a checkbox row and writes each check change straight back into the
 * item, so the item, not the view, holds the selection.
 */
package com.belvarex.food.browse.discoverrecipes.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.food.R;
import com.belvarex.food.browse.model.AbstractFilterItem;

public class DiscoverFilterViewHolder extends RecyclerView.ViewHolder implements CheckBox.OnCheckedChangeListener {

    private CheckBox checkBox;
    private AbstractFilterItem item;

    public DiscoverFilterViewHolder(View itemView) {
        super(itemView);

        checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_filter);
        checkBox.setOnCheckedChangeListener(this);
    }

    /**
     * item is assigned before setChecked because setChecked fires onCheckedChanged when the state
     * differs. Assigning it afterwards would write the new state into the item a recycled holder
     * showed before.
     */
    public void onBind(AbstractFilterItem item) {
        this.item = item;

        checkBox.setChecked(item.isChecked());
        checkBox.setText(item.getKey());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        item.setChecked(isChecked);
    }
}
