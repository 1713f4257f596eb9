package com.belvarex.foundation.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.belvarex.foundation.R;
import com.belvarex.foundation.ui.fragment.LoadingFragment;
import com.belvarex.foundation.ui.fragment.LoadingMessageFragment;
import com.belvarex.foundation.ui.keyboard.DecimalKeyboardDialog;
import com.belvarex.foundation.util.ContextUtil;
import com.belvarex.foundation.util.StringUtil;

import timber.log.Timber;

/**
 * Static helpers for unit conversion, keyboard control, text fitting, spans, dialogs, loading
 * fragments, tinting and accessibility focus; every method takes the context or view it works on
 * and keeps no state of its own.
 */
public class UIUtil {

    /**
     * Convert the DP unit to the pixels unit.
     * 
     * @param context
     * @param dp
     * @return pixels
     */
    public static float convertDPToPixels(final Context context, final int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Convert the SP unit to the pixels unit.
     * 
     * @param context
     * @param sp
     * @return pixels
     */
    public static float convertSPToPixels(final Context context, final int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Determine whether the current display is a tablet size.
     * 
     * @param activity
     * @return true if it is table size; false otherwise.
     */
    public static boolean isTablet(Activity activity) {
        // Landscape uses a lower smallest-width threshold (550) than portrait (600); both compare
        // against the smaller screen dimension in dp.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? (getSmallestWidthDp(activity) >= 550f)
                : (getSmallestWidthDp(activity) >= 600f);
    }

    /**
     * This method returns the smallest width of the current display in dp unit, computed through the DisplayMetrics class.
     * 
     * @param activity
     * @return
     */
    public static float getSmallestWidthDp(final Activity activity) {
        float widthDp = 0f;
        final DisplayMetrics metrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        // getMetrics reports the display area available to the app, which may exclude system
        // decorations, so the result can come out a little under the full panel size.
        display.getMetrics(metrics);
        DisplayMetrics realMetrics = metrics;
        // Taking the smaller of width and height makes the value independent of orientation; for
        // example 1200x1920 pixels at density 2.0 gives min(600, 960) = 600.
        widthDp = Math.min((realMetrics.widthPixels / realMetrics.density), (realMetrics.heightPixels / realMetrics.density));
        return widthDp;
    }

    /**
     * Forces the soft keyboard to show.
     * 
     * @param focusView
     */
    public static void showKeyboard(final View focusView) {
        if (focusView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // showSoftInput only serves the focused view, so focus is taken first; it never closes
            // the keyboard if it is already showing.
            focusView.requestFocus();
            inputMethodManager.showSoftInput(focusView, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * A true argument makes the view VISIBLE and false makes it GONE, so the parameter name
     * matches the effect and the method name does not.
     */
    public static void setHidden(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the soft keyboard from the window of the given view.
     * 
     * @param focusView
     */
    public static void hideKeyboard(final View focusView) {
        if (focusView != null) {
            // Posting delays the hide until after the view's current message-queue work, so a
            // window token that only becomes available then can be used.
            focusView.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputMethodManager = (InputMethodManager)focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                }
            });
        }
    }

    /**
     * Lower bound of the fitting search and floor of the final result, in pixels like the Paint
     * sizes.
     */
    private static final float MIN_TEXT_SIZE = 10F;

    /**
     * Fits text to bounding view
     */
    public static float refitText(String text, Paint tpUse, TextView containingTextView, float preferredTextSize) {
        // A view that has not been measured yet has no width to fit against, so the preferred size
        // is returned and the view is left unchanged.
        if (containingTextView.getMeasuredWidth() <= 0) {
            return preferredTextSize;
        }

        if (TextUtils.isEmpty(text)) {
            return preferredTextSize;
        }
        if (tpUse == null) {
            return preferredTextSize;
        }

        float textSize = preferredTextSize;

        // Get the maximum allowed text view width
        int targetWidth = containingTextView.getWidth() - containingTextView.getPaddingLeft() - containingTextView.getPaddingRight();
        // reduce text size to ensure it fits
        tpUse.set(containingTextView.getPaint());
        // the upper bound carries over from one line to the next
        float max = preferredTextSize;
        // Each line is searched between MIN_TEXT_SIZE and the current max, and max is never reset,
        // so later lines can only shrink further; the result is the largest size at which the
        // widest line still fits.
        for (String line : text.split("\\n")) {
            float min = MIN_TEXT_SIZE;
            // The binary search stops once the window is 0.5 or narrower, so the result lies
            // within about half a unit of the exact fit; with preferredTextSize 30 and
            // MIN_TEXT_SIZE 10 that takes six halvings (20, 10, 5, 2.5, 1.25, 0.625).
            while (max - min > 0.5F) {
                float dialogMid = (max + min) / 2.0F;
                tpUse.setTextSize(dialogMid);
                float currentWidth = tpUse.measureText(line);
                // Reaching the target width exactly counts as too wide, so the kept size always
                // measures strictly below the available width.
                if (currentWidth >= targetWidth) {
                    max = dialogMid;
                } else {
                    min = dialogMid;
                }
            }
            // min is the last size that measured as fitting, or MIN_TEXT_SIZE itself if even that
            // was too wide; taking the minimum across lines keeps the smallest.
            textSize = Math.min(textSize, min);
        }

        // Make sure that at least min size is applied
        textSize = Math.max(MIN_TEXT_SIZE, textSize);

        // The size is set in pixels, because the Paint sizes tried above are pixel values and not
        // scaled sp.
        containingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return textSize;
    }

    public static View getContentPanel(Activity activity) {
        Window window = activity.getWindow();
        if (window == null)
            return null;

        View view = window.getDecorView();

        // Returns the decor view's first child when the decor is a ViewGroup, otherwise the decor
        // view itself; an empty decor yields null.
        if (view instanceof ViewGroup) {
            view = ((ViewGroup)view).getChildAt(0);
        }
        return view;
    }

    /**
     * @see UIUtil#addTextLink(SpannableString, String, ClickableSpan, CharacterStyle...)
     */
    public static SpannableString addTextLink(CharSequence baseValue, String subValue, ClickableSpan linkSpan, CharacterStyle... styleSpans) {
        SpannableString baseValueToWorkWith = new SpannableString(baseValue);
        return addTextLink(baseValueToWorkWith, subValue, linkSpan, styleSpans);
    }

    /**
     * Embeds a link inside the string. Additional styling can be added with Android styled harnesses.
     * 
     * @param baseValue - original SpannableString to user
     * @param subValue - portion of the string to turn into clickable link
     * @param linkSpan - clickable span to hook onto the substring
     * @param styleSpans - optional styles to apply to the substring.
     * @return original string with linkified substring.
     */
    public static SpannableString addTextLink(SpannableString baseValue, String subValue, ClickableSpan linkSpan, CharacterStyle... styleSpans) {
        final String baseValueStr = baseValue.toString();
        // Only the first occurrence of subValue is linked; if it is absent, indexOf gives -1 and
        // the string is returned without spans.
        int start = baseValueStr.indexOf(subValue);
        int end = start + subValue.length();

        if (start >= 0 && end <= baseValue.length()) {
            // The same SpannableString passed in is changed and returned, so callers holding it
            // see the new spans.
            baseValue.setSpan(linkSpan, start, end, 0);
            // Each style object is set on one range only; passing one instance to several calls
            // moves it to the last range.
            for (CharacterStyle styleSpan : styleSpans) {
                baseValue.setSpan(styleSpan, start, end, 0);
            }
        }

        return baseValue;
    }

    /**
     * A simple add on to {@link #confirm(android.content.Context, String, CharSequence, String, DialogInterface.OnClickListener)} that uses the
     * default positive button label.
     *
     * @param context - current Application Context.
     * @param title - optional (can be null)
     * @param message - message to display.
     * @param positiveListener
     */
    public static void confirm(Context context, String title, final CharSequence message, DialogInterface.OnClickListener positiveListener) {
        confirm(context, title, message, (String)null, positiveListener);
    }

    /**
     * A simple add on to {@link #confirm(android.content.Context, String, CharSequence, String, DialogInterface.OnClickListener)} that allows
     * for a custom positive button label.
     *
     * @param context - current Application Context.
     * @param title - optional (can be null)
     * @param message - required
     * @param positiveButtonLabel - button label [default: OK]
     * @param positiveListener - positive button's click listener.
     */
    public static void confirm(Context context, String title, final CharSequence message, String positiveButtonLabel, DialogInterface.OnClickListener positiveListener) {
        confirm(context, title, message, positiveButtonLabel, null, positiveListener);
    }

    /**
     * A simple add on to {@link #confirm(android.content.Context, String, CharSequence, String, String, DialogInterface.OnClickListener,
     * DialogInterface.OnClickListener)} that allows for a custom positive button label.
     *
     * @param context - current Application Context.
     * @param title - optional (can be null)
     * @param message - required
     * @param positiveButtonLabel - button label
     * @param negativeButtonLabel - button label
     * @param positiveListener - positive button's click listener.
     */
    public static void confirm(Context context, String title, final CharSequence message, String positiveButtonLabel, String negativeButtonLabel,
                               DialogInterface.OnClickListener positiveListener) {

        confirm(context, title, message, positiveButtonLabel, negativeButtonLabel, positiveListener, null);

    }

    /**
     * Displays a message dialog with the two following buttons: 'OK', and 'Cancel'.
     *
     * @param context - current Application Context.
     * @param title - optional (can be null)
     * @param message - required
     * @param positiveButtonLabel - button label
     * @param negativeButtonLabel - button label
     * @param positiveListener - positive button's click listener.
     * @param negativeListener - negative button's click listener.
     */
    public static void confirm(Context context, String title, final CharSequence message, String positiveButtonLabel, String negativeButtonLabel,
                               DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {

        // Nothing is shown when the context fails ContextUtil.isContextValid; callers get no
        // signal that the dialog was skipped.
        if (ContextUtil.isContextValid(context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.WWDialogCustom);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }
            // A null label falls back to the OK and Cancel strings, but an empty label is kept as
            // given.
            builder.setPositiveButton(positiveButtonLabel == null ? context.getString(R.string.ok) : positiveButtonLabel, positiveListener);
            builder.setNegativeButton(negativeButtonLabel == null ? context.getString(R.string.cancel) : negativeButtonLabel, negativeListener);
            AlertDialog dialog = builder.create();
            // With both cancel paths off, the dialog can only close through one of its two
            // buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // The message view exists only after show(), so links inside the message are enabled
            // after the dialog is displayed.
            dialog.show();
            ((TextView)dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Creates a 'Yes' and 'No' Confirmation dialog
     * 
     * @param context current activity
     * @param title The dialog title
     * @param message The text body of the dialog
     * @param yesListener what happens if the 'Yes' button is touched
     * @param noListener what happens if the 'No' button is touched
     * @see DialogInterface.OnClickListener
     */
    public static void confirmYesNo(final Context context, final String title, final CharSequence message, final DialogInterface.OnClickListener yesListener,
                                    final DialogInterface.OnClickListener noListener) {

        confirmYesNo(context, title, message, context.getString(R.string.yes), context.getString(R.string.no), yesListener, noListener);
    }

    public static void confirmYesNo(final Context context, final String title, final CharSequence message, final String yesText, final String noText,
                                    final DialogInterface.OnClickListener yesListener, final DialogInterface.OnClickListener noListener) {

        confirm(context, title, message, yesText, noText, yesListener, noListener);
    }

    /**
     * A simple add on to {@link #alert(android.content.Context, String, CharSequence)} that allows for an alert view with a
     * message with no title.
     * 
     * @param context - current Application Context.
     * @param message - message to display.
     */
    public static void alert(Context context, final CharSequence message) {
        alert(context, null, message);
    }

    /**
     * A simple add on to {@link #alert(android.content.Context, String, CharSequence, String, DialogInterface.OnClickListener)} that allows for an
     * alert view with a message with a default button that can be used to dismiss the alert dialog.
     * 
     * @param context - current Application Context.
     * @param title - optional (can be null)
     * @param message - required
     */
    public static void alert(Context context, String title, final CharSequence message) {
        alert(context, title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * A simple add on to {@link #alert(android.content.Context, String, CharSequence, DialogInterface.OnClickListener)} that allows for a
     * message with no title.
     *
     * @param context - current Application Context.
     * @param message - message to display.
     * @param positiveListener
     */
    public static void alert(Context context, final CharSequence message, DialogInterface.OnClickListener positiveListener) {
        alert(context, null, message, positiveListener);
    }

    /**
     * A simple add on to {@link #alert(android.content.Context, String, CharSequence, String, DialogInterface.OnClickListener)} that allows for a
     * default OK button.
     *
     * @param context - current Application Context.
     * @param title - optional (can be null)
     * @param message - required
     * @param positiveListener - positive button's click listener.
     */
    public static void alert(Context context, String title, final CharSequence message, DialogInterface.OnClickListener positiveListener) {
        alert(context, title, message, context.getString(R.string.ok), positiveListener);
    }

    /**
     * A simple add on to {@link #alert(android.content.Context, String, CharSequence, String, DialogInterface.OnClickListener, String,
     * DialogInterface.OnClickListener)} that allows for a only one button
     *
     * @param context - current Application Context.
     * @param title - optional (can be null)
     * @param message - required
     * @param positiveButtonLabel - positive button label.
     * @param positiveListener - positive button's click listener.
     */
    public static void alert(Context context, String title, final CharSequence message, String positiveButtonLabel, DialogInterface.OnClickListener positiveListener) {
        alert(context, title, message, positiveButtonLabel, positiveListener, null, null, null, null);
    }

    /**
     * A simple add on to {@link #alert(android.content.Context, String, CharSequence, String, DialogInterface.OnClickListener, String,
     * DialogInterface.OnClickListener, String, DialogInterface.OnClickListener)} that allows for a neutral button.
     *
     * @param context - current Application Context.
     * @param title - optional (can be null)
     * @param message - required
     * @param positiveButtonLabel - positive button label.
     * @param positiveListener - positive button's click listener.
     * @param neutralButtonLabel - neutral button label.
     * @param neutralListener - neutral button's click listener.
     */
    public static void alert(Context context, String title, final CharSequence message, String positiveButtonLabel, DialogInterface.OnClickListener positiveListener, String neutralButtonLabel, DialogInterface.OnClickListener neutralListener) {

        alert(context, title, message, positiveButtonLabel, positiveListener, neutralButtonLabel, neutralListener, null, null);
    }

    /**
     * Displays a message dialog with the optional buttons and assigned listeners.
     *
     * @param context - current Application Context.
     * @param title - optional [can be null].
     * @param message - required
     * @param positiveButtonLabel - positive button label.
     * @param positiveListener - positive button's click listener.
     * @param neutralButtonLabel - neutral button label [default: none].
     * @param neutralListener - neutral button's click listener.
     * @param negativeButtonLabel - negative button label [default: none].
     * @param negativeListener - negative button's click listener.
     */
    public static void alert(Context context, String title, final CharSequence message, String positiveButtonLabel, DialogInterface.OnClickListener positiveListener, String neutralButtonLabel, DialogInterface.OnClickListener neutralListener, String negativeButtonLabel, DialogInterface.OnClickListener negativeListener) {
        if (ContextUtil.isContextValid(context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.WWDialogCustom);
            if (!StringUtil.isEmpty(title)) {
                builder.setTitle(title);
            }

            // setMessage is called even when message is null or empty, unlike confirm, which skips
            // empty messages.
            builder.setMessage(message).setPositiveButton(positiveButtonLabel, positiveListener);
            // A neutral or negative button is added only when both its label and its listener are
            // non-null.
            if (neutralButtonLabel != null && neutralListener != null) {
                builder.setNeutralButton(neutralButtonLabel, neutralListener);
            }

            if (negativeButtonLabel != null && negativeListener != null) {
                builder.setNegativeButton(negativeButtonLabel, negativeListener);
            }

            AlertDialog dialog = builder.create();
            dialog.show();
            ((TextView)dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Create a simple, pre-formatted "Are you sure you want to delete this item?" alert dialog. If the user selects Delete, the
     * "onClick()" method in onClickListener is called to initiate the deletion.
     * 
     * @param context Any activity context
     * @param onClickListener
     */
    public static void deleteAlertDialog(final Context context, final DialogInterface.OnClickListener onClickListener) {
        deleteAlertDialogWithMessage(context, context.getString(R.string.areYouSureDelete), onClickListener);
    }

    /**
     * Create a simple, pre-formatted alert dialog with a custom message. If the user selects Delete, the "onClick()" method in
     * onClickListener is called to initiate the deletion.
     *
     * 
     * @param context Any activity context
     * @param message custom message.
     * @param onClickListener
     */
    public static void deleteAlertDialogWithMessage(final Context context, final CharSequence message, final DialogInterface.OnClickListener onClickListener) {
        if (ContextUtil.isContextValid(context)) {
            // Delete is placed on the negative button and Cancel on the positive button, so the
            // listener fires only for Delete.
            AlertDialog dialog = new AlertDialog.Builder(context, R.style.WWDialogCustom).setMessage(message)
                                                                                         .setNegativeButton(R.string.delete, onClickListener)
                                                                                         .setPositiveButton(R.string.cancel, null)
                                                                                         .create();
            dialog.show();
            ((TextView)dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Null button texts fall back to the OK and Cancel strings; contentView becomes the dialog
     * body.
     */
    private static DecimalKeyboardDialog getDecimalKeyboardDialog(Context context, View contentView, String positiveText, String negativeText, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {

        DecimalKeyboardDialog dialog = new DecimalKeyboardDialog(context, R.style.WWDecimalDialogStyle);
        dialog.setView(contentView);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText== null ? context.getString(R.string.ok) : positiveText, positiveClickListener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText== null ? context.getString(R.string.cancel) : negativeText, negativeClickListener);
        return dialog;
    }

    /**
     * Despite the parameter names, view becomes the dialog body and content becomes the custom
     * title.
     */
    public static AlertDialog showDialogWithDecimalKeyboard(Context context, View content, View view, String positiveText, String negativeText, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {
        DecimalKeyboardDialog decimalKeyboardDialog = getDecimalKeyboardDialog(context, view, positiveText, negativeText, positiveClickListener, negativeClickListener);
        decimalKeyboardDialog.setCustomTitle(content);
        decimalKeyboardDialog.show();

        return decimalKeyboardDialog;
    }

    public static LoadingFragment showLoadingFragment(FragmentActivity activity) {
        if (!ContextUtil.isContextValid(activity)) {
            Timber.tag("UiUtil").e("Activity is null or finishing");
            return null;
        }
        // Looking up the tag first means repeated calls reuse one loading fragment rather than
        // stacking new ones.
        LoadingFragment fragment = (LoadingFragment)activity.getSupportFragmentManager().findFragmentByTag(LoadingFragment.TAG);
        if (fragment == null) {
            fragment = LoadingFragment.newInstance();
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(fragment, LoadingFragment.TAG);
            // commitAllowingStateLoss lets this run after state has been saved, at the cost of the
            // add being lost if the activity is restored.
            transaction.commitAllowingStateLoss();
        }
        return fragment;

    }

    public static void dismissLoadingFragment(FragmentActivity activity) {
        if (!ContextUtil.isContextValid(activity)) {
            Timber.tag("UiUtil").e("Activity is null or finishing");
            return;
        }

        // Dismissing with state loss allowed matches how the fragment was added and works after
        // state has been saved.
        DialogFragment loadingFragment = (DialogFragment)activity.getSupportFragmentManager().findFragmentByTag(LoadingFragment.TAG);
        if (loadingFragment != null) {
            loadingFragment.dismissAllowingStateLoss();
        }
    }

    public static LoadingMessageFragment showLoadingFragmentMessage(FragmentActivity activity, @StringRes int message) {
        if (!ContextUtil.isContextValid(activity)) {
            Timber.tag("UiUtil").e("Activity is null or finishing");
            return null;
        }
        LoadingMessageFragment fragment = (LoadingMessageFragment)activity.getSupportFragmentManager().findFragmentByTag(LoadingMessageFragment.TAG);
        if (fragment == null) {
            fragment = LoadingMessageFragment.newInstance(message);
            // show() commits normally, unlike showLoadingFragment, so calling this after state has
            // been saved will not follow the allowing-state-loss path.
            fragment.show(activity.getSupportFragmentManager(), LoadingMessageFragment.TAG);
        }

        return fragment;
    }

    public static void dismissLoadingFragmentMessage(FragmentActivity activity) {
        if (!ContextUtil.isContextValid(activity)) {
            Timber.tag("UiUtil").e("Activity is null or finishing");
            return;
        }

        DialogFragment loadingFragment = (DialogFragment)activity.getSupportFragmentManager().findFragmentByTag(LoadingMessageFragment.TAG);
        if (loadingFragment != null) {
            loadingFragment.dismissAllowingStateLoss();
        }
    }

    public static void setTint(ImageView imageView, @ColorInt int color) {
        if (imageView == null || imageView.getDrawable() == null) {
            return;
        }
        imageView.setImageDrawable(getTintedDrawable(imageView.getDrawable(), color));
    }

    public static Drawable getTintedDrawable(Drawable drawable, @ColorInt int color) {
        // DrawableCompat.wrap may return a different object from the one passed in, and the tint
        // is applied to that returned drawable.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    /**
     * When the activities onCreate is called, make sure that everything is rendered in the UI before calling this and focus is applied.
     * 
     * Make the main activity content the default accessibility focus for screen readers.
     */
    public static void setDefaultAccessibilityFocus(final View primaryView) {
        if (primaryView == null) {
            return;
        }

        // When changing the properties of the content, call sendAccessibilityEvent to notify AccessibilityService of this
        ViewCompat.setAccessibilityLiveRegion(primaryView, ViewCompat.ACCESSIBILITY_LIVE_REGION_ASSERTIVE);

        // Getting the view tree observer and adding the onPreDrawListener
        primaryView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself, so the hover event fires once on the first
                        // draw pass and is not repeated on later draws.
                        primaryView.getViewTreeObserver().removeOnPreDrawListener(this);
                        //Requesting focus
                        primaryView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                        // Returning true lets the current frame draw.
                        return true;
                    }
                });

        //Make the view important for accessibility services
        primaryView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

}
