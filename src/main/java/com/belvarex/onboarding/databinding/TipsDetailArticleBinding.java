/*
 * Declares the image and title views of an article tip card and a protected slot for its
 * TipsDetailArticleViewModel. A subclass passes in the views and assigns the model.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.onboarding.tips.model.TipsDetailArticleViewModel;

public abstract class TipsDetailArticleBinding extends ViewDataBinding {

  public final ImageView articleImage;
  public final TextView articleTitle;
  /**
   * No setter is declared here; subclasses assign this field themselves.
   */
  protected TipsDetailArticleViewModel mViewModel;

  /**
   * The two views are stored once and never reassigned.
   */
  protected TipsDetailArticleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , ImageView articleImage
    , TextView articleTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleImage = articleImage;
    this.articleTitle = articleTitle;
  }
}
