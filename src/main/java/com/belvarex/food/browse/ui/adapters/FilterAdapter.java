/*
 * RecyclerView adapter for a list of checkable filter items tied to the shared FiltersManager.
 * itemClass decides which of the manager's two filter sets it works with: dietary or sort. The
 * constructor seeds each item's checked flag from that set, rows toggle items through
 * DiscoverFilterViewHolder, and applyChecked writes the checked items back to the manager.
 * resetFilterCheckState clears the checks only locally, so the manager changes only on the next
 * applyChecked.
 */
package com.belvarex.food.browse.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.food.R;
import com.belvarex.food.browse.discoverrecipes.filter.DiscoverFilterViewHolder;
import com.belvarex.food.browse.model.AbstractFilterItem;
import com.belvarex.food.browse.model.DietaryFilterItem;
import com.belvarex.food.browse.model.SortByFilterItem;
import com.belvarex.food.browse.discoverrecipes.util.FiltersManager;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter<F extends AbstractFilterItem> extends RecyclerView.Adapter<DiscoverFilterViewHolder> {

    private List<F> itemsList;
    private FiltersManager filtersManager;
    /**
     * Compared by identity with DietaryFilterItem.class and SortByFilterItem.class; any other
     * class gets neither its checked state seeded nor its filters applied.
     */
    private Class<? extends AbstractFilterItem> itemClass;

    /**
     * Overwrites the checked flag on the caller's own item objects.
     */
    public FilterAdapter(List<F> itemsList, Class<? extends AbstractFilterItem> itemClass) {
        this.itemsList = itemsList;
        filtersManager = FiltersManager.getSharedInstance();
        this.itemClass = itemClass;

        filtersManager = FiltersManager.getSharedInstance();
        // Set checked based on FiltersManager objects
        for (F item : itemsList) {
            if (itemClass == DietaryFilterItem.class) {
                item.setChecked(filtersManager.containsDietaryFilter(item));
            } else if (itemClass == SortByFilterItem.class) {
                item.setChecked(filtersManager.containsSortFilter(item));
            }
        }
    }

    @Override
    public DiscoverFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate layout
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_discover_filter, parent, false);

        return new DiscoverFilterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DiscoverFilterViewHolder holder, int position) {
        F filterItem = itemsList.get(position);
        holder.onBind(filterItem);
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    /**
     * Pass the checked filter items to the matching apply method of FiltersManager
     */
    public void applyChecked() {
        // The list passed on may be empty when nothing is checked.
        List<AbstractFilterItem> checkedItemsList = new ArrayList<>();
        for (F item : itemsList) {
            if (item.isChecked()) {
                checkedItemsList.add(item);
            }
        }
        if (itemClass == DietaryFilterItem.class) {
            filtersManager.applyDietaryFilters(checkedItemsList);
        } else if (itemClass == SortByFilterItem.class) {
            filtersManager.applySortFilters(checkedItemsList);
        }
    }

    /**
     * Reset checkedState of filter items in itemsList
     */
    public void resetFilterCheckState() {
        // Touches only the items here; FiltersManager keeps its filters until applyChecked is
        // called.
        for (F item : itemsList) {
            if (item.isChecked()) {
                item.setChecked(false);
            }
        }
        // Rebinds every row so the cleared checkboxes show.
        FilterAdapter.this.notifyDataSetChanged();
    }
}
