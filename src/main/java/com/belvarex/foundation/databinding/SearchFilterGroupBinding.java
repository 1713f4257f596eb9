/*
 * Declares the typed view fields of the search filter group layout for the data binding library;
 * SearchFilterGroupBindingImpl supplies the constructor arguments and the binding logic.
 */
package com.belvarex.foundation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SearchFilterGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView filterCount;

  @NonNull
  public final ConstraintLayout filterGroup;

  @NonNull
  public final ImageView filterIcon;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields this binding
   * tracks.
   */
  protected SearchFilterGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView filterCount, ConstraintLayout filterGroup, ImageView filterIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterCount = filterCount;
    this.filterGroup = filterGroup;
    this.filterIcon = filterIcon;
  }
}
