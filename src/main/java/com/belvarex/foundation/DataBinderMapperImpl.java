/*
 * Maps a layout resource id and its inflated root view to the generated binding class for each of
 * the eight layouts registered here. A layout id is first turned into a local key through a sparse
 * lookup table. The root view's tag is then checked against the exact tag expected for that layout
 * before the binding is constructed. The multi-view overload only checks that a tag is present and
 * returns null. collectDependencies lists the library mapper that data binding uses alongside this
 * one.
 */
package com.belvarex.foundation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.foundation.databinding.ActivityCtaBindingImpl;
import com.belvarex.foundation.databinding.CardBindingImpl;
import com.belvarex.foundation.databinding.CardCarouselBindingImpl;
import com.belvarex.foundation.databinding.CardCarouselItemBindingImpl;
import com.belvarex.foundation.databinding.CardTaskBindingImpl;
import com.belvarex.foundation.databinding.ItemPointsCoinBindingImpl;
import com.belvarex.foundation.databinding.MiniPostBindingImpl;
import com.belvarex.foundation.databinding.SearchFilterGroupBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 8 matches the eight layouts below; the values 1 to 8 are local keys used only by the
   * switch in getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // The table is filled once during class initialization, which completes before any
    // getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cta, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_points_coin, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_filter_group, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_carousel, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_carousel_item, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_task, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mini_post, 8);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so a layout id missing from the
    // table yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means this mapper does not know the layout, so the method returns null instead of
    // throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root has no tag cannot be matched, so the call throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this exact string; any other value, such as a tag set elsewhere in
          // app code, reaches the throw below.
          if ("layout/activity_cta_0".equals(tag)) {
            return new ActivityCtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cta is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/item_points_coin_0".equals(tag)) {
            return new ItemPointsCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_points_coin is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/search_filter_group_0".equals(tag)) {
            return new SearchFilterGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_filter_group is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/card_0".equals(tag)) {
            return new CardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/card_carousel_0".equals(tag)) {
            return new CardCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_carousel is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/card_carousel_item_0".equals(tag)) {
            return new CardCarouselItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_carousel_item is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/card_task_0".equals(tag)) {
            return new CardTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_task is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/mini_post_0".equals(tag)) {
            return new MiniPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mini_post is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the table, because each of the eight known keys
    // either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before the array is indexed, so views[0] is never read out
    // of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected, and no binding is built after the check, so this
      // overload returns null for every layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is returned as a dependency, so it is also used for layouts and ids
    // this mapper does not cover.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
