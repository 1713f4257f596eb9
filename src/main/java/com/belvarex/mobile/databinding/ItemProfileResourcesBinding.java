/*
 * Holds direct references to the views of the item_profile_resources layout, with actionbarView as
 * a LinearLayout and the other six as TextViews, plus a protected IafCardPlugin.ViewModel slot.
 * ItemProfileResourcesBindingImpl passes in the views through the constructor and provides the
 * setter.
 */
package com.belvarex.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvarex.growth.iaf.ui.IafCardPlugin;

public abstract class ItemProfileResourcesBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout actionbarView;
    @NonNull
    public final TextView chatView;
    @NonNull
    public final TextView findStudioView;
    @NonNull
    public final TextView inviteFriendsView;
    /**
     * Null until setIafViewModel runs in the subclass; while it is null, taps on inviteFriendsView
     * do nothing.
     */
    protected IafCardPlugin.ViewModel mIafViewModel;
    @NonNull
    public final TextView monthlyPassView;
    @NonNull
    public final TextView moreView;
    @NonNull
    public final TextView savePostView;

    protected ItemProfileResourcesBinding(Object obj, View view, int i, LinearLayout actionbarView, TextView chatView, TextView findStudioView, TextView inviteFriendsView, TextView monthlyPassView, TextView moreView, TextView savePostView) {
        super(obj, view, i);
        this.actionbarView = actionbarView;
        this.chatView = chatView;
        this.findStudioView = findStudioView;
        this.inviteFriendsView = inviteFriendsView;
        this.monthlyPassView = monthlyPassView;
        this.moreView = moreView;
        this.savePostView = savePostView;
    }
}
