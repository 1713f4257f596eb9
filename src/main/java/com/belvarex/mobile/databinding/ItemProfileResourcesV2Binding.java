/*
 * Abstract binding for a profile resources item. It keeps final references to a LinearLayout
 * action bar and six TextViews, assigned once in the constructor after the component, root and
 * local field count go to ViewDataBinding. It also holds the IafCardPlugin.ViewModel in
 * mIafViewModel, which subclasses store through setIafViewModel.
 */
package com.belvarex.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.growth.iaf.ui.IafCardPlugin;

public abstract class ItemProfileResourcesV2Binding extends ViewDataBinding {

  public final LinearLayout actionbarView;

  public final TextView chatView;

  public final TextView findStudioView;

  public final TextView inviteFriendsView;

  public final TextView monthlyPassView;

  public final TextView moreView;

  public final TextView personalCoachingView;

  /**
   * Protected so subclasses can set it; it is null until setIafViewModel runs.
   */
  protected IafCardPlugin.ViewModel mIafViewModel;

  protected ItemProfileResourcesV2Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionbarView, TextView chatView, TextView findStudioView,
      TextView inviteFriendsView, TextView monthlyPassView, TextView moreView,
      TextView personalCoachingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbarView = actionbarView;
    this.chatView = chatView;
    this.findStudioView = findStudioView;
    this.inviteFriendsView = inviteFriendsView;
    this.monthlyPassView = monthlyPassView;
    this.moreView = moreView;
    this.personalCoachingView = personalCoachingView;
  }

  public abstract void setIafViewModel(IafCardPlugin.ViewModel iafViewModel);
}
