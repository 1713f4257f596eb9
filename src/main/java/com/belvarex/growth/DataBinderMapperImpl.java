/*
 * Turns a layout id and its inflated root view into the binding object for the two layouts in
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder maps the layout resource id to a local number, checks
 * that the root view's tag names the same layout, and only then constructs the binding. Ids
 * outside the table give null, so the lookup can move on to the mappers that collectDependencies
 * returns. The overload taking several root views maps nothing here and returns null.
 */
package com.belvarex.growth;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belvarex.growth.databinding.FragmentConnectBindingImpl;
import com.belvarex.growth.databinding.ViewholderGxpCarouselRewardBindingImpl;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps the growth part's data binding layouts (the guest experience's connect page and reward card) to their
 * binding classes, checking the root view's tag before building one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_gxp_carousel_reward, 2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not in this table
    // and the method falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout's root always carries a tag naming its layout, so a null tag means the view
      // did not come from that layout and no binding is built.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1: {
          // The tag must match exactly: a fragment_connect layout whose root is tagged with any
          // other text throws instead of binding the wrong view.
          if ("layout/fragment_connect_0".equals(tag)) {
            return new FragmentConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/viewholder_gxp_carousel_reward_0".equals(tag)) {
            return new ViewholderGxpCarouselRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_gxp_carousel_reward is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters' mapper is listed as a dependency, so layouts this table does not know can
    // still be resolved through it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
