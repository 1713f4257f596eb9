/*
 * Declares the typed view references and the bindable CardModel for a carousel item layout. A
 * subclass fills the view fields once through the constructor and performs the binding itself.
 */
package com.belvarex.foundation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.foundation.ui.view.PointsCoin;

public abstract class CardCarouselItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final PointsCoin pointsCoin;

    @NonNull
    public final TextView title;

    @Bindable
    protected com.belvarex.foundation.cards.CardModel mViewModel;

    /**
     * _localFieldCount sizes the base class's table of observed fields.
     */
    protected CardCarouselItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView caption, TextView description, ImageView imageView, PointsCoin pointsCoin,
        TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.caption = caption;
        this.description = description;
        this.imageView = imageView;
        this.pointsCoin = pointsCoin;
        this.title = title;
    }
}
