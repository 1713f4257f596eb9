/*
 * Declares the typed binding for the image-middle lesson layout. It holds the Picasso and
 * LessonImagePartUIModel variables along with final references to the image view and the two text
 * views, which a subclass passes in already cast. Callers create instances with inflate and change
 * variables only through the abstract setters.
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

public abstract class FragmentOnbTemplateImageMiddleBinding extends ViewDataBinding {
    /**
     * Protected so the subclass can read them while binding. The setters there assign them and
     * mark them dirty, so writing them directly would skip the rebind.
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
     * _localFieldCount goes straight to ViewDataBinding, and the three view references stay fixed
     * for the life of the binding.
     */
    protected FragmentOnbTemplateImageMiddleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageview, android.widget.TextView textviewContent, android.widget.TextView textviewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageview = imageview;
        this.textviewContent = textviewContent;
        this.textviewHeader = textviewHeader;
    }
    public abstract void setPicasso(@Nullable com.squareup.picasso.Picasso picasso);
    public abstract void setUiModel(@Nullable com.belvarex.onboarding.lessons.presentation.uimodel.LessonImagePartUIModel uiModel);

    @NonNull
    public static FragmentOnbTemplateImageMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the process-wide default component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOnbTemplateImageMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_onb_template_image_middle and returns its binding,
        // cast here. When attachToRoot is false, root only supplies layout parameters.
        return (FragmentOnbTemplateImageMiddleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onb_template_image_middle, root, attachToRoot, component);
    }
}
