/*
 * Maps a layout resource id to its generated data-binding class. getDataBinder first turns the
 * layout id into a local key from 1 to 6 through the static lookup. It then checks the root view's
 * tag against the single string expected for that layout before building the binding. An unknown
 * layout yields null. collectDependencies hands back the mappers of the androidx base adapters
 * library and the foundation module.
 */
package com.belvarex.crm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.crm.databinding.ActivityArticleDetailBindingImpl;
import com.belvarex.crm.databinding.FragmentArticlesBindingImpl;
import com.belvarex.crm.databinding.FragmentChatSurveyBindingImpl;
import com.belvarex.crm.databinding.FragmentContactUsBindingImpl;
import com.belvarex.crm.databinding.FragmentIssuesEmailBindingImpl;
import com.belvarex.crm.databinding.ViewContactItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds local keys 1 to 6; get returns 0 for a layout not listed, and that 0 falls through to
   * null.
   */
  private static final  SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);


  static {
    // Keys start at 1 because 0 is what the lookup returns for an absent layout, so 0 cannot mark
    // a real entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_detail, 1);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_articles, 2);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_us, 3);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_issues_email, 4);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_contact_item, 5);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_survey, 6);

  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A listed layout with no tag throws before any case is tried, so an untagged root fails
      // with an exception rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the _0 tag of its layout. For example, layoutId
      // activity_article_detail gives key 1, and the tag "layout/activity_article_detail_0" builds
      // ActivityArticleDetailBindingImpl. Any other tag, such as one ending in _1, throws
      // IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_article_detail_0".equals(tag)) {
            return new ActivityArticleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article_detail is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_articles_0".equals(tag)) {
            return new FragmentArticlesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_articles is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_contact_us_0".equals(tag)) {
            return new FragmentContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_issues_email_0".equals(tag)) {
            return new FragmentIssuesEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_issues_email is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/view_contact_item_0".equals(tag)) {
            return new ViewContactItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_contact_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_chat_survey_0".equals(tag)) {
            return new FragmentChatSurveyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_survey is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts outside the lookup, which get null rather than an exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns here, before the lookup, so views[0] below is never read out
    // of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view of the array is inspected for a tag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds a new list on each call, holding the base adapters mapper first and the foundation
   * module's mapper second.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvarex.foundation.DataBinderMapperImpl());
    return result;
  }
}
