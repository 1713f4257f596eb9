/*
 * Binds an introductory item with a title and a body TextView inside a LinearLayout root. bind
 * finds the text first and the title second, stopping at the first one that is absent. The
 * resulting binding exposes both, plus the root through getRoot.
 */
package com.belvarex.activity.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.activity.R;

public final class PartnersIntroductoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView partnersIntroductoryText;

  @NonNull
  public final TextView partnersIntroductoryTitle;

  private PartnersIntroductoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView partnersIntroductoryText, @NonNull TextView partnersIntroductoryTitle) {
    this.rootView = rootView;
    this.partnersIntroductoryText = partnersIntroductoryText;
    this.partnersIntroductoryTitle = partnersIntroductoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnersIntroductoryItemBinding bind(@NonNull View rootView) {
    int id;
    // If both TextViews are missing, only partners_introductory_text is reported, since the block
    // exits on the first null.
    missingId: {
      id = R.id.partners_introductory_text;
      TextView partnersIntroductoryText = ViewBindings.findChildViewById(rootView, id);
      if (partnersIntroductoryText == null) {
        break missingId;
      }

      id = R.id.partners_introductory_title;
      TextView partnersIntroductoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (partnersIntroductoryTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new PartnersIntroductoryItemBinding((LinearLayout) rootView, partnersIntroductoryText,
          partnersIntroductoryTitle);
    }
    // Converts the failing id to its resource name, so the message ends in something like
    // id/partners_introductory_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
