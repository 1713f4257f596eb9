/*
 * Binds the included button-group layout: a ScrollView root holding one LinearLayout that is found
 * by id. The intro activity binding calls this bind on the included view it finds.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.onboarding.R;

public final class IncludeZpfSwitchingIntroButtonGroupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout zpfSwitchingButtonsLayout;

  @NonNull
  public final ScrollView zpfSwitchingIntroButtonGroupRoot;

  private IncludeZpfSwitchingIntroButtonGroupBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout zpfSwitchingButtonsLayout,
      @NonNull ScrollView zpfSwitchingIntroButtonGroupRoot) {
    this.rootView = rootView;
    this.zpfSwitchingButtonsLayout = zpfSwitchingButtonsLayout;
    this.zpfSwitchingIntroButtonGroupRoot = zpfSwitchingIntroButtonGroupRoot;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeZpfSwitchingIntroButtonGroupBinding bind(@NonNull View rootView) {
    int id;
    // A missing zpfSwitchingButtonsLayout breaks out to the throw below, which names it. The root
    // cast is reached only once that child has been found.
    missingId: {
      id = R.id.zpfSwitchingButtonsLayout;
      LinearLayout zpfSwitchingButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (zpfSwitchingButtonsLayout == null) {
        break missingId;
      }

      // No lookup happens here: the root itself fills this field, so it and getRoot return the
      // same ScrollView. Any other root type throws ClassCastException.
      ScrollView zpfSwitchingIntroButtonGroupRoot = (ScrollView) rootView;

      return new IncludeZpfSwitchingIntroButtonGroupBinding((ScrollView) rootView,
          zpfSwitchingButtonsLayout, zpfSwitchingIntroButtonGroupRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
