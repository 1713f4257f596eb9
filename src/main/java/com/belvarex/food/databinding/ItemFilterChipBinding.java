/*
 * Declares the data-binding type for a filter chip layout whose only bound view is a Material
 * Chip. Instances come from the inflate methods, which inflate R.layout.item_filter_chip through
 * the data binding library and return it as this type.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.belvarex.food.R;

public abstract class ItemFilterChipBinding extends ViewDataBinding {
  @NonNull
  public final Chip chip;

  protected ItemFilterChipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
  }

  @NonNull
  public static ItemFilterChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true, the inflated chip is added to root.
    return ViewDataBinding.<ItemFilterChipBinding>inflateInternal(inflater, R.layout.item_filter_chip, root, attachToRoot, component);
  }
}
