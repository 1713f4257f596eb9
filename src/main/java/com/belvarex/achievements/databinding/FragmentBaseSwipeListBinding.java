/*
 * Binds the swipe-to-refresh list layout, whose root is a SwipeRefreshLayout, and holds its list,
 * progress indicator, empty-state and error widgets as final fields. inflate creates the tree and
 * delegates to bind. bind resolves each child id in a fixed order and stops at the first one
 * absent, so the exception names only that id. A successful bind returns a binding whose views all
 * stay non-null for its lifetime, and rootView and swipeRefreshLayout point at the same object.
 */
package com.belvarex.achievements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.belvarex.achievements.R;

public final class FragmentBaseSwipeListBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, so callers receive the concrete SwipeRefreshLayout
   * type.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ViewSwitcher badgesViewSwitcher;

  @NonNull
  public final ConstraintLayout errorWrapperLayout;

  @NonNull
  public final Button findChallengeBtn;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to each view it references rather
   * than to a container.
   */
  @NonNull
  public final Group gpEmptyState;

  @NonNull
  public final ImageView imvBadgeError;

  @NonNull
  public final ImageView imvIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same instance as rootView; bind takes it from the root itself instead of searching for it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvBadgeError;

  @NonNull
  public final TextView tvBadgeRetry;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final MaterialTextView tvJoinChallenge;

  @NonNull
  public final TextView tvTitle;

  private FragmentBaseSwipeListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ViewSwitcher badgesViewSwitcher, @NonNull ConstraintLayout errorWrapperLayout,
      @NonNull Button findChallengeBtn, @NonNull Group gpEmptyState,
      @NonNull ImageView imvBadgeError, @NonNull ImageView imvIcon, @NonNull RecyclerView list,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvBadgeError, @NonNull TextView tvBadgeRetry, @NonNull TextView tvDesc,
      @NonNull MaterialTextView tvJoinChallenge, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.badgesViewSwitcher = badgesViewSwitcher;
    this.errorWrapperLayout = errorWrapperLayout;
    this.findChallengeBtn = findChallengeBtn;
    this.gpEmptyState = gpEmptyState;
    this.imvBadgeError = imvBadgeError;
    this.imvIcon = imvIcon;
    this.list = list;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBadgeError = tvBadgeError;
    this.tvBadgeRetry = tvBadgeRetry;
    this.tvDesc = tvDesc;
    this.tvJoinChallenge = tvJoinChallenge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseSwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching is done explicitly
    // afterwards, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_base_swipe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseSwipeListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.badgesViewSwitcher;
      // findChildViewById searches below rootView and skips rootView itself, which is why the root
      // cannot be found this way. Each typed assignment also casts, so a view of another class
      // under this id throws ClassCastException rather than breaking out.
      ViewSwitcher badgesViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (badgesViewSwitcher == null) {
        break missingId;
      }

      id = R.id.errorWrapperLayout;
      ConstraintLayout errorWrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorWrapperLayout == null) {
        break missingId;
      }

      id = R.id.findChallengeBtn;
      Button findChallengeBtn = ViewBindings.findChildViewById(rootView, id);
      if (findChallengeBtn == null) {
        break missingId;
      }

      id = R.id.gpEmptyState;
      Group gpEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (gpEmptyState == null) {
        break missingId;
      }

      id = R.id.imvBadgeError;
      ImageView imvBadgeError = ViewBindings.findChildViewById(rootView, id);
      if (imvBadgeError == null) {
        break missingId;
      }

      id = R.id.imvIcon;
      ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root is the refresh layout, so a missing-view
      // report can never name it.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tvBadgeError;
      TextView tvBadgeError = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeError == null) {
        break missingId;
      }

      id = R.id.tvBadgeRetry;
      TextView tvBadgeRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeRetry == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvJoinChallenge;
      MaterialTextView tvJoinChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinChallenge == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: if tvDesc were absent, id would hold R.id.tvDesc when the block exits, and the
      // message would read "Missing required view with ID: " followed by a name of the form
      // package:id/tvDesc.
      return new FragmentBaseSwipeListBinding((SwipeRefreshLayout) rootView, badgesViewSwitcher,
          errorWrapperLayout, findChallengeBtn, gpEmptyState, imvBadgeError, imvIcon, list,
          progressBar, swipeRefreshLayout, tvBadgeError, tvBadgeRetry, tvDesc, tvJoinChallenge,
          tvTitle);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
