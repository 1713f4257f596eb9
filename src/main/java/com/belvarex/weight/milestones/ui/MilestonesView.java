/*
 * Layout that shows the milestone list. It inflates its binding, attaches an empty
 * MilestonesAdapter and stays hidden until a nonempty result arrives. setViewModel stores the view
 * model and starts a fetch. refresh fetches again and returns the view model's loading-visibility
 * stream, or an empty stream when no view model is set. Every fetch subscription goes into one
 * CompositeSubscription, which is cleared when the view leaves the window.
 */
package com.belvarex.weight.milestones.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.weight.databinding.ViewMilestonesBinding;
import com.belvarex.weight.milestones.presentation.MilestonesViewModel;

import java.util.ArrayList;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class MilestonesView extends LinearLayout {

    MilestonesViewModel viewModel;
    ViewMilestonesBinding binding;
    MilestonesAdapter milestonesAdapter;
    private final CompositeSubscription subscription = new CompositeSubscription();

    public MilestonesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MilestonesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = ViewMilestonesBinding.inflate(LayoutInflater.from(getContext()), this, true);
        milestonesAdapter = new MilestonesAdapter(new ArrayList<>());
        binding.milestonesRecyclerView.setAdapter(milestonesAdapter);
        // Hidden by default, and only a nonempty fetch result makes it visible.
        setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear unsubscribes pending fetches but leaves the composite usable, so a later
        // setViewModel or refresh can still add to it.
        subscription.clear();
        super.onDetachedFromWindow();
    }

    public void setViewModel(MilestonesViewModel viewModel) {
        this.viewModel = viewModel;
        getMilestones();
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        binding.milestonesRecyclerView.addOnScrollListener(onScrollListener);
    }

    private void getMilestones() {
        if (viewModel == null) {
            return;
        }

        subscription.add(viewModel.getMilestones().subscribe(list -> {
            // An empty list changes nothing, so milestones already shown stay on screen and a
            // hidden view stays hidden.
            if (!list.isEmpty()) {
                milestonesAdapter.setItems(list);
                setVisibility(View.VISIBLE);
            }

        }, Timber::e));
    }

    public Observable<Boolean> refresh() {
        getMilestones();
        if (viewModel != null) {
            return viewModel.getLoadingIndicatorVisibility();
        }
        return Observable.empty();
    }

}
