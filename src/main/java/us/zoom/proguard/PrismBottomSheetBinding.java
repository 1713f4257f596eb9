/*
 * Inflates the standard bottom-sheet layout straight into a given parent and binds its drag handle
 * and toolbar. The parent itself then serves as the binding's root, because the layout's views
 * land directly in it.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDragHandleView;
import us.zoom.prism.dialog.ZMPrismFullScreenDialogToolbar;
import us.zoom.videomeetings.R;

/** The views that the layout {@code zm_prism_standard_bottom_sheet} merges into a standard bottom sheet. */
public final class PrismBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ZMPrismBottomSheetDragHandleView dragHandleView;

  @NonNull
  public final ZMPrismFullScreenDialogToolbar toolBar;

  private PrismBottomSheetBinding(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
    // Both lookups search the parent, so they find the views only because inflate has already
    // added the layout's views to it.
    this.dragHandleView = rootView.findViewById(R.id.drag_handle_view);
    this.toolBar = rootView.findViewById(R.id.tool_bar);
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static PrismBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a parent given and no attach flag, the views are added to that parent. The parent, not
    // the inflated result, is wrapped.
    inflater.inflate(R.layout.zm_prism_standard_bottom_sheet, parent);
    return new PrismBottomSheetBinding(parent);
  }
}
