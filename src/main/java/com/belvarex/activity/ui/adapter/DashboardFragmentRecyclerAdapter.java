/*
 * Lists exercises on the dashboard and sends the user's gestures back through the owning
 * DashboardFragment. A tap opens ExerciseTrackActivity in log mode for that exercise. A long press
 * asks for confirmation and then hands the exercise to the fragment to delete. Both gestures first
 * ask the fragment, through canHandleClick, whether the item may be acted on, and return that
 * answer as whether the gesture was handled.
 */
package com.belvarex.activity.ui.adapter;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.activity.R;
import com.belvarex.activity.model.Exercise;
import com.belvarex.activity.model.ExerciseType;
import com.belvarex.activity.ui.activity.ExerciseTrackActivity;
import com.belvarex.activity.ui.adapter.viewholder.DashboardFragmentViewHolder;
import com.belvarex.activity.ui.fragment.DashboardFragment;
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter;

import timber.log.Timber;

public class DashboardFragmentRecyclerAdapter extends AbstractRecyclerViewAdapter<Exercise, DashboardFragmentViewHolder> {

    /**
     * The owning fragment, shared with every view holder; it launches the track screen, decides
     * which items are clickable and receives deletes.
     */
    private DashboardFragment dashboardFragment;

    public DashboardFragmentRecyclerAdapter(DashboardFragment fragment) {
        super(fragment.getContext());
        this.dashboardFragment = fragment;
    }

    @Override
    public DashboardFragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shared_list_item, parent, false);
        return new DashboardFragmentViewHolder(view, dashboardFragment);
    }

    @Override
    public boolean onItemClick(DashboardFragmentViewHolder viewHolder, int position) {
        Exercise item = getItem(position);
        boolean response = isHandleableExercise(item);
        if (response) {
            // Only items the fragment accepts are opened, with 1000 passed to the launcher as the
            // request code.
            ExerciseTrackActivity.startWithMemberExercise(dashboardFragment.getActivity(), item, ExerciseType.LOG, 1000);
        }
        return response;
    }

    @Override
    public boolean onItemLongPress(DashboardFragmentViewHolder viewHolder, final int position) {
        final Exercise item = getItem(position);
        boolean response = isHandleableExercise(item);
        if (response) {
            // Any exception while building or showing the dialog is logged, and the method still
            // returns the canHandleClick answer.
            try {
                new AlertDialog.Builder(getContext())
                        .setNegativeButton(getCapitalizedString(R.string.delete), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the Delete button acts: the item captured when the press
                                // happened is handed to the fragment.
                                dashboardFragment.refreshOnDelete(item);
                            }
                        })
                        .setPositiveButton(getCapitalizedString(R.string.cancel), null)
                        .setMessage(getContext().getString(R.string.are_you_sure_you_want_to_delete_this_item))
                        .show();
            } catch (Exception e) {
                Timber.e(e, e.getLocalizedMessage());
            }
        }
        return response;
    }

    @NonNull
    private String getCapitalizedString(@StringRes int res) {
        // Button labels are upper-cased with the default locale, so "delete" shows as "DELETE".
        return getContext().getString(res).toUpperCase();
    }

    private boolean isHandleableExercise(Exercise item) {
        // Click and long press share this check, so both gestures accept the same items.
        return dashboardFragment.canHandleClick(item);
    }
}
