/*
 * Holds the bindable display state for one food row or for the yesterday summary card.
 * setViewModel stores an item and fills the title, description, coin type, coin value and alpha
 * from it, marking deleted items with a label and half opacity. Both constructors ask the Dagger
 * component for member injection of the resource provider and application. Two static binding
 * adapters pass coin values and types into PointsCoin views.
 */
package com.belvarex.food.foodlog.viewmodels;

import android.app.Application;
import android.view.View;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.common.ResourceProvider;
import com.belvarex.food.common.model.TrackedItem;
import com.belvarex.foundation.ui.view.PointsCoin;
import com.belvarex.foundation.util.StringUtil;

import javax.inject.Inject;

/**
 * ViewModel for a tracked item
 */

public class TrackedItemViewModel {

    /**
     * Only TRACKED_ITEM_TYPE is compared in bindViewModel; any other value is treated as a
     * frequent item.
     */
    public static int FREQUENT_ITEM_TYPE = 0;

    public static int TRACKED_ITEM_TYPE = 1;

    /**
     * Set to 0.5 for deleted items and 1.0 otherwise.
     */
    public final ObservableFloat alphaViewValue = new ObservableFloat(1f);
    @Inject
    ResourceProvider resourceProvider;
    @Inject
    Application application;
    public final ObservableField<String> title = new ObservableField<String>("");
    public final ObservableField<String> description = new ObservableField<>("");
    public final ObservableInt descriptionVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableInt coinType = new ObservableInt(0);
    public final ObservableInt coinValue = new ObservableInt(0);
    private TrackedItem item;


    @BindingAdapter("coinValueUpdate")
    public static void setPointsCoinValueUpdate(PointsCoin view, Integer value) {
        view.updatePoints(value);
    }

    @BindingAdapter("coinTypeUpdate")
    public static void setPointsCoinTypeUpdate(PointsCoin view, Integer value) {
        view.setCoinType(value);
    }

    public TrackedItemViewModel() {
        FoodSingleton.getComponent(application).inject(this);
    }

    public TrackedItemViewModel(TrackedItem item) {
        FoodSingleton.getComponent(application).inject(this);
        this.item = item;
    }

    public void setViewModel(TrackedItem item, int itemType) {
        this.item = item;
        bindViewModel(itemType);
    }

    /**
     * Meals use their meal points and have no serving description, so their description is hidden;
     * other items use plain points and show their trimmed serving text when present.
     */
    private void bindViewModel(int itemType) {
        String servingDescription = null;
        int points = 0;
        final boolean isMeal = item.isMeal();
        if (isMeal) {
            points = item.getMealPoints();
        } else {
            points = item.getPoints();
            servingDescription = item.getServingDescText();
        }

        //Set View Values
        title.set(StringUtil.correctedText(item.getDisplayName()));
        if (servingDescription != null) {
            descriptionVisibility.set(View.VISIBLE);
            description.set(servingDescription.trim());
        } else {
            descriptionVisibility.set(View.GONE);
        }
        // Tracked rows get coin type 0 and frequent rows get type 2, with the same point value.
        if (itemType == TRACKED_ITEM_TYPE) {
            coinType.set(0);

            coinValue.set( points);
        } else {
            coinType.set(2);
            coinValue.set(points);
        }

        // An item counts as deleted when it is neither quick-add nor active; its description is
        // replaced by the deleted label.
        boolean isDeleted = !item.isQuickAdd() && !item.isActive();

        if (isDeleted) {
            // Meals had their description hidden above, so it is made visible again to show the
            // label.
            if (isMeal) {
                description.set(resourceProvider.getString(R.string.item_deleted));
                descriptionVisibility.set(View.VISIBLE);
            } else {
                description.set(resourceProvider.getString(R.string.item_deleted));
            }
            alphaViewValue.set(0.5f);
        } else {
            alphaViewValue.set(1.0f);
        }

    }
}
