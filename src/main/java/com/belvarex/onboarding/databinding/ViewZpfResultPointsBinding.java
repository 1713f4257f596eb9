/*
 * Holds typed references to the views of the results-points layout, so callers read them as fields
 * instead of searching the view tree each time. bind casts the supplied root to ConstraintLayout,
 * looks up six children by resource id in a fixed order and passes them to the private
 * constructor. The first lookup that comes back null stops the sequence and raises a
 * NullPointerException naming that id. getRoot returns the same view that bind received.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.onboarding.R;

public final class ViewZpfResultPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: bind assigns the root view itself here, so this field and getRoot() are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout newMemberResultHeaderRoot;

  @NonNull
  public final TextView pointsCaptionText;

  @NonNull
  public final ImageView pointsDailyArc;

  @NonNull
  public final TextView pointsDailyText;

  @NonNull
  public final TextView pointsDescriptionText;

  @NonNull
  public final ConstraintLayout pointsStaticArcLayout;

  @NonNull
  public final TextView pointsSubtitleText;

  private ViewZpfResultPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout newMemberResultHeaderRoot, @NonNull TextView pointsCaptionText,
      @NonNull ImageView pointsDailyArc, @NonNull TextView pointsDailyText,
      @NonNull TextView pointsDescriptionText, @NonNull ConstraintLayout pointsStaticArcLayout,
      @NonNull TextView pointsSubtitleText) {
    this.rootView = rootView;
    this.newMemberResultHeaderRoot = newMemberResultHeaderRoot;
    this.pointsCaptionText = pointsCaptionText;
    this.pointsDailyArc = pointsDailyArc;
    this.pointsDailyText = pointsDailyText;
    this.pointsDescriptionText = pointsDescriptionText;
    this.pointsStaticArcLayout = pointsStaticArcLayout;
    this.pointsSubtitleText = pointsSubtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZpfResultPointsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still set to the id that was missing, and
    // the lines after the block use it for the message.
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any child
      // is looked up.
      final ConstraintLayout newMemberResultHeaderRoot = (ConstraintLayout) rootView;

      id = R.id.pointsCaptionText;
      // findChildViewById returns null when no child of the root carries this id; the same check
      // repeats for each field below.
      TextView pointsCaptionText = ViewBindings.findChildViewById(rootView, id);
      if (pointsCaptionText == null) {
        break missingId;
      }

      id = R.id.pointsDailyArc;
      ImageView pointsDailyArc = ViewBindings.findChildViewById(rootView, id);
      if (pointsDailyArc == null) {
        break missingId;
      }

      id = R.id.pointsDailyText;
      TextView pointsDailyText = ViewBindings.findChildViewById(rootView, id);
      if (pointsDailyText == null) {
        break missingId;
      }

      id = R.id.pointsDescriptionText;
      TextView pointsDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (pointsDescriptionText == null) {
        break missingId;
      }

      id = R.id.pointsStaticArcLayout;
      ConstraintLayout pointsStaticArcLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsStaticArcLayout == null) {
        break missingId;
      }

      id = R.id.pointsSubtitleText;
      TextView pointsSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (pointsSubtitleText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is passed twice, as rootView and as
      // newMemberResultHeaderRoot.
      return new ViewZpfResultPointsBinding((ConstraintLayout) rootView, newMemberResultHeaderRoot,
          pointsCaptionText, pointsDailyArc, pointsDailyText, pointsDescriptionText,
          pointsStaticArcLayout, pointsSubtitleText);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
