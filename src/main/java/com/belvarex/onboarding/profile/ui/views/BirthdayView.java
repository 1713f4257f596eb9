/*
 * Shows a spinner-style date dialog for the birthday and hands the picked date to the view model
 * as a Date. Its header shows the chosen date in the device locale's long format and follows each
 * change. Each call builds a new dialog, and setViewModel must come before the user confirms.
 */
package com.belvarex.onboarding.profile.ui.views;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.belvarex.onboarding.R;
import com.belvarex.onboarding.common.ui.CustomDialogHeaderView;
import com.belvarex.onboarding.profile.contracts.ProfileViewContracts;
import com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BirthdayView {

    private Activity activity;
    private ProfileViewContracts.PersonalInfoViewModel viewModel;
    private DatePickerDialog birthdayPickerDialog;

    public BirthdayView(Activity activity) {
        this.activity = activity;
    }

    public void showBirthdayPicker(Calendar date) {
        final int year = date.get(Calendar.YEAR);
        final int month = date.get(Calendar.MONTH);
        final int day = date.get(Calendar.DAY_OF_MONTH);

        // Runs when the positive button is pressed; the dialog is dismissed explicitly after the
        // date is reported.
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                viewModel.onBirthdaySelected(getDate(year, month, day));
                birthdayPickerDialog.dismiss();
            }
        };
        birthdayPickerDialog = new DatePickerDialog(activity, R.style.Assessment_DatePickerDialog, listener, year, month, day);
        // Passing the dialog itself as the click handler keeps the platform behaviour, where the
        // positive button ends in onDateSet with the picker's values, now under the "set" label.
        birthdayPickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, activity.getString(R.string.set),
                birthdayPickerDialog);

        final CustomDialogHeaderView customDialogHeaderView = new CustomDialogHeaderView(activity);
        customDialogHeaderView.setCustomHeader(getFormattedDate(year, month, day), null);
        birthdayPickerDialog.setCustomTitle(customDialogHeaderView);

        DatePicker datePicker = birthdayPickerDialog.getDatePicker();
        datePicker.setCalendarViewShown(false);
        // Dates after the current moment cannot be chosen.
        datePicker.setMaxDate(System.currentTimeMillis());

        // init restates the starting date and attaches the listener that retitles the header on
        // every change.
        datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                customDialogHeaderView.setTitle(getFormattedDate(year, monthOfYear, dayOfMonth));
            }
        });
        birthdayPickerDialog.show();
    }

    private String getFormattedDate(int year, int monthOfYear, int dayOfMonth) {
        return DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(getDate(year, monthOfYear, dayOfMonth));
    }

    /**
     * Month is zero-based, as in Calendar. Hour, minute and second come from the current time,
     * because only the date fields are set.
     */
    private Date getDate(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        return calendar.getTime();
    }

    public void setViewModel(PersonalInformationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
