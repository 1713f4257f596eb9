/*
 * Holds typed references to a LinearLayout root and its tab row and pager children. inflate builds
 * the layout with no parent and passes it to bind, which looks up the two children by id and fails
 * at once if either is absent.
 */
package com.belvarex.weight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belvarex.weight.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the landscape weight chart's layout, written from its caller: the tabs and the
 * pager they drive.
 */
public final class JourneyTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  private JourneyTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back unattached, and the layout
    // params declared on it are not applied until a caller adds it to a parent.
    return bind(inflater.inflate(R.layout.journey_tab_layout, null, false));
  }

  @NonNull
  public static JourneyTabLayoutBinding bind(@NonNull View rootView) {
    TabLayout tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
    ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
    if (tabs == null || viewPager == null) {
      // A missing id fails here rather than as a null field later; a root that is not a
      // LinearLayout fails at the cast below with ClassCastException.
      throw new NullPointerException("Missing required view: tabs or viewPager");
    }
    return new JourneyTabLayoutBinding((LinearLayout) rootView, tabs, viewPager);
  }
}
