/*
 * Declares the typed view handles and bound variables for the full-screen callout layout,
 * fragment_onb_template_fullscreen_callout. The views are three text views, a shaped coach image
 * and a scroll view, and the variables are a callout UI model, a Picasso instance and a night-mode
 * flag. Callers inflate through the static inflate methods, then set the variables through the
 * abstract setters, which a subclass implements to push the values into the views. The view fields
 * are final and filled once in the constructor, so they point at the same views for the life of
 * the binding.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.squareup.picasso.Picasso;
import com.belvarex.onboarding.lessons.R;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonFullScreenCalloutUIModel;

public abstract class FragmentOnbTemplateFullscreenCalloutBinding extends ViewDataBinding {
  @NonNull
  public final TextView calloutText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ShapeableImageView coachImageview;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sourceText;

  protected LessonFullScreenCalloutUIModel mUiModel;

  protected Picasso mPicasso;

  /**
   * Boxed, so it can be null; FragmentOnbTemplateFullscreenCalloutBindingImpl unboxes a null value
   * as false, which gives the light colors.
   */
  protected Boolean mIsNightMode;

  protected FragmentOnbTemplateFullscreenCalloutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView calloutText, TextView captionText,
      ShapeableImageView coachImageview, ScrollView scrollView, TextView sourceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calloutText = calloutText;
    this.captionText = captionText;
    this.coachImageview = coachImageview;
    this.scrollView = scrollView;
    this.sourceText = sourceText;
  }

  public abstract void setUiModel(LessonFullScreenCalloutUIModel uiModel);

  public abstract void setPicasso(Picasso picasso);

  public abstract void setIsNightMode(Boolean isNightMode);

  @NonNull
  public static FragmentOnbTemplateFullscreenCalloutBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnbTemplateFullscreenCalloutBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // inflateInternal inflates R.layout.fragment_onb_template_fullscreen_callout and returns its
    // binding typed as this class.
    return ViewDataBinding.<FragmentOnbTemplateFullscreenCalloutBinding>inflateInternal(inflater, R.layout.fragment_onb_template_fullscreen_callout, root, attachToRoot, component);
  }
}
