/*
 * Resolves data bindings for the food module's eight data-bound layouts. getDataBinder maps a
 * layout resource ID through a lookup table to a local index from 1 to 8. It then requires the
 * root view's tag to equal the matching "layout/<name>_0" string before it constructs the binding
 * class. A layout that is not in the table gives null, meaning this mapper does not handle it. The
 * View[] variant never builds a binding: it either returns null or throws. collectDependencies
 * returns the mappers of the other modules and of the androidx base adapters, and the data-binding
 * library consults them for layouts this one does not know.
 */
package com.belvarex.food;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.databinding.ActivityQuickAddBindingImpl;
import com.belvarex.food.databinding.ActivityWeeklyAllowanceResetDayBindingImpl;
import com.belvarex.food.databinding.FragmentBrowseResultsBindingImpl;
import com.belvarex.food.databinding.FragmentDiscoverFilterBindingImpl;
import com.belvarex.food.databinding.ItemCollectionCardListBindingImpl;
import com.belvarex.food.databinding.ItemFilterChipBindingImpl;
import com.belvarex.food.databinding.PartialMealTimeSelectorsMvvmBindingImpl;
import com.belvarex.food.databinding.PartialTimeOfDaySelectorsMvvmBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The capacity of 8 matches the eight entries put below. SparseIntArray.get returns 0 for an
     * unknown key, which is why the local indices start at 1 and 0 can mean "not ours".
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_add, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weekly_allowance_reset_day, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browse_results, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover_filter, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collection_card_list, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_chip, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_meal_time_selectors_mvvm, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_time_of_day_selectors_mvvm, 8);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.item_filter_chip gives 6 and leads to case 6. A layout ID from another
        // module gives the default 0, so the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // A known layout whose root view has no tag cannot be matched to a binding, so the method
        // throws instead of returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                // The tag must match exactly. Any other tag on a view for this layout raises an
                // IllegalArgumentException that includes the received value, rather than falling
                // through to null.
                if ("layout/activity_quick_add_0".equals(tag)) {
                    return new ActivityQuickAddBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_quick_add is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_weekly_allowance_reset_day_0".equals(tag)) {
                    return new ActivityWeeklyAllowanceResetDayBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_weekly_allowance_reset_day is invalid. Received: " + tag);
            case 3:
                if ("layout/fragment_browse_results_0".equals(tag)) {
                    return new FragmentBrowseResultsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_browse_results is invalid. Received: " + tag);
            case 4:
                if ("layout/fragment_discover_filter_0".equals(tag)) {
                    return new FragmentDiscoverFilterBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_discover_filter is invalid. Received: " + tag);
            case 5:
                if ("layout/item_collection_card_list_0".equals(tag)) {
                    return new ItemCollectionCardListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_collection_card_list is invalid. Received: " + tag);
            case 6:
                if ("layout/item_filter_chip_0".equals(tag)) {
                    return new ItemFilterChipBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_filter_chip is invalid. Received: " + tag);
            case 7:
                if ("layout/partial_meal_time_selectors_mvvm_0".equals(tag)) {
                    return new PartialMealTimeSelectorsMvvmBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for partial_meal_time_selectors_mvvm is invalid. Received: " + tag);
            case 8:
                if ("layout/partial_time_of_day_selectors_mvvm_0".equals(tag)) {
                    return new PartialTimeOfDaySelectorsMvvmBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for partial_time_of_day_selectors_mvvm is invalid. Received: " + tag);
            // This case runs only if the lookup table gains an index that has no case above.
            default:
                return null;
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The method returns null for a null or empty array, an unknown layout, or a tagged first
        // view. It reaches the throw only when the layout is known and views[0] has no tag, so
        // none of these eight layouts ever gets a binding from this variant.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    public List<DataBinderMapper> collectDependencies() {
        // The capacity matches the thirteen mappers of the whole app; the cards', community's, community
        // posts' and onboarding's mappers join this list when their modules' bindings are built.
        ArrayList<DataBinderMapper> result = new ArrayList<>(13);
        // The androidx base adapters mapper comes first, followed by one mapper for each dependent
        // module.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.belvarex.community.post.data.DataBinderMapperImpl());
        result.add(new com.belvarex.food.details.data.DataBinderMapperImpl());
        result.add(new com.belvarex.food.details.domain.DataBinderMapperImpl());
        result.add(new com.belvarex.food.details.food.DataBinderMapperImpl());
        result.add(new com.belvarex.foundation.DataBinderMapperImpl());
        result.add(new com.belvarex.search.DataBinderMapperImpl());
        result.add(new com.belvarex.tutorial.DataBinderMapperImpl());
        result.add(new com.belvarex.weight.DataBinderMapperImpl());
        return result;
    }
}
