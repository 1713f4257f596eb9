/*
 * Abstract binding for the message_progress_item layout. It exposes a ProgressBar and holds the
 * bindable MessageItemViewModel, the same type that the message and empty rows bind. The static
 * inflate overloads pass the layout id to DataBindingUtil, which returns the concrete subclass
 * holding the dirty-flag and setter logic.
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
 * Binding of layout message_progress_item (written as the data binding compiler writes it, from its callers).
 */
public abstract class MessageProgressItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * Null until setViewModel runs; getViewModel returns it as stored.
   */
  @Bindable
  protected com.belvarex.rewards.messages.viewmodel.MessageItemViewModel mViewModel;

  protected MessageProgressItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    // The ProgressBar is handed in by the subclass from its bindings array rather than looked up
    // here.
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable com.belvarex.rewards.messages.viewmodel.MessageItemViewModel viewModel);

  @Nullable
  public com.belvarex.rewards.messages.viewmodel.MessageItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MessageProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent kept by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<MessageProgressItemBinding>inflate(inflater, R.layout.message_progress_item, root, attachToRoot, bindingComponent);
  }

}
