/*
 * Holds direct references to the views of the activity_more_resources layout, plus an
 * IafCardPlugin.ViewModel slot whose setter subclasses implement. ActivityMoreResourcesBindingImpl
 * supplies the view objects through the constructor.
 */
package com.belvarex.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.belvarex.growth.iaf.ui.IafCardPlugin;

public abstract class ActivityMoreResourcesBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView findStudioView;
    @NonNull
    public final TextView inviteFriendsView;
    /**
     * Stays null until setIafProfileViewModel runs; the subclass reads it when a tap arrives, so
     * it may be replaced after binding.
     */
    protected IafCardPlugin.ViewModel mIafProfileViewModel;
    @NonNull
    public final TextView monthlyPassView;

    public abstract void setIafProfileViewModel(IafCardPlugin.ViewModel viewModel);

    protected ActivityMoreResourcesBinding(Object obj, View view, int i, Barrier barrier, TextView findStudioView, TextView inviteFriendsView, TextView monthlyPassView) {
        super(obj, view, i);
        this.barrier = barrier;
        this.findStudioView = findStudioView;
        this.inviteFriendsView = inviteFriendsView;
        this.monthlyPassView = monthlyPassView;
    }
}
