/*
 * Base binding for a task card layout. It holds a button, a CardView, a close icon and two text
 * views, all supplied by a subclass constructor, plus the TaskCardModel variable that a subclass
 * binds. The constructor passes the observable slot count to ViewDataBinding before it stores the
 * views.
 */
package com.belvarex.cards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardTaskBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button buttonTitle;
    @NonNull
    public final androidx.cardview.widget.CardView cardPluginTaskView;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.TextView title;

    // Variables
    protected com.belvarex.cards.TaskCardModel mViewModel;

    protected CardTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button buttonTitle
        , androidx.cardview.widget.CardView cardPluginTaskView
        , android.widget.ImageView close
        , android.widget.TextView description
        , android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonTitle = buttonTitle;
        this.cardPluginTaskView = cardPluginTaskView;
        this.close = close;
        this.description = description;
        this.title = title;
    }


}
