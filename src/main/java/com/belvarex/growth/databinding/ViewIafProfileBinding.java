/*
 * Declares the binding for a layout whose only view is the iafProfile text view. It holds the
 * IafCardPlugin.ViewModel that the subclass uses to set that view's click handler and visibility.
 */
package com.belvarex.growth.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.growth.iaf.ui.IafCardPlugin;

public abstract class ViewIafProfileBinding extends ViewDataBinding {
  protected IafCardPlugin.ViewModel mViewModel;

  public final TextView iafProfile;

  protected ViewIafProfileBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView iafProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iafProfile = iafProfile;
  }

  public abstract void setViewModel(IafCardPlugin.ViewModel viewModel);
}
