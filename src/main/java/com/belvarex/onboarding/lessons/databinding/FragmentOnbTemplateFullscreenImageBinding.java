/*
 * Declares the view handle and bound variables for the full-screen image layout,
 * fragment_onb_template_fullscreen_image: one ImageView, a Picasso instance and a
 * LessonFullScreenImagePartUIModel. The static inflate methods create the binding from that
 * layout. The setters are abstract, so pushing the values into the image view is left to a
 * subclass.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.squareup.picasso.Picasso;
import com.belvarex.onboarding.lessons.R;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonFullScreenImagePartUIModel;

public abstract class FragmentOnbTemplateFullscreenImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageview;

  protected Picasso mPicasso;

  protected LessonFullScreenImagePartUIModel mUiModel;

  protected FragmentOnbTemplateFullscreenImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageview = imageview;
  }

  public abstract void setPicasso(Picasso picasso);

  public abstract void setUiModel(LessonFullScreenImagePartUIModel uiModel);

  @NonNull
  public static FragmentOnbTemplateFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnbTemplateFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.fragment_onb_template_fullscreen_image and returns the
    // binding typed as this class.
    return ViewDataBinding.<FragmentOnbTemplateFullscreenImageBinding>inflateInternal(inflater, R.layout.fragment_onb_template_fullscreen_image, root, attachToRoot, component);
  }
}
