/*
 * Holds typed references to a ShimmerFrameLayout-rooted layout with one card view and three
 * description views, the same set as ContentHubLandingShimmerBinding minus shDesc4. bind resolves
 * the four children by id in order and throws a NullPointerException with the resource name of the
 * first one absent. Otherwise the private constructor stores them in final fields.
 */
package com.belvarex.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvarex.space.R;

public final class ContentHubSmallShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View shCard1;

  @NonNull
  public final View shDesc1;

  @NonNull
  public final View shDesc2;

  @NonNull
  public final View shDesc3;

  private ContentHubSmallShimmerBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View shCard1,
      @NonNull View shDesc1, @NonNull View shDesc2, @NonNull View shDesc3) {
    this.rootView = rootView;
    this.shCard1 = shCard1;
    this.shDesc1 = shDesc1;
    this.shDesc2 = shDesc2;
    this.shDesc3 = shDesc3;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHubSmallShimmerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.shCard1;
      View shCard1 = ViewBindings.findChildViewById(rootView, id);
      if (shCard1 == null) {
        break missingId;
      }

      id = R.id.shDesc1;
      View shDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (shDesc1 == null) {
        break missingId;
      }

      id = R.id.shDesc2;
      View shDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (shDesc2 == null) {
        break missingId;
      }

      id = R.id.shDesc3;
      View shDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (shDesc3 == null) {
        break missingId;
      }

      // The root cast requires a ShimmerFrameLayout; any other root type throws
      // ClassCastException.
      return new ContentHubSmallShimmerBinding((ShimmerFrameLayout) rootView, shCard1, shDesc1,
          shDesc2, shDesc3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
