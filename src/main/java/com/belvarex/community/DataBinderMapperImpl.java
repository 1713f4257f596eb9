/*
 * Maps a layout resource identifier to a binding object for the single layout registered here, and
 * lists other modules' mappers to consult as well. A layout id is first turned into a local case
 * number through a lookup table, and unknown ids yield null. For a known layout, the view's tag
 * must then equal the expected string exactly, otherwise an exception is thrown.
 */
package com.belvarex.community;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.community.databinding.VideoRollVideoControlsLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Sized for one entry; maps a layout resource id to the local case number used by the switch.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R$layout.video_roll_video_controls_layout, 1);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // SparseIntArray.get returns 0 for a missing key, so any layout not registered above
        // returns null here.
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                // Only this exact tag string is accepted; any other tag on this layout's view is
                // rejected below.
                if ("layout/video_roll_video_controls_layout_0".equals(tag)) {
                    return new VideoRollVideoControlsLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for video_roll_video_controls_layout is invalid. Received: " + tag);
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] child, int layoutId) {
        // Returns null for an empty array or an unknown layout, and after the tag check on the
        // first view it still returns null, because no case here builds a binding from several
        // views.
        if (child == null || child.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        if (child[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity matches the six mappers added below, which are returned in the order they are
        // added.
        List<DataBinderMapper> result = new ArrayList<>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.belvarex.cards.DataBinderMapperImpl());
        result.add(new com.belvarex.community.post.data.DataBinderMapperImpl());
        result.add(new com.belvarex.community.post.presentation.DataBinderMapperImpl());
        result.add(new com.belvarex.foundation.DataBinderMapperImpl());
        result.add(new com.belvarex.tutorial.DataBinderMapperImpl());
        return result;
    }
}
