/*
 * Declares the typed views and variables for the image-bottom lesson layout,
 * fragment_onb_template_image_bottom. The views are an ImageView, a header TextView and a content
 * TextView, and the variables are a Picasso instance and a LessonImagePartUIModel. The view fields
 * are final and are set once by the constructor from the views its caller passes. Callers inflate
 * through the static methods and then set the variables; the setters are abstract, so applying the
 * values to the views is left to a subclass.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.squareup.picasso.Picasso;
import com.belvarex.onboarding.lessons.R;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonImagePartUIModel;

public abstract class FragmentOnbTemplateImageBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewHeader;

  protected Picasso mPicasso;

  protected LessonImagePartUIModel mUiModel;

  protected FragmentOnbTemplateImageBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageview, TextView textviewContent, TextView textviewHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageview = imageview;
    this.textviewContent = textviewContent;
    this.textviewHeader = textviewHeader;
  }

  public abstract void setPicasso(Picasso picasso);

  public abstract void setUiModel(LessonImagePartUIModel uiModel);

  @NonNull
  public static FragmentOnbTemplateImageBottomBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnbTemplateImageBottomBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.fragment_onb_template_image_bottom and returns the binding
    // typed as this class.
    return ViewDataBinding.<FragmentOnbTemplateImageBottomBinding>inflateInternal(inflater, R.layout.fragment_onb_template_image_bottom, root, attachToRoot, component);
  }
}
