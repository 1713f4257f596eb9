/*
 * Formats one weight-log row for display and accessibility. After the component injects the
 * resource provider and Region, the caller sets a CmxWeightItem and a click callback, and the
 * getters build strings from that item. The formatted values come from the item's own methods,
 * given the region and the has_new_line boolean resource. Each content description puts a
 * localized label in front, and all but the date add the item's units.
 */
package com.belvarex.weight.weightlog.presentation;

import com.belvarex.networking.Region;
import com.belvarex.weight.R;
import com.belvarex.weight.common.IResourceProvider;
import com.belvarex.weight.common.service.model.CmxWeightItem;
import com.belvarex.weight.di.WeightComponent;
import com.belvarex.weight.weightlog.WeightClickedCallback;

import javax.inject.Inject;

public class WeightLogItemViewModel {

    @Inject
    IResourceProvider iResourceProvider;
    @Inject
    Region region;
    private CmxWeightItem cmxWeightItem;
    private WeightClickedCallback callback;

    public WeightLogItemViewModel(WeightComponent weightComponent) {
        super();
        // Injection runs in the constructor, so both injected fields are set before any getter can
        // use them.
        weightComponent.inject(this);
    }

    /**
     * Must be called before any getter, because every getter reads this item.
     */
    public void setWeightItem(CmxWeightItem cmxWeightItem) {
        this.cmxWeightItem = cmxWeightItem;
    }

    public void setOnClickCallback(WeightClickedCallback callback) {
        this.callback = callback;
    }

    public String getFormattedDate() {
        return cmxWeightItem.formattedDate(region);
    }

    public String getFormattedWeight() {
        return cmxWeightItem.formattedWeight(region, iResourceProvider.getBool(R.bool.has_new_line));
    }

    public String getWeightChange() {
        return cmxWeightItem.weightChange(region, iResourceProvider.getBool(R.bool.has_new_line));
    }

    public String getWeightChangeSinceStart() {
        return cmxWeightItem.weightChangeSinceStart(region, iResourceProvider.getBool(R.bool.has_new_line));
    }

    public String getFormattedDateContentDescription() {
        return iResourceProvider.getString(R.string.journey_date) + " " + cmxWeightItem.formattedDate(region);
    }

    public String getFormattedWeightContentDescription() {
        // The result is the label, the formatted weight and the units joined by single spaces.
        return iResourceProvider.getString(R.string.weight) + " " + cmxWeightItem.formattedWeight(region, iResourceProvider.getBool(R.bool.has_new_line)) + " " + cmxWeightItem.units();
    }

    public String getWeightChangeContentDescription() {
        return iResourceProvider.getString(R.string.journey_change) + " " + cmxWeightItem.weightChange(region, iResourceProvider.getBool(R.bool.has_new_line)) + " " + cmxWeightItem.units();
    }

    public String getWeightChangeSinceStartContentDescription() {
        return iResourceProvider.getString(R.string.journey_since_start) + " " + cmxWeightItem.weightChangeSinceStart(region, iResourceProvider.getBool(R.bool.has_new_line)) + " " + cmxWeightItem.units();
    }

    public CmxWeightItem getWeightItem() {
        return cmxWeightItem;
    }

    /**
     * Returns whatever setOnClickCallback stored, or null if it was never called.
     */
    public WeightClickedCallback getOnClickCallback() {
        return callback;
    }
}
