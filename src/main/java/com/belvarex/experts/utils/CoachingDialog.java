/*
 * Builds and shows styled AlertDialogs for confirmations, single and multiple choices and
 * accessible info messages, plus date and time pickers. Every AlertDialog helper shows nothing
 * when the context check fails, and every dialog it shows can be closed only through its buttons.
 * Each picker is its own selection listener: call initialize first, then register an
 * OnDialogActionDone callback, which receives a Calendar when the user picks a value. The private
 * CustomAlertDialog replaces the spoken text of the title and message with separate descriptions.
 */
package com.belvarex.experts.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.belvarex.experts.R;
import com.belvarex.foundation.util.ContextUtil;

import java.util.Calendar;

public class CoachingDialog {

  /**
   * The positive button is always labelled with the ok string. The single-choice list is added
   * only when both checkedItem and itemListener are non-null, so items is ignored otherwise. Title
   * and message are left out when null or empty.
   */
  public static void confirm(Context context, String title, CharSequence message,
      String negativeButtonText, CharSequence[] items,
      DialogInterface.OnClickListener positiveListener,
      DialogInterface.OnClickListener negativeListener, Integer checkedItem,
      DialogInterface.OnClickListener itemListener) {

    // When this check fails the method returns without showing anything, so no listener is ever
    // called.
    if (ContextUtil.isContextValid(context)) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.WWDialogCustom);
      if (!TextUtils.isEmpty(title)) {
        builder.setTitle(title);
      }

      if (!TextUtils.isEmpty(message)) {
        builder.setMessage(message);
      }

      builder.setPositiveButton(context.getString(R.string.ok), positiveListener);

      // Only null falls back to the cancel label; an empty string is passed through unchanged.
      if (negativeButtonText == null) {
        negativeButtonText = context.getString(R.string.cancel);
      }
      builder.setNegativeButton(negativeButtonText, negativeListener);

      if (checkedItem != null && itemListener != null) {
        // checkedItem is unboxed here, so the null check above is what prevents a
        // NullPointerException.
        builder.setSingleChoiceItems(items, checkedItem, itemListener);
      }

