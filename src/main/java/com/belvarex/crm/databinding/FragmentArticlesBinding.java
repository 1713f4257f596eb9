/*
 * Declares typed references to the articles screen's views and a slot for its ArticlesViewModel,
 * leaving the binding logic to a subclass. The subclass constructor passes in views it has already
 * located. Callers hand over the model through setViewModel, and the model then drives the views'
 * visibility and click handling.
 */
package com.belvarex.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.belvarex.crm.article.search.ArticlesViewModel;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;

public abstract class FragmentArticlesBinding extends ViewDataBinding {
  @NonNull
  public final Button chatWithUs;

  @NonNull
  public final LinearLayout contactContainer;

  @NonNull
  public final Button contactUs;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final EmptyRecyclerView list;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Kept protected so the subclass can read it while binding; in the shown code only setViewModel
   * assigns it.
   */
  protected ArticlesViewModel mViewModel;

  protected FragmentArticlesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button chatWithUs, LinearLayout contactContainer, Button contactUs,
      LinearLayout emptyContainer, EmptyRecyclerView list, NestedScrollView nestedScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatWithUs = chatWithUs;
    this.contactContainer = contactContainer;
    this.contactUs = contactUs;
    this.emptyContainer = emptyContainer;
    this.list = list;
    this.nestedScrollView = nestedScrollView;
  }

  /**
   * The shown implementation stores the model, null included, and requests a rebind.
   */
  public abstract void setViewModel(ArticlesViewModel viewModel);
}
