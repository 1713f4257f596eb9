/*
 * Wraps a layout whose SwipeRefreshLayout root holds an empty-state RelativeLayout, a
 * WWExoRecyclerView, a FrameLayout and a FeedLoadingView. The root is kept in a private field
 * named root, while the public rootView field is a FrameLayout child with the id rootView. The
 * swipeRefreshLayout field and getRoot return the same object. bind checks the four child ids in
 * order and throws a NullPointerException naming the first one missing.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.feed.common.FeedLoadingView;
import com.belvarex.exoplayer.player.presentation.list.WWExoRecyclerView;
import com.belvarex.community.R;

public final class EmptyRecyclerLayoutLegacyBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; distinct from the public rootView field.
   */
  @NonNull
  private final SwipeRefreshLayout root;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final WWExoRecyclerView list;

  /**
   * A child found by the id R.id.rootView, not the layout root.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FeedLoadingView streamShimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private EmptyRecyclerLayoutLegacyBinding(@NonNull SwipeRefreshLayout root,
      @NonNull RelativeLayout emptyView, @NonNull WWExoRecyclerView list,
      @NonNull FrameLayout rootView, @NonNull FeedLoadingView streamShimmerLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.root = root;
    this.emptyView = emptyView;
    this.list = list;
    this.rootView = rootView;
    this.streamShimmerLayout = streamShimmerLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyRecyclerLayoutLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the result is detached and the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyRecyclerLayoutLegacyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the SwipeRefreshLayout root; it is attached afterwards only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.empty_recycler_layout_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyRecyclerLayoutLegacyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list;
      WWExoRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView2 because the parameter already uses rootView; the id searched is still
      // R.id.rootView.
      FrameLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.streamShimmerLayout;
      FeedLoadingView streamShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (streamShimmerLayout == null) {
        break missingId;
      }

      // The swipe refresh layout is the root view itself.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // The root is cast again, so root and swipeRefreshLayout refer to one object; a root of
      // another type has already thrown ClassCastException at the cast just above.
      return new EmptyRecyclerLayoutLegacyBinding((SwipeRefreshLayout) rootView, emptyView, list,
          rootView2, streamShimmerLayout, swipeRefreshLayout);
    }
    // For example, a layout lacking the list view gives a message ending in :id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
