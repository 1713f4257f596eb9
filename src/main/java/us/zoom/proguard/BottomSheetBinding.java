/*
 * Holds the views of the inflated bottom sheet layout: the root linear layout, the drag handle,
 * the full-screen toolbar and the content container. inflate creates the layout without a parent,
 * and the constructor looks up each child by id.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDragHandleView;
import us.zoom.prism.dialog.ZMPrismFullScreenDialogToolbar;
import us.zoom.videomeetings.R;

/** The views of the prism bottom sheet dialog's layout {@code zm_prism_bottom_sheet}. */
public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismBottomSheetDragHandleView dragHandleView;

  @NonNull
  public final ZMPrismFullScreenDialogToolbar toolBar;

  @NonNull
  public final FrameLayout container;

  private BottomSheetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each id must be present in zm_prism_bottom_sheet, since findViewById returns null for an id
    // the layout lacks.
    this.dragHandleView = rootView.findViewById(R.id.drag_handle_view);
    this.toolBar = rootView.findViewById(R.id.tool_bar);
    this.container = rootView.findViewById(R.id.container);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root's own layout params are dropped; the caller
    // adds getRoot() to its dialog or container.
    View root = inflater.inflate(R.layout.zm_prism_bottom_sheet, null, false);
    // The layout's root must be a LinearLayout or the cast throws ClassCastException.
    return new BottomSheetBinding((LinearLayout) root);
  }
}
