/*
 * Holds typed references to the views of the activity_foldable_conf_tablet layout, whose root must
 * be a ConstraintLayout. inflate builds the view tree without attaching it, optionally adds it to
 * the parent, and hands the root to bind. bind looks up each required child by id in a fixed order
 * and fails on the first one that is absent, so a returned binding has every field set.
 * rootConstraintLayout and getRoot refer to the same root view.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout;
import com.belrozo.videobox.conference.ui.view.ZmTabletMainControlLayout;

import us.zoom.uicommon.widget.view.ZmFoldableLayout;
import us.zoom.videomeetings.R;

public final class FoldableConfTabletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainerLayout;

  @NonNull
  public final FrameLayout containerInConf;

  @NonNull
  public final ZmTabletMainControlLayout endLayout;

  @NonNull
  public final ZmFoldableLayout fodableLayout;

  @NonNull
  public final LinearLayout leftContainerLayout;

  @NonNull
  public final LinearLayout rightContainerLayout;

  /**
   * Same object as rootView, because bind assigns both from the root it is given.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final ZmMainContentLayout startLayout;

  @NonNull
  public final LinearLayout topContainerLayout;

  private FoldableConfTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainerLayout, @NonNull FrameLayout containerInConf,
      @NonNull ZmTabletMainControlLayout endLayout, @NonNull ZmFoldableLayout fodableLayout,
      @NonNull LinearLayout leftContainerLayout, @NonNull LinearLayout rightContainerLayout,
      @NonNull ConstraintLayout rootConstraintLayout, @NonNull ZmMainContentLayout startLayout,
      @NonNull LinearLayout topContainerLayout) {
    this.rootView = rootView;
    this.bottomContainerLayout = bottomContainerLayout;
    this.containerInConf = containerInConf;
    this.endLayout = endLayout;
    this.fodableLayout = fodableLayout;
    this.leftContainerLayout = leftContainerLayout;
    this.rightContainerLayout = rightContainerLayout;
    this.rootConstraintLayout = rootConstraintLayout;
    this.startLayout = startLayout;
    this.topContainerLayout = topContainerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoldableConfTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout parameters are not resolved against a parent
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoldableConfTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView makes the returned view the
    // inflated layout root. Inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_foldable_conf_tablet, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoldableConfTabletBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the missing view.
    int id;
    // Each lookup that finds nothing breaks out of this labeled block, which skips the constructor
    // and falls through to the error below.
    missingId: {
      id = R.id.bottom_container_layout;
      LinearLayout bottomContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerLayout == null) {
        break missingId;
      }

      id = R.id.container_in_conf;
      FrameLayout containerInConf = ViewBindings.findChildViewById(rootView, id);
      if (containerInConf == null) {
        break missingId;
      }

      id = R.id.end_layout;
      ZmTabletMainControlLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.fodable_layout;
      ZmFoldableLayout fodableLayout = ViewBindings.findChildViewById(rootView, id);
      if (fodableLayout == null) {
        break missingId;
      }

      id = R.id.left_container_layout;
      LinearLayout leftContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftContainerLayout == null) {
        break missingId;
      }

      id = R.id.right_container_layout;
      LinearLayout rightContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightContainerLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // here, not the missing-view error.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.start_layout;
      ZmMainContentLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.top_container_layout;
      LinearLayout topContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (topContainerLayout == null) {
        break missingId;
      }

      return new FoldableConfTabletBinding((ConstraintLayout) rootView, bottomContainerLayout,
          containerInConf, endLayout, fodableLayout, leftContainerLayout, rightContainerLayout,
          rootConstraintLayout, startLayout, topContainerLayout);
    }
    // Example: if end_layout is absent, id holds R.id.end_layout, and getResourceName gives its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
