/*
 * Binds the views of a footer layout whose root is a RelativeLayout holding a progress bar and a
 * show-more button. Only bind is offered, so callers inflate the layout themselves and pass its
 * root in.
 */
package com.belvarex.foundation.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.foundation.R;

public final class SearchSectionFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar searchProgress;

  @NonNull
  public final Button searchShowMore;

  private SearchSectionFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar searchProgress, @NonNull Button searchShowMore) {
    this.rootView = rootView;
    this.searchProgress = searchProgress;
    this.searchShowMore = searchShowMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSectionFooterBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; if search_progress is found but search_show_more is
    // missing, the exception names search_show_more.
    int id;
    missingId: {
      id = R.id.search_progress;
      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.search_show_more;
      Button searchShowMore = ViewBindings.findChildViewById(rootView, id);
      if (searchShowMore == null) {
        break missingId;
      }

      // A root other than RelativeLayout throws ClassCastException here, after both children were
      // found.
      return new SearchSectionFooterBinding((RelativeLayout) rootView, searchProgress,
          searchShowMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
