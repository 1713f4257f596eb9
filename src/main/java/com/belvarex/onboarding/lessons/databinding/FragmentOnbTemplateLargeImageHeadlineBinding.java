/*
 * Declares the binding for the large-image headline layout. It holds Picasso and
 * LessonImageHeadlineUIModel variables with abstract setters, and it exposes no view fields.
 * Instances come from inflate, which inflates fragment_onb_template_large_image_headline through
 * ViewDataBinding.inflateInternal.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.squareup.picasso.Picasso;
import com.belvarex.onboarding.lessons.R;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonImageHeadlineUIModel;

public abstract class FragmentOnbTemplateLargeImageHeadlineBinding extends ViewDataBinding {
    /**
     * Protected so a subclass can read them during binding. The abstract setters are the public
     * way to change them.
     */
    protected Picasso mPicasso;
    protected LessonImageHeadlineUIModel mUiModel;

    /**
     * Unlike the image-part bindings, it takes no view references; only the component, the root
     * and the local field count reach ViewDataBinding.
     */
    protected FragmentOnbTemplateLargeImageHeadlineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setPicasso(@Nullable com.squareup.picasso.Picasso picasso);
    public abstract void setUiModel(@Nullable com.belvarex.onboarding.lessons.presentation.uimodel.LessonImageHeadlineUIModel uiModel);

    @NonNull
    public static FragmentOnbTemplateLargeImageHeadlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component obtained from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOnbTemplateLargeImageHeadlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned binding is cast to this type. With attachToRoot false, root only provides
        // layout parameters.
        return (FragmentOnbTemplateLargeImageHeadlineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onb_template_large_image_headline, root, attachToRoot, component);
    }
}
