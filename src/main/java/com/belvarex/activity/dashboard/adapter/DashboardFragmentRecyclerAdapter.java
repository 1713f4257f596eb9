/*
 * Shows Exercise items as shared list rows on the dashboard and turns taps and long presses into
 * actions that the owning DashboardFragment allows or refuses. A tap opens the exercise tracking
 * screen with type LOG. A long press asks the user to confirm deletion and hands the exercise back
 * to the fragment.
 */
package com.belvarex.activity.dashboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.belvarex.activity.R;
import com.belvarex.activity.common.model.Exercise;
import com.belvarex.activity.common.model.ExerciseType;
import com.belvarex.activity.dashboard.adapter.viewholder.DashboardFragmentViewHolder;
import com.belvarex.activity.dashboard.fragment.DashboardFragment;
import com.belvarex.activity.track.activity.ExerciseTrackActivity;
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter;

import timber.log.Timber;

public class DashboardFragmentRecyclerAdapter extends AbstractRecyclerViewAdapter<Exercise, DashboardFragmentViewHolder> {

    private DashboardFragment dashboardFragment;

    public DashboardFragmentRecyclerAdapter(DashboardFragment dashboardFragment) {
        // The context is taken once here, so the fragment should be attached when the adapter is
        // built.
        super(dashboardFragment.getContext());
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public DashboardFragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shared_list_item, parent, false);
        return new DashboardFragmentViewHolder(view);
    }

    @Override
    public boolean onItemClick(DashboardFragmentViewHolder viewHolder, int position) {
        Exercise exercise = getItem(position);

        boolean handled = isHandleableExercise(exercise);

        // When the fragment refuses the exercise, the method returns false without opening any
        // screen.
        if (handled) {
            ExerciseTrackActivity.startWithMemberExercise(dashboardFragment.getActivity(), exercise,
                    ExerciseType.LOG, 1000);

        }

        return handled;
    }

    @Override
    public boolean onItemLongPress(DashboardFragmentViewHolder viewHolder, int position) {
        final Exercise exercise = getItem(position);

        boolean handled = dashboardFragment.canHandleActions(exercise);
        if (handled) {
            try {
                // Delete sits on the negative button and calls refreshOnDelete. Cancel has a null
                // listener, so it only closes the dialog. Any exception while building or showing
                // the dialog is logged, and handled is still returned as true.
                new AlertDialog.Builder(getContext())
                        .setNegativeButton(getCapitalizedString(R.string.delete),
                                (dialog, which) -> dashboardFragment.refreshOnDelete(exercise))
                        .setPositiveButton(getCapitalizedString(R.string.cancel), null)
                        .setMessage(getContext().getString(R.string.are_you_sure_you_want_to_delete_this_item)).show();
            } catch (Exception e) {
                Timber.e(e, e.getLocalizedMessage());
            }
        }

        return handled;
    }

    private String getCapitalizedString(@StringRes int resId) {
        // toUpperCase uses the default locale, so button labels follow the device's language
        // rules.
        return getContext().getString(resId).toUpperCase();
    }

    private boolean isHandleableExercise(Exercise exercise) {
        return dashboardFragment.canHandleClick(exercise);
    }
}
