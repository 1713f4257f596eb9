/*
 * Base for a checklist item layout that exposes no view references, only a protected
 * TipsDetailChecklistViewModel slot for a subclass to fill.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.onboarding.tips.model.TipsDetailChecklistViewModel;

public abstract class TipsDetailChecklistItemBinding extends ViewDataBinding {

  /**
   * Stays null until a subclass assigns it.
   */
  protected TipsDetailChecklistViewModel mViewModel;

  protected TipsDetailChecklistItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
  ) {
    // _localFieldCount is the number of observable slots the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
