/*
 * Shows the activity-assessment dialogs and reports each choice to the view model. Active days and
 * length of activity go through a shared number-picker helper. Intensity uses a single-choice list
 * dialog that is built once and then reused. Its rows come from a resource array of question
 * arrays, and row clicks are forwarded to the dialog's list so its choice listener keeps the
 * inherited currentlyCheckedItem in step with what the positive button sends. setViewModel must be
 * called before any picker's button is pressed, since every callback goes through viewModel.
 */
package com.belvarex.onboarding.profile.ui.views;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.belvarex.foundation.ui.dialog.NumberPickerDialog;
import com.belvarex.foundation.ui.dialog.NumberPickerParams;
import com.belvarex.foundation.ui.view.CheckableLinearLayout;
import com.belvarex.onboarding.R;
import com.belvarex.onboarding.common.ui.CustomDialogHeaderView;
import com.belvarex.onboarding.profile.contracts.ProfileViewContracts;
import com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel;

import java.util.ArrayList;
import java.util.List;

public class ActivityAssessmentView extends ListPicker {

    /**
     * Receives all selections. It is set through setViewModel and is null until then.
     */
    private ProfileViewContracts.ActivityViewModel viewModel;
    /**
     * Created on the first intensity request and kept, so later calls only re-check the row and
     * show the dialog again.
     */
    private AlertDialog intensityDialog;

    public ActivityAssessmentView(Activity activity) {
        super(activity);
    }

    public void setViewModel(ActivityIntensityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void showActiveDayPicker(int minValue, int maxValue, int number) {
        showSingleNumberPicker(R.string.days_active_title, minValue, maxValue, number, R.string.days,
                params -> viewModel.onActiveDaysSelected(params[0].getNumber()));
    }

    /**
     * Builds a fresh dialog on each call from the range, start value and unit label. The listener
     * receives the picker params array, and the callers read only its first entry.
     */
    private void showSingleNumberPicker(int title, int minValue, int maxValue, int number, int units,
                                        NumberPickerDialog.OnSetListener listener) {
        NumberPickerParams params = new NumberPickerParams(minValue, maxValue, number,
                activity.getString(units));
        NumberPickerDialog numberPickerDialog = new NumberPickerDialog(activity, listener, params);
        CustomDialogHeaderView customDialogHeaderView = new CustomDialogHeaderView(activity);
        customDialogHeaderView.setCustomHeader(activity.getString(title), null);
        numberPickerDialog.setCustomTitle(customDialogHeaderView);
        numberPickerDialog.show();
    }

    public void showLengthOfActivityPicker(int minValue, int maxValue, int number) {
        showSingleNumberPicker(R.string.length_of_activity_title, minValue, maxValue, number, R.string.mins,
                params -> viewModel.onLengthOfActivitySelected(params[0].getNumber()));
    }

    /**
     * Seeds the inherited currentlyCheckedItem before building, so a new dialog opens with that
     * row checked. The choice listener overwrites it on each tap and the positive button forwards
     * the last value. Cancel sends nothing, but leaves currentlyCheckedItem at the last tapped row
     * until the next call resets it.
     */
    public void showIntensityOfActivityPicker(int selectedItem) {
        currentlyCheckedItem = selectedItem;
        if (intensityDialog == null) {
            intensityDialog = new AlertDialog.Builder(activity)
                    .setSingleChoiceItems(new IntensityAdapter(this), currentlyCheckedItem,
                            (dialog, which) -> currentlyCheckedItem = which)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.set,
                    (dialog, which) -> viewModel.onIntensityOfActivitySelected(currentlyCheckedItem))
                    .create();

            CustomDialogHeaderView customDialogHeaderView = new CustomDialogHeaderView(activity);
            customDialogHeaderView.setCustomHeader(activity.getString(R.string.intensity_of_activity), null);
            intensityDialog.setCustomTitle(customDialogHeaderView);
        }
        // On reuse the list's checked row is reset to currentlyCheckedItem, which the positive
        // button reports.
        intensityDialog.getListView().setItemChecked(currentlyCheckedItem, true);
        intensityDialog.show();
    }

    /**
     * Adapter for the intensity rows. It holds the outer view so its rows can reach the dialog
     * once it exists.
     */
    private static class IntensityAdapter extends ArrayAdapter<String> {

        private final ActivityAssessmentView activityAssessmentView;

        IntensityAdapter(ActivityAssessmentView activityAssessmentView) {
            super(activityAssessmentView.activity, R.layout.intensity_question, android.R.id.text1,
                    getQuestions(activityAssessmentView.activity.getResources()));
            this.activityAssessmentView = activityAssessmentView;
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // The row layout must inflate with CheckableLinearLayout as its root; any other root
            // type throws ClassCastException here.
            CheckableLinearLayout view = ((CheckableLinearLayout) super.getView(position, convertView, parent));
            // Row clicks are routed to the dialog's ListView so its single-choice handling and
            // listener run. intensityDialog is assigned before show, so it is set by the time rows
            // are drawn.
            view.setOnClickListener(v ->
                    activityAssessmentView.intensityDialog.getListView().performItemClick(v, position, getItemId(position)));

            // Mirrors the row's checked state onto its radio button, so the visible button follows
            // the list's selection.
            view.setOnCheckedChangeListener(
                    (v, isChecked) -> ((RadioButton) v.findViewById(android.R.id.checkbox)).setChecked(isChecked));

            String question = getItem(position);
            if (question != null) {
                ((TextView) view.findViewById(android.R.id.text1)).setText(question);
            }
            return view;
        }

        /**
         * Ids equal positions, matching the id passed to performItemClick above, and stable ids
         * let the list keep its checked state across redraws.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        private static List<String> getQuestions(Resources res) {
            // The top-level array holds resource ids of per-question string arrays. Entries that
            // are not resource references yield the -1 default and are skipped, so the list can be
            // shorter than the array.
            TypedArray questions = res.obtainTypedArray(R.array.activity_intensity_questions);
            List<String> arrayAdapter = new ArrayList<>(questions.length());
            for (int i = 0; i < questions.length(); i++) {
                int id = questions.getResourceId(i, -1);
                if (id > -1) {
                    // each question is a string array; its second entry is shown
                    arrayAdapter.add(res.getStringArray(id)[1]);
                }
            }
            // A TypedArray must be recycled once reading ends; the strings already copied into the
            // list stay valid.
            questions.recycle();
            return arrayAdapter;
        }
    }
}
