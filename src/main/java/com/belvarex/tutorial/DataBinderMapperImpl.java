/*
 * Maps a layout resource id to its data-binding class for this module. A SparseIntArray maps the
 * one known layout to a local constant. SparseIntArray.get returns 0 for unknown ids, and both
 * getDataBinder overloads treat 0 as not handled and return null. collectDependencies lists the
 * base-adapter mapper and the foundation mapper that this one relies on.
 */
package com.belvarex.tutorial;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.tutorial.databinding.ShowcaseContentBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_SHOWCASECONTENT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.showcase_content, LAYOUT_SHOWCASECONTENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, R.layout.showcase_content maps to 1 and passes this check, while any other id
    // maps to 0 and falls through to null. A known layout then needs a tag. Only
    // "layout/showcase_content_0" builds ShowcaseContentBindingImpl, and any other tag throws
    // IllegalArgumentException.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SHOWCASECONTENT: {
          if ("layout/showcase_content_0".equals(tag)) {
            return new ShowcaseContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for showcase_content is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId <= 0) {
      return null;
    }
    final Object tag = views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // No multi-root layout is registered, so this overload returns null for every input once the
    // tag check passes.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvarex.foundation.DataBinderMapperImpl());
    return result;
  }
}
