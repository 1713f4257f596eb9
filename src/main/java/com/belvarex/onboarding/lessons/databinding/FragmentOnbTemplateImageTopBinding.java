/*
 * Declares the typed binding for the image-top lesson layout, with the Picasso and
 * LessonImagePartUIModel variables and fixed references to one image view and two text views. A
 * subclass supplies the cast views and implements the setters, and callers obtain instances
 * through inflate.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.squareup.picasso.Picasso;
import com.belvarex.onboarding.lessons.R;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonImagePartUIModel;

public abstract class FragmentOnbTemplateImageTopBinding extends ViewDataBinding {
    /**
     * Protected for the subclass's bind pass. Changing them through the setters, not directly, is
     * what marks them dirty.
     */
    protected Picasso mPicasso;
    protected LessonImagePartUIModel mUiModel;
    @NonNull
    public final ImageView imageview;
    @NonNull
    public final TextView textviewContent;
    @NonNull
    public final TextView textviewHeader;

    /**
     * The view references are final, so they must be resolved before construction and cannot be
     * swapped later.
     */
    protected FragmentOnbTemplateImageTopBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageview, android.widget.TextView textviewContent, android.widget.TextView textviewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageview = imageview;
        this.textviewContent = textviewContent;
        this.textviewHeader = textviewHeader;
    }
    public abstract void setPicasso(@Nullable com.squareup.picasso.Picasso picasso);
    public abstract void setUiModel(@Nullable com.belvarex.onboarding.lessons.presentation.uimodel.LessonImagePartUIModel uiModel);

    @NonNull
    public static FragmentOnbTemplateImageTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is the usual entry point for callers.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOnbTemplateImageTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_onb_template_image_top through inflateInternal and casts the returned
        // binding. With attachToRoot false, root only shapes the layout parameters.
        return (FragmentOnbTemplateImageTopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onb_template_image_top, root, attachToRoot, component);
    }
}
