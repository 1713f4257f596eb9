/*
 * Abstract binding for the share_to_connect_bottom_sheet layout, which declares no bindable
 * variables and exposes no child views as fields. Its static inflate overloads pass the layout id
 * to DataBindingUtil, which returns the concrete subclass. Only getRoot and the base class members
 * give access to the inflated sheet.
 */
package com.belvarex.rewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.rewards.R;

/**
 * Binding of layout share_to_connect_bottom_sheet (written as the data binding compiler writes it, from its callers).
 */
public abstract class ShareToConnectBottomSheetBinding extends ViewDataBinding {
  protected ShareToConnectBottomSheetBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShareToConnectBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShareToConnectBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ShareToConnectBottomSheetBinding>inflate(inflater, R.layout.share_to_connect_bottom_sheet, root, attachToRoot, bindingComponent);
  }

}
