/*
 * Turns a layout id and an inflated root view into the matching binding object for two layouts,
 * and lists the mappers of other modules that the data binding library also consults. A static
 * table translates layout resource ids into small internal ids. getDataBinder looks the id up,
 * checks the root view's tag against the expected layout tag string, and constructs either
 * ActivityMoreResourcesBindingImpl or ItemProfileResourcesBindingImpl. Unknown layouts yield null
 * rather than an error.
 */
package com.belvarex.mobile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.mobile.databinding.ActivityMoreResourcesBindingImpl;
import com.belvarex.mobile.databinding.ItemProfileResourcesBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource ids to internal ids 1 and 2. SparseIntArray.get returns 0 for missing
     * keys, so every stored value must stay above 0 for the <= 0 check to mean an unknown layout.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 21 equals the number of mappers added below, so the list never needs to grow.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(21);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.cards.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.community.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.community.post.data.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.community.post.presentation.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.crm.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.food.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.food.details.data.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.food.details.domain.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.foundation.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.growth.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.login.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.mobile.settings.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.notifications.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.onboarding.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.onboarding.lessons.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.search.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.signup.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.tutorial.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.weight.DataBinderMapperImpl());
        arrayList.add(new com.belvarex.wwchat.DataBinderMapperImpl());
        return arrayList;
    }

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_resources, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_resources, 2);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // Example: for R.layout.item_profile_resources the lookup gives 2, the tag must equal
        // layout/item_profile_resources_0, and an ItemProfileResourcesBindingImpl is returned; any
        // other tag throws IllegalArgumentException.
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        if (internalId <= 0) {
            return null;
        }
        // A root without any tag fails with RuntimeException before the layout-specific checks
        // run.
        Object tag = view.getTag();
        if (tag != null) {
            if (internalId != 1) {
                if (internalId != 2) {
                    return null;
                }
                if ("layout/item_profile_resources_0".equals(tag)) {
                    return new ItemProfileResourcesBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_profile_resources is invalid. Received: " + tag);
            } else if ("layout/activity_more_resources_0".equals(tag)) {
                return new ActivityMoreResourcesBindingImpl(dataBindingComponent, view);
            } else {
                throw new IllegalArgumentException("The tag for activity_more_resources is invalid. Received: " + tag);
            }
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int i) {
        // Returns null for a null or empty array, an unknown layout, or a first view that carries
        // a tag; only a known layout whose first view has no tag throws.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(i) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
