/*
 * Exposes the four views of the browse results layout, two Compose hosts, a progress bar and a
 * list, as final fields the constructor fills once. FragmentBrowseResultsBindingImpl supplies them
 * after mapping the inflated views.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentBrowseResultsBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView filterSection;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ComposeView noResultsView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter order must match the order in which the subclass passes its array slots, since any
   * swap between the two ComposeView arguments would still compile.
   */
  protected FragmentBrowseResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView filterSection, ProgressBar loadingProgressBar, ComposeView noResultsView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterSection = filterSection;
    this.loadingProgressBar = loadingProgressBar;
    this.noResultsView = noResultsView;
    this.recyclerView = recyclerView;
  }
}
