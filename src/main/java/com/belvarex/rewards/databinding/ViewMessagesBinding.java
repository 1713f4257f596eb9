/*
 * Declares the typed handle for the view_messages layout: a title TextView and a RecyclerView,
 * with no data variables. The binding therefore only gives direct access to those views. The
 * static inflate methods hand the layout id to DataBindingUtil, which returns the concrete
 * subclass.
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
 * Binding of layout view_messages (written as the data binding compiler writes it, from its callers).
 */
public abstract class ViewMessagesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView messagesTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView messagesRecyclerView;

  /**
   * The subclass passes 0 as _localFieldCount, because this layout observes nothing.
   */
  protected ViewMessagesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView messagesTitle, androidx.recyclerview.widget.RecyclerView messagesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messagesTitle = messagesTitle;
    this.messagesRecyclerView = messagesRecyclerView;
  }

  @NonNull
  public static ViewMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With a null root and attachToRoot false, the views are created detached, and the caller adds
    // binding.getRoot() itself.
    return DataBindingUtil.<ViewMessagesBinding>inflate(inflater, R.layout.view_messages, root, attachToRoot, bindingComponent);
  }

}
