/*
 * Maps layout resource IDs to the data binding classes for this module's eleven onboarding
 * template fragment layouts. A static table turns each Android layout ID into a small internal
 * code from 1 to 11. getDataBinder looks up that code, checks that the root view carries the exact
 * tag string expected for that layout, and builds the matching binding from the given component
 * and view. A layout absent from the table yields null rather than an error, while a known layout
 * with a missing or wrong tag throws. collectDependencies hands back two other mappers, one from
 * the base adapters library and one from the com.belvarex.foundation package.
 */
package com.belvarex.onboarding.lessons;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.onboarding.lessons.databinding.FragmentOnbTemplateFullscreenCalloutBindingImpl;
import com.belvarex.onboarding.lessons.databinding.FragmentOnbTemplateFullscreenImageBindingImpl;
import com.belvarex.onboarding.lessons.databinding.FragmentOnbTemplateImageBottomBindingImpl;
import com.belvarex.onboarding.lessons.databinding.FragmentOnbTemplateImageMiddleBindingImpl;
import com.belvarex.onboarding.lessons.databinding.FragmentOnbTemplateImageTopBindingImpl;
import com.belvarex.onboarding.lessons.databinding.FragmentOnbTemplateLargeImageHeadlineBindingImpl;
import com.belvarex.onboarding.lessons.databinding.FragmentOnbTemplateSelectorsBindingImpl;
import com.belvarex.onboarding.lessons.databinding.FragmentOnbTemplateSelectorsImageBindingImpl;
import com.belvarex.onboarding.lessons.databinding.FragmentOnbTemplateTextOnlyBindingImpl;
import com.belvarex.onboarding.lessons.databinding.FragmentOnbTemplateTipBoxBindingImpl;
import com.belvarex.onboarding.lessons.databinding.FragmentOnbTemplateVisualListBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, so 0
   * must keep meaning "not in this module". Each code must stay unique and match exactly one case
   * in getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTONBTEMPLATEFULLSCREENCALLOUT = 1;

  private static final int LAYOUT_FRAGMENTONBTEMPLATEFULLSCREENIMAGE = 2;

  private static final int LAYOUT_FRAGMENTONBTEMPLATEIMAGEBOTTOM = 3;

  private static final int LAYOUT_FRAGMENTONBTEMPLATEIMAGEMIDDLE = 4;

  private static final int LAYOUT_FRAGMENTONBTEMPLATEIMAGETOP = 5;

  private static final int LAYOUT_FRAGMENTONBTEMPLATELARGEIMAGEHEADLINE = 6;

  private static final int LAYOUT_FRAGMENTONBTEMPLATESELECTORS = 7;

  private static final int LAYOUT_FRAGMENTONBTEMPLATESELECTORSIMAGE = 8;

  private static final int LAYOUT_FRAGMENTONBTEMPLATETEXTONLY = 9;

  private static final int LAYOUT_FRAGMENTONBTEMPLATETIPBOX = 10;

  private static final int LAYOUT_FRAGMENTONBTEMPLATEVISUALLIST = 11;

  /**
   * The initial capacity of 11 equals the number of put calls below; the array grows if more
   * entries are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Filled once at class load. A layout ID added here also needs a case in getDataBinder;
    // otherwise its lookup succeeds but the switch falls through and the method returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onb_template_fullscreen_callout, LAYOUT_FRAGMENTONBTEMPLATEFULLSCREENCALLOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onb_template_fullscreen_image, LAYOUT_FRAGMENTONBTEMPLATEFULLSCREENIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onb_template_image_bottom, LAYOUT_FRAGMENTONBTEMPLATEIMAGEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onb_template_image_middle, LAYOUT_FRAGMENTONBTEMPLATEIMAGEMIDDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onb_template_image_top, LAYOUT_FRAGMENTONBTEMPLATEIMAGETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onb_template_large_image_headline, LAYOUT_FRAGMENTONBTEMPLATELARGEIMAGEHEADLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onb_template_selectors, LAYOUT_FRAGMENTONBTEMPLATESELECTORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onb_template_selectors_image, LAYOUT_FRAGMENTONBTEMPLATESELECTORSIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onb_template_text_only, LAYOUT_FRAGMENTONBTEMPLATETEXTONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onb_template_tip_box, LAYOUT_FRAGMENTONBTEMPLATETIPBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onb_template_visual_list, LAYOUT_FRAGMENTONBTEMPLATEVISUALLIST);
  }

  /**
   * Returns the binding for a single root view. Example: the ID of fragment_onb_template_image_top
   * looks up to 5, so the tag must be exactly "layout/fragment_onb_template_image_top_0". Any
   * other non-null tag throws IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for IDs not put in the static block, such as
    // R.layout.fragment_onb_template_video, so those skip the whole block and reach the final
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag on a known layout throws a plain RuntimeException, which differs from the
      // IllegalArgumentException raised below for a non-null tag that does not match.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTONBTEMPLATEFULLSCREENCALLOUT: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // comparison instead of throwing.
          if("layout/fragment_onb_template_fullscreen_callout_0".equals(tag)) {
            return new FragmentOnbTemplateFullscreenCalloutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onb_template_fullscreen_callout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBTEMPLATEFULLSCREENIMAGE: {
          if("layout/fragment_onb_template_fullscreen_image_0".equals(tag)) {
            return new FragmentOnbTemplateFullscreenImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onb_template_fullscreen_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBTEMPLATEIMAGEBOTTOM: {
          if("layout/fragment_onb_template_image_bottom_0".equals(tag)) {
            return new FragmentOnbTemplateImageBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onb_template_image_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBTEMPLATEIMAGEMIDDLE: {
          if("layout/fragment_onb_template_image_middle_0".equals(tag)) {
            return new FragmentOnbTemplateImageMiddleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onb_template_image_middle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBTEMPLATEIMAGETOP: {
          if("layout/fragment_onb_template_image_top_0".equals(tag)) {
            return new FragmentOnbTemplateImageTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onb_template_image_top is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBTEMPLATELARGEIMAGEHEADLINE: {
          if("layout/fragment_onb_template_large_image_headline_0".equals(tag)) {
            return new FragmentOnbTemplateLargeImageHeadlineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onb_template_large_image_headline is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBTEMPLATESELECTORS: {
          if("layout/fragment_onb_template_selectors_0".equals(tag)) {
            return new FragmentOnbTemplateSelectorsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onb_template_selectors is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBTEMPLATESELECTORSIMAGE: {
          if("layout/fragment_onb_template_selectors_image_0".equals(tag)) {
            return new FragmentOnbTemplateSelectorsImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onb_template_selectors_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBTEMPLATETEXTONLY: {
          if("layout/fragment_onb_template_text_only_0".equals(tag)) {
            return new FragmentOnbTemplateTextOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onb_template_text_only is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBTEMPLATETIPBOX: {
          if("layout/fragment_onb_template_tip_box_0".equals(tag)) {
            return new FragmentOnbTemplateTipBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onb_template_tip_box is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBTEMPLATEVISUALLIST: {
          if("layout/fragment_onb_template_visual_list_0".equals(tag)) {
            return new FragmentOnbTemplateVisualListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onb_template_visual_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached for IDs absent from the lookup table, or for a mapped code with no matching case.
    return null;
  }

  /**
   * Variant for layouts inflated as several root views; only the tag of views[0] is checked. A
   * null or empty array returns null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so any mapped layout whose first view is tagged returns null,
      // while an untagged first view still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Builds a new list on each call, holding the base adapters mapper first and then the
   * com.belvarex.foundation mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvarex.foundation.DataBinderMapperImpl());
    return result;
  }
}