      AlertDialog dialog = builder.create();
      // Together these two calls ignore the back key and taps outside the dialog, so it closes
      // only through its buttons.
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
    }
  }

  /**
   * Item taps have no listener, so positiveListener is the only callback; the negative button just
   * closes the dialog.
   */
  public static void singleChoice(Context context, String title,
      String negativeButtonText, String positiveButtonText, CharSequence[] items,
      DialogInterface.OnClickListener positiveListener,
      int checkedItem) {

    if (ContextUtil.isContextValid(context)) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.WWDialogCustom);
      if (!TextUtils.isEmpty(title)) {
        builder.setTitle(title);
      }

      if (positiveButtonText == null) {
        positiveButtonText = context.getString(R.string.ok);
      }
      builder.setPositiveButton(positiveButtonText, positiveListener);

      if (negativeButtonText == null) {
        negativeButtonText = context.getString(R.string.cancel);
      }
      builder.setNegativeButton(negativeButtonText, null);

      // With a null listener, a tap only moves the radio check and leaves the dialog open.
      builder.setSingleChoiceItems(items, checkedItem, null);

      AlertDialog dialog = builder.create();
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
    }
  }

  /**
   * checkedItems gives the starting tick for each entry of items, so it should have the same
   * length as items.
   */
  public static void multipleChoices(Context context, String title,
      String negativeButtonText, String positiveButtonText, CharSequence[] items,
      DialogInterface.OnClickListener positiveListener, boolean[] checkedItems,
      DialogInterface.OnMultiChoiceClickListener itemListener) {

    if (ContextUtil.isContextValid(context)) {

      AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.WWDialogCustom);
      if (!TextUtils.isEmpty(title)) {
        builder.setTitle(title);
      }

      if (positiveButtonText == null) {
        positiveButtonText = context.getString(R.string.ok);
      }
      builder.setPositiveButton(positiveButtonText, positiveListener);

      if (negativeButtonText == null) {
        negativeButtonText = context.getString(R.string.cancel);
      }
      builder.setNegativeButton(negativeButtonText, null);

      builder.setMultiChoiceItems(items, checkedItems, itemListener);

      AlertDialog dialog = builder.create();
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
    }
  }

  /**
   * Uses CustomAlertDialog so that screen readers announce titleDescription and messageDescription
   * rather than the visible title and message. Buttons are set on the dialog itself because no
   * builder is involved.
   */
  public static void showInfoWithAccessibility(Context context, String title, String titleDescription, CharSequence message,
      String messageDescription, String negativeButtonText,
      DialogInterface.OnClickListener positiveListener,
      DialogInterface.OnClickListener negativeListener) {

    if (ContextUtil.isContextValid(context)) {

      CustomAlertDialog dialog = new CustomAlertDialog(context, R.style.WWDialogCustom, titleDescription, messageDescription);
      if (!TextUtils.isEmpty(title)) {
        dialog.setTitle(title);
      }
      if (!TextUtils.isEmpty(message)) {
        dialog.setMessage(message);
      }
      dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), positiveListener);
      if (negativeButtonText == null) {
        negativeButtonText = context.getString(R.string.cancel);
      }
      dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeListener);
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
    }
  }

  /**
   * Single-method callback used by both pickers to hand back the chosen Calendar.
   */
  public interface OnDialogActionDone<T> {
    void onDone(T t);
  }

  public static class DatePicker extends DatePickerDialog implements DatePickerDialog.OnDateSetListener {

    OnDialogActionDone<Calendar> onDateSelected;
    AppCompatActivity activity;
    Calendar selectedDate;

    public DatePicker initialize(AppCompatActivity activity, Calendar selectedDate) {
      this.activity = activity;
      this.selectedDate = selectedDate;
      // Passing this as the listener routes the user's choice to onDateSet below.
      super.initialize(this, selectedDate);
      // Blocks today and all earlier days. The minimum is computed once, when initialize runs.
      super.setMinDate(getMinDate());
      super.setTitle(activity.getString(R.string.choose_date));
      return this;
    }

    /**
     * Returns a new Calendar one day ahead of now that keeps the current time of day. On the last
     * day of a month, add rolls over to the first day of the next month.
     */
    @Override
    public Calendar getMinDate() {
      Calendar tomorrow = Calendar.getInstance();
      tomorrow.add(Calendar.DAY_OF_MONTH, 1);
      return tomorrow;
    }

    public DatePicker setOnDateSelected(OnDialogActionDone<Calendar> onDateSelected) {
      this.onDateSelected = onDateSelected;
      return this;
    }

    /**
     * Starts from now and replaces only year, month and day, so the result keeps the current time
     * of day. monthOfYear goes straight into Calendar.MONTH, which counts January as 0. The dialog
     * is dismissed even when no callback is set.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
      if (onDateSelected != null) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        onDateSelected.onDone(calendar);
      }
      dismiss();
    }
  }

  public static class TimePicker extends TimePickerDialog implements TimePickerDialog.OnTimeSetListener {

    OnDialogActionDone<Calendar> onTimeSelected;
    AppCompatActivity activity;

    int selectHour, selectMin;

    public TimePicker initialize(AppCompatActivity activity, int selectHour, int selectMin) {
      this.activity = activity;
      this.selectHour = selectHour;
      this.selectMin = selectMin;
      // Seconds start at 0, and the 24-hour mode follows the device setting for this activity.
      super.initialize(this, selectHour, selectMin, 0, DateFormat.is24HourFormat(activity));

      super.enableSeconds(false);
      super.enableMinutes(true);
      // Allows every hour but limits minutes to steps of 15, so only 0, 15, 30 and 45 can be
      // picked.
      super.setTimeInterval(1, 15);
      super.setAccentColor(activity.getResources().getColor(R.color.ww110));
      super.setTitle(activity.getString(R.string.choose_time));

      return this;
    }

    public TimePicker setOnTimeSelected(OnDialogActionDone<Calendar> onTimeSelected) {
      this.onTimeSelected = onTimeSelected;
      return this;
    }

    /**
     * The date fields stay at today. Seconds are forced to 0, but milliseconds keep the value
     * taken from Calendar.getInstance().
     */
    @Override
    public void onTimeSet(TimePickerDialog dialog, int hourOfDay, int minute, int second) {
      if (onTimeSelected != null) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        onTimeSelected.onDone(calendar);
      }
      dismiss();
    }
  }

  /**
   * Holds the two spoken descriptions and applies them to the title and message views when the
   * window appears.
   */
  private static class CustomAlertDialog extends AlertDialog {

    String titleDescription;
    String messageDescription;

    private CustomAlertDialog(Context context, int themeResId, String titleDescription, String messageDescription) {
      super(context, themeResId);
      this.titleDescription = titleDescription;
      this.messageDescription = messageDescription;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
      final int eventType = event.getEventType();

      // Only window-state-changed events are handled here. Returning true without adding text ends
      // population for that event, and all other event types go to the superclass.
      if (eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
        // Apply the separate accessibility descriptions to the title and message views
        final TextView tv = (TextView) findViewById(R.id.alertTitle);
        if (tv != null) {
          tv.setMaxLines(5);
          tv.setContentDescription(titleDescription);
        }

        final TextView message = (TextView) this.findViewById(android.R.id.message);
        if (message != null) {
          message.setContentDescription(messageDescription);
        }

        return true;
      } else {
        return super.dispatchPopulateAccessibilityEvent(event);
      }
    }

  }
}
