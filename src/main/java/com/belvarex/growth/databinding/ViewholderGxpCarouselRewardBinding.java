/*
 * Abstract binding for a carousel reward card view: it holds the card's image and title views,
 * fixed at construction, and a RewardsModel slot that subclasses fill and then read when binding.
 */
package com.belvarex.growth.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.growth.gxp.ui.rewards.model.RewardsModel;

public abstract class ViewholderGxpCarouselRewardBinding extends ViewDataBinding {
  public final ImageView rewardsCardImage;

  public final TextView rewardsCardTitle;

  /**
   * Null until a subclass setter assigns it; the implementation reads a null model as no image URL
   * and no title.
   */
  protected RewardsModel mRewardsModel;

  protected ViewholderGxpCarouselRewardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView rewardsCardImage, TextView rewardsCardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rewardsCardImage = rewardsCardImage;
    this.rewardsCardTitle = rewardsCardTitle;
  }
}
