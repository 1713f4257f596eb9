/*
 * Inflates the prism menu layout, whose root is a list view, and keeps that list as the binding's
 * root.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

/** The list of the prism menu's layout {@code zm_prism_menu}. */
public final class PrismMenuBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  private PrismMenuBinding(@NonNull ListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrismMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the layout's own root comes back unattached. The cast holds only
    // while that root is a ListView.
    return new PrismMenuBinding((ListView) inflater.inflate(R.layout.zm_prism_menu, null, false));
  }
}
