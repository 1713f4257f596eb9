/*
 * Maps this package's layout resource ids to their data binding classes, checking the root view's
 * tag before building each one. A static table turns the R.layout id into a local number from 1 to
 * 14. The single-view getDataBinder switches on that number, compares the view's tag with the
 * expected "layout/<name>_0" string and constructs the matching BindingImpl. Unknown layouts yield
 * null. collectDependencies lists four further mappers from other packages.
 */
package com.belvarex.rewards;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.rewards.databinding.ActivityFoodJourneyBindingImpl;
import com.belvarex.rewards.databinding.ActivityMessageDetailBindingImpl;
import com.belvarex.rewards.databinding.ActivityWeighInDayBindingImpl;
import com.belvarex.rewards.databinding.FragmentJourneyBaseBindingImpl;
import com.belvarex.rewards.databinding.HealthyEatingDayItemBindingImpl;
import com.belvarex.rewards.databinding.HealthyEatingMonthItemBindingImpl;
import com.belvarex.rewards.databinding.HealthyEatingTitleDayItemBindingImpl;
import com.belvarex.rewards.databinding.MessageEmptyItemBindingImpl;
import com.belvarex.rewards.databinding.MessageItemBindingImpl;
import com.belvarex.rewards.databinding.MessageProgressItemBindingImpl;
import com.belvarex.rewards.databinding.ShareToConnectBottomSheetBindingImpl;
import com.belvarex.rewards.databinding.ViewHealthyEatingCalendarJourneyBindingImpl;
import com.belvarex.rewards.databinding.ViewMessagesBindingImpl;
import com.belvarex.rewards.databinding.WelcomeBackQuoteItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the local case numbers used by both getDataBinder
   * methods. SparseIntArray.get returns 0 for a missing key, which is why 0 is never used as a
   * value here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Each number must equal the case label that builds the binding for the same layout:
    // message_item is stored as 9, and case 9 checks for layout/message_item_0. Adding a layout
    // needs a new entry, a new case and the same tag pattern.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_food_journey, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_detail, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weigh_in_day, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_journey_base, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.healthy_eating_day_item, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.healthy_eating_month_item, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.healthy_eating_title_day_item, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_empty_item, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_progress_item, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_to_connect_bottom_sheet, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_healthy_eating_calendar_journey, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_messages, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_back_quote_item, 14);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table gives 0, skips the whole block and reaches the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view from an unknown layout returns
      // null rather than throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. Because equals is called on the literal, a tag
      // that is not a String fails the match and ends in that case's IllegalArgumentException.
      switch(localizedLayoutId) {
        case  1:{
          // For activity_food_journey the table gives 1, and only a root tagged
          // layout/activity_food_journey_0 yields ActivityFoodJourneyBindingImpl. Any other tag,
          // such as one ending in _1, throws below.
          if ("layout/activity_food_journey_0".equals(tag)) {
            return new ActivityFoodJourneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_food_journey is invalid. Received: " + tag);
        }
        case  2:{
          if ("layout/activity_message_detail_0".equals(tag)) {
            return new ActivityMessageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
        }
        case  3:{
          if ("layout/activity_weigh_in_day_0".equals(tag)) {
            return new ActivityWeighInDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_weigh_in_day is invalid. Received: " + tag);
        }
        case  4:{
          if ("layout/fragment_journey_base_0".equals(tag)) {
            return new FragmentJourneyBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journey_base is invalid. Received: " + tag);
        }
        case  5:{
          if ("layout/healthy_eating_day_item_0".equals(tag)) {
            return new HealthyEatingDayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for healthy_eating_day_item is invalid. Received: " + tag);
        }
        case  6:{
          if ("layout/healthy_eating_month_item_0".equals(tag)) {
            return new HealthyEatingMonthItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for healthy_eating_month_item is invalid. Received: " + tag);
        }
        case  7:{
          if ("layout/healthy_eating_title_day_item_0".equals(tag)) {
            return new HealthyEatingTitleDayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for healthy_eating_title_day_item is invalid. Received: " + tag);
        }
        case  8:{
          if ("layout/message_empty_item_0".equals(tag)) {
            return new MessageEmptyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_empty_item is invalid. Received: " + tag);
        }
        case  9:{
          if ("layout/message_item_0".equals(tag)) {
            return new MessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item is invalid. Received: " + tag);
        }
        case  10:{
          if ("layout/message_progress_item_0".equals(tag)) {
            return new MessageProgressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_progress_item is invalid. Received: " + tag);
        }
        case  11:{
          if ("layout/share_to_connect_bottom_sheet_0".equals(tag)) {
            return new ShareToConnectBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_to_connect_bottom_sheet is invalid. Received: " + tag);
        }
        case  12:{
          if ("layout/view_healthy_eating_calendar_journey_0".equals(tag)) {
            return new ViewHealthyEatingCalendarJourneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_healthy_eating_calendar_journey is invalid. Received: " + tag);
        }
        case  13:{
          if ("layout/view_messages_0".equals(tag)) {
            return new ViewMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_messages is invalid. Received: " + tag);
        }
        case  14:{
          if ("layout/welcome_back_quote_item_0".equals(tag)) {
            return new WelcomeBackQuoteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_back_quote_item is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only for layout ids missing from the table, because every case either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked, and a missing tag throws. In every
    // other outcome the method returns null, because no case here builds a binding from several
    // views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call returns a new list in a fixed order: the androidx base adapters mapper first, then
    // the foundation, tutorial and weight mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvarex.foundation.DataBinderMapperImpl());
    result.add(new com.belvarex.tutorial.DataBinderMapperImpl());
    result.add(new com.belvarex.weight.DataBinderMapperImpl());
    return result;
  }
}
