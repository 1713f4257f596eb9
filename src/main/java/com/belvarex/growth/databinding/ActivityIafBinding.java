/*
 * Declares the view binding for the invite screen, exposing its title, body, header image and
 * shimmer views as final fields. It also holds the IafActivityViewModel that the concrete subclass
 * binds into the other views.
 */
package com.belvarex.growth.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvarex.growth.iaf.ui.IafActivityViewModel;

public abstract class ActivityIafBinding extends ViewDataBinding {
  protected IafActivityViewModel mViewModel;

  public final TextView iafActivityBody;

  public final ImageView iafActivityHeader;

  public final TextView iafActivityTitle;

  public final ShimmerFrameLayout iafImageShimmer;

  protected ActivityIafBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView iafActivityBody, ImageView iafActivityHeader,
      TextView iafActivityTitle, ShimmerFrameLayout iafImageShimmer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iafActivityBody = iafActivityBody;
    this.iafActivityHeader = iafActivityHeader;
    this.iafActivityTitle = iafActivityTitle;
    this.iafImageShimmer = iafImageShimmer;
  }

  /**
   * The subclass records the model here and schedules a rebind.
   */
  public abstract void setViewModel(IafActivityViewModel viewModel);
}
