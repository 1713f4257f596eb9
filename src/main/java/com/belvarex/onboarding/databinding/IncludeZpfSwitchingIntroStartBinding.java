/*
 * Binds the included start section, a ScrollView root with a single TextView found by id; the root
 * itself also fills zpfSwitchingIntroStartRoot.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.onboarding.R;

public final class IncludeZpfSwitchingIntroStartBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView zpfSwitchingIntroStartRoot;

  @NonNull
  public final TextView zpfSwitchingIntroStartText;

  private IncludeZpfSwitchingIntroStartBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView zpfSwitchingIntroStartRoot,
      @NonNull TextView zpfSwitchingIntroStartText) {
    this.rootView = rootView;
    this.zpfSwitchingIntroStartRoot = zpfSwitchingIntroStartRoot;
    this.zpfSwitchingIntroStartText = zpfSwitchingIntroStartText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeZpfSwitchingIntroStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here the root cast comes before any lookup, unlike in the header and button-group binds. A
      // wrong root type therefore throws ClassCastException even when the text view exists.
      ScrollView zpfSwitchingIntroStartRoot = (ScrollView) rootView;

      id = R.id.zpfSwitchingIntroStartText;
      TextView zpfSwitchingIntroStartText = ViewBindings.findChildViewById(rootView, id);
      if (zpfSwitchingIntroStartText == null) {
        break missingId;
      }

      return new IncludeZpfSwitchingIntroStartBinding((ScrollView) rootView,
          zpfSwitchingIntroStartRoot, zpfSwitchingIntroStartText);
    }
    // Reached only when zpfSwitchingIntroStartText is missing, since that is the single lookup,
    // and the message then ends with id/zpfSwitchingIntroStartText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
