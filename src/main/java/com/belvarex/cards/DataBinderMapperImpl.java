/*
 * Turns a view and its layout id into the matching card binding object for Android data binding.
 * First, the layout id is mapped to a local number from 1 to 11 through INTERNAL_LAYOUT_ID_LOOKUP.
 * Then the view's tag must equal the expected "layout/<name>_0" string before the binding is
 * constructed. Two reverse lookups are also provided, one from tag to layout id and one from
 * binding id to name. collectDependencies returns three further mappers for this one to sit
 * alongside.
 */
package com.belvarex.cards;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.cards.databinding.CardBindingImpl;
import com.belvarex.cards.databinding.CardCarouselBindingImpl;
import com.belvarex.cards.databinding.CardCarouselItemBindingImpl;
import com.belvarex.cards.databinding.CardCarouselItemV2BindingImpl;
import com.belvarex.cards.databinding.CardCarouselTextItemBindingImpl;
import com.belvarex.cards.databinding.CardCarouselTextItemV2BindingImpl;
import com.belvarex.cards.databinding.CardCarouselV2BindingImpl;
import com.belvarex.cards.databinding.CardLargeListBindingImpl;
import com.belvarex.cards.databinding.CardListItemBindingImpl;
import com.belvarex.cards.databinding.CardTaskBindingImpl;
import com.belvarex.cards.databinding.CardUiV2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each of the eleven card layout ids to a local number from 1 to 11. SparseIntArray.get
   * returns 0 for an id it does not hold, and the > 0 checks treat 0 as "not handled here". For
   * that reason 0 must never be used as a local number.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  /**
   * Reverse of BR, mapping a binding id to its name; convertBrIdToString reads from it. Because it
   * is a nested class, the map is built only when the class is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(9, "viewModel");
    }
  }

  /**
   * Maps each expected tag string to its layout id, and getLayoutId reads from it. Being a nested
   * class, it too is filled only on first use, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/card_0", R.layout.card);
      sKeys.put("layout/card_carousel_0", R.layout.card_carousel);
      sKeys.put("layout/card_carousel_item_0", R.layout.card_carousel_item);
      sKeys.put("layout/card_carousel_item_v2_0", R.layout.card_carousel_item_v2);
      sKeys.put("layout/card_carousel_text_item_0", R.layout.card_carousel_text_item);
      sKeys.put("layout/card_carousel_text_item_v2_0", R.layout.card_carousel_text_item_v2);
      sKeys.put("layout/card_carousel_v2_0", R.layout.card_carousel_v2);
      sKeys.put("layout/card_large_list_0", R.layout.card_large_list);
      sKeys.put("layout/card_list_item_0", R.layout.card_list_item);
      sKeys.put("layout/card_task_0", R.layout.card_task);
      sKeys.put("layout/card_ui_v2_0", R.layout.card_ui_v2);
    }
  }

  static {
    // Each number here must match the case label whose tag check and binding class belong to the
    // same layout. For example, card_task is stored as 10, and case 10 checks for
    // "layout/card_task_0" and builds a CardTaskBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card, 1);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_carousel, 2);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_carousel_item, 3);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_carousel_item_v2, 4);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_carousel_text_item, 5);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_carousel_text_item_v2, 6);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_carousel_v2, 7);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_large_list, 8);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_list_item, 9);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_task, 10);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_ui_v2, 11);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0, skips the whole block and reaches the null return at
    // the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with no tag cannot be checked against the expected string, so this is
      // treated as an error instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag must name the same layout as the id. For example, a view tagged
      // "layout/card_carousel_0" but passed with the id of card lands in case 1, fails the check
      // and throws IllegalArgumentException instead of receiving the wrong binding.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the literal, so a tag that is not a String simply fails to match
          // and reaches the throw.
          if ("layout/card_0".equals(tag)) {
            return new CardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/card_carousel_0".equals(tag)) {
            return new CardCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_carousel is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/card_carousel_item_0".equals(tag)) {
            return new CardCarouselItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_carousel_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/card_carousel_item_v2_0".equals(tag)) {
            return new CardCarouselItemV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_carousel_item_v2 is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/card_carousel_text_item_0".equals(tag)) {
            return new CardCarouselTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_carousel_text_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/card_carousel_text_item_v2_0".equals(tag)) {
            return new CardCarouselTextItemV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_carousel_text_item_v2 is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/card_carousel_v2_0".equals(tag)) {
            return new CardCarouselV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_carousel_v2 is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/card_large_list_0".equals(tag)) {
            return new CardLargeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_large_list is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/card_list_item_0".equals(tag)) {
            return new CardListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_list_item is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/card_task_0".equals(tag)) {
            return new CardTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_task is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/card_ui_v2_0".equals(tag)) {
            return new CardUiV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_ui_v2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Handles layouts that are passed as several views; null or empty input gives null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked for null. No case here builds a
    // binding from several views, so every path that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the layout id for a tag such as "layout/card_task_0", or 0 when the tag is null or
   * unknown.
   */
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key makes the map return null, and that null is turned into 0 before unboxing so
    // it cannot cause a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding id; for example, 9 gives "viewModel". Any id other than 0 or 9
   * gives null.
   */
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvarex.foundation.DataBinderMapperImpl());
    result.add(new com.belvarex.tutorial.DataBinderMapperImpl());
    return result;
  }
}
