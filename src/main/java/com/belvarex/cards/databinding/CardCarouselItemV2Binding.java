/*
 * Holds direct references to the views of a card carousel layout variant that has an image
 * guideline and a logo, plus the @Bindable CardModel they display. A subclass finds those views,
 * passes them in with its count of watched fields, and implements the binding itself.
 */
package com.belvarex.cards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.cards.CardModel;
import com.belvarex.foundation.ui.view.PointsCoin;

public abstract class CardCarouselItemV2Binding extends ViewDataBinding {
    
    @NonNull
    public final TextView caption;
    @NonNull
    public final TextView description;
    @NonNull
    public final Guideline imageGuideline;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AppCompatImageView logo;
    @NonNull
    public final PointsCoin pointsCoin;
    @NonNull
    public final TextView title;
    /**
     * Written by the subclass's setter, which then requests a rebind.
     */
    @Bindable
    protected CardModel mViewModel;
    
      /**
       * _localFieldCount goes to ViewDataBinding and sets how many observable fields the subclass
       * can register.
       */
      protected CardCarouselItemV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView caption
        , TextView description
        , Guideline imageGuideline
        , ImageView imageView
        , AppCompatImageView logo
        , PointsCoin pointsCoin
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.caption = caption;
        this.description = description;
        this.imageGuideline = imageGuideline;
        this.imageView = imageView;
        this.logo = logo;
        this.pointsCoin = pointsCoin;
        this.title = title;
    }
    
}
