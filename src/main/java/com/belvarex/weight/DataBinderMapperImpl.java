/*
 * Resolves a layout resource id to the matching generated ViewDataBinding. The id is first mapped
 * to a small internal index, then the root view's tag is checked against the expected tag for that
 * layout, and only then is the binding class constructed. Layouts not in the table get null, and
 * collectDependencies lists the mappers from other modules. The array overload only performs the
 * tag check and always returns null. A tag mismatch throws rather than attaching a binding to a
 * view of a different layout.
 */
package com.belvarex.weight;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.weight.databinding.ActivityWeighInDayBindingImpl;
import com.belvarex.weight.databinding.FragmentWeightChartBindingImpl;
import com.belvarex.rewards.databinding.HealthyEatingDayItemBindingImpl;
import com.belvarex.rewards.databinding.HealthyEatingMonthItemBindingImpl;
import com.belvarex.rewards.databinding.HealthyEatingTitleDayItemBindingImpl;
import com.belvarex.weight.databinding.WeighInDayRadioButtonBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-instance state; every instance shares the static lookup table filled once in the
 * static block.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to a small internal index from 1 to 20 (6 and 7, the other version's tab layout and chart view, have no data binding here); SparseIntArray returns 0 for
   * unknown ids, so 0 means the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // The indexes have meaning only inside this class and must match the case labels in
    // getDataBinder. Changing one without the other sends that layout out of the switch to the
    // final null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weigh_in_day, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weight_chart, 2);
    // These three layouts have binding classes in the rewards databinding package, yet they are
    // registered in this table, so this mapper builds those bindings too.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.healthy_eating_day_item, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.healthy_eating_month_item, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.healthy_eating_title_day_item, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weigh_in_day_radio_button, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weight_journey, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.milestone_item, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_milestones, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weight_log, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.old_weight_log_header_item, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.old_weight_log_no_weight_entered_item, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.old_weight_log_regular_item, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weight_log_header_item, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weight_log_no_weight_entered_item, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weight_log_regular_item, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weight_log_track_weight_item, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_low_bmi, 20);
  }

  /**
   * Returns a new binding for a tagged root view of a layout in the table. It throws if the tag is
   * missing or names another layout, and returns null for layout ids it does not know.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id outside the table the lookup yields 0, which skips the whole block and returns
    // null. For example, a layout id from another module maps to 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each case compares this tag with equals against the string layout/<name>_0 for its layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout id whose root view carries no tag cannot be verified, so the call fails
        // instead of guessing a binding.
        throw new RuntimeException("view must have a tag");
      }
      // Only indexes from the table reach this switch. An index without a case label falls through
      // to the final null.
      switch(localizedLayoutId) {
        case  1: {
          // Example: the activity_weigh_in_day id maps to 1. A view tagged
          // layout/activity_weigh_in_day_0 gets an ActivityWeighInDayBindingImpl, while any other
          // tag, such as one for fragment_weight_chart, throws an IllegalArgumentException that
          // includes the received tag.
          if ("layout/activity_weigh_in_day_0".equals(tag)) {
            return new ActivityWeighInDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_weigh_in_day is invalid. Received: " + tag);
        }
        case  2: {
          // Only the exact tag string is accepted; a view with this layout's structure but a
          // different tag is still rejected.
          if ("layout/fragment_weight_chart_0".equals(tag)) {
            return new FragmentWeightChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weight_chart is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/healthy_eating_day_item_0".equals(tag)) {
            return new HealthyEatingDayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for healthy_eating_day_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/healthy_eating_month_item_0".equals(tag)) {
            return new HealthyEatingMonthItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for healthy_eating_month_item is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/healthy_eating_title_day_item_0".equals(tag)) {
            return new HealthyEatingTitleDayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for healthy_eating_title_day_item is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/weigh_in_day_radio_button_0".equals(tag)) {
            return new WeighInDayRadioButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weigh_in_day_radio_button is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/activity_weight_journey_0".equals(tag)) {
            // From index 9 on, the binding classes are named by their full package path instead of
            // being imported; they live in the weight databinding package.
            return new com.belvarex.weight.databinding.ActivityWeightJourneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_weight_journey is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/milestone_item_0".equals(tag)) {
            return new com.belvarex.weight.databinding.MilestoneItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for milestone_item is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/view_milestones_0".equals(tag)) {
            return new com.belvarex.weight.databinding.ViewMilestonesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_milestones is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/view_weight_log_0".equals(tag)) {
            return new com.belvarex.weight.databinding.ViewWeightLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_weight_log is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/old_weight_log_header_item_0".equals(tag)) {
            return new com.belvarex.weight.databinding.OldWeightLogHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for old_weight_log_header_item is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/old_weight_log_no_weight_entered_item_0".equals(tag)) {
            return new com.belvarex.weight.databinding.OldWeightLogNoWeightEnteredItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for old_weight_log_no_weight_entered_item is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/old_weight_log_regular_item_0".equals(tag)) {
            return new com.belvarex.weight.databinding.OldWeightLogRegularItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for old_weight_log_regular_item is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/weight_log_header_item_0".equals(tag)) {
            return new com.belvarex.weight.databinding.WeightLogHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weight_log_header_item is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/weight_log_no_weight_entered_item_0".equals(tag)) {
            return new com.belvarex.weight.databinding.WeightLogNoWeightEnteredItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weight_log_no_weight_entered_item is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/weight_log_regular_item_0".equals(tag)) {
            return new com.belvarex.weight.databinding.WeightLogRegularItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weight_log_regular_item is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/weight_log_track_weight_item_0".equals(tag)) {
            return new com.belvarex.weight.databinding.WeightLogTrackWeightItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weight_log_track_weight_item is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/activity_low_bmi_0".equals(tag)) {
            return new com.belvarex.weight.databinding.ActivityLowBmiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_low_bmi is invalid. Received: " + tag);
        }
      }
    }
    // Null signals that this mapper has no binding for the given layout id.
    return null;
  }

  /**
   * Overload for several root views; here it validates only the tag of the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on a null or empty array means views[0] is read only when at least one view
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, a first view without a tag throws a RuntimeException. Whether or not the
    // tag is present, every path of this overload then ends in null, so no binding is built from
    // several root views here.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Dependency mappers are searched for layouts this mapper does not know; the capacity of 3
    // matches the three entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Each dependency entry is a fresh mapper instance, created on every call to this method.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvarex.foundation.DataBinderMapperImpl());
    result.add(new com.belvarex.tutorial.DataBinderMapperImpl());
    return result;
  }
}
