/*
 * Except for wrap, every method here ends in a call on the shared ALInternal singleton, fetched
 * again through getInstance() on each call, or on its localizer. Builder methods return whatever
 * the singleton returns, so callers can keep chaining. setText and setHint first check the runtime
 * type of their Object argument and only log an error when it does not match. The Compose string
 * overloads drop their target and location arguments and always look strings up with a null
 * target.
 */
package com.sydalio.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;

/**
 * Internal entry points used by the Sydalio plugin.<br/>
 * Apps should use the public methods of {@link Sydalio} instead.
 */
public final class $InternalALPlugin {

    /**
     * Public and non-final, so any code can replace the provider at runtime; readers see whatever
     * was last assigned, with no synchronization around it.
     */
    public static SdkVersionProvider buildVersionProvider = new AndroidSdkVersionProvider();

    /**
     * Only the context is used; name and attrs are accepted but ignored, and resources are
     * refreshed on every call.
     */
    public static void onCreateView(final String name, final Context context, final AttributeSet attrs){
        ALInternal.getInstance().updateResources(context);
    }

    public static void setActivityTitle(final Object team, final int res){
        ALInternal.getInstance().activityTitle(team, res);
    }

    public static void addPreferencesFromResource(final PreferenceFragmentCompat fragment, final int res){
        ALInternal.getInstance().addPreferencesFromResource(fragment, res);
    }

    public static void localizeBottomNavigationMenu(final int res, final Menu team){
        ALInternal.getInstance().localizeBottomNavigationMenu(res, team);
    }

    public static void setActionBar(final Object team, final Object res){
        ALInternal.getInstance().localizeToolbar(team, res);
    }

    public static void setActionBarTitle(final Object team, final int id){
        ALInternal.getInstance().localizeSupportToolbar(team, id);
    }

    public static void setActionBarSubTitle(final Object team, final int id){
        ALInternal.getInstance().localizeToolbarSubtitleAny(team, id);
    }

    /**
     * Anything that is not a TextView, null included, takes the error branch because instanceof is
     * false for null; nothing is thrown, only logged.
     */
    public static void setText(final Object team, final int id){
        if (team instanceof TextView) {
            ALInternal.getInstance().localizeTextView((TextView) team, id);
        }else{
            Logger2.error("Sydalio: SetText error (1). Contact support and/or use @NoSydalio for your class");
        }
    }

    /**
     * View covers TextView and every other widget; a null argument is logged here instead of
     * reaching the singleton.
     */
    public static void setHint(final Object team, final int id){
        if (team instanceof View) {
            ALInternal.getInstance().localizeViewHint((View) team, id);
        }else{
            Logger2.error("Sydalio: SetHint error (2). Contact support and/or use @NoSydalio for your class");
        }
    }

    /**
     * Unlike the Compose lookups below, the caller object is passed through as the lookup target.
     */
    public static String[] getStringArray(final Object team, final int resId){
        return ALInternal.getInstance().localizer.getStringArrayById(team, resId);
    }

    /**
     * team and location are ignored: the lookup always uses a null target, so the result cannot
     * depend on the calling object.
     */
    public static String getStringCompose(final int id, final Object team, final int location){
        return ALInternal.getInstance().localizer.getStringById(null, id);
    }

    /**
     * The format arguments are passed on while the third lookup argument stays null, the same
     * shape the NoDefaultValue overloads use.
     */
    public static String getStringCompose(final int res, final Object[] fromArgs, final Object team, final int location){
        return ALInternal.getInstance().localizer.getStringById(null, res, null, fromArgs);
    }

    /** The form Compose code calls in source (no target or location). */
    public static String getStringCompose(final int id) {
        // Overload resolution picks the (int, Object, int) form, not the varargs one, because
        // fixed-arity matches are tried first; for example getStringCompose(7) ends as
        // getStringById(null, 7).
        return getStringCompose(id, null, 0);
    }

    /** The form Compose code calls in source, with format arguments. */
    public static String getStringCompose(final int res, final Object... fromArgs) {
        // The array goes on as-is and the four-argument form is chosen because Object[] matches
        // exactly; getStringCompose(7, "a", 2) reaches getStringById(null, 7, null, {"a", 2}).
        return getStringCompose(res, fromArgs, null, 0);
    }

    public static String getStringNoDefaultValue(final Object target, final int id) {
        return ALInternal.getInstance().localizer.getStringById(target, id);
    }

    /**
     * A call with only target and id binds to the two-argument overload above, since fixed arity
     * wins over varargs.
     */
    public static String getStringNoDefaultValue(final Object target, final int id, final Object ... args) {
        return ALInternal.getInstance().localizer.getStringById(target, id, null, args);
    }

    public static String getQuantityStringNoDefaultValue(final Object target, final int id, final int quantity, final Object ... args) {
        return ALInternal.getInstance().localizer.getQuantityString(target, id, null, quantity, args);
    }

    public static String getQuantityStringNoDefaultValue(final Object target, final int id, final int quantity) {
        // Passes an empty array rather than null, the same shape the varargs overload receives
        // when called with no extra arguments.
        return ALInternal.getInstance().localizer.getQuantityString(target, id, null, quantity, new Object[0]);
    }

    public static String getStringTypedArray(final TypedArray typedArray, final int index) {
        return ALInternal.getInstance().localizer.getTypedArrayString(typedArray, index);
    }

    /**
     * Platform and AndroidX AlertDialog.Builder are unrelated classes, so the static type at the
     * call site decides which overload of each builder method runs.
     */
    public static AlertDialog.Builder setPositiveButton(final AlertDialog.Builder target, final int resId,
            final DialogInterface.OnClickListener listener) {
        // Returns the builder produced by the singleton so the caller's chain continues on it.
        return ALInternal.getInstance().setPositiveButtonFromResource(target, resId, listener);
    }

    public static androidx.appcompat.app.AlertDialog.Builder setPositiveButton(final androidx.appcompat.app.AlertDialog.Builder target, int resId,
            final DialogInterface.OnClickListener listener) {
        return ALInternal.getInstance().setPositiveButtonFromResource(target, resId, listener);
    }

    public static AlertDialog.Builder setNegativeButton(final AlertDialog.Builder target, final int resId,
            final DialogInterface.OnClickListener listener) {
        return ALInternal.getInstance().setNegativeButtonFromResource(target, resId, listener);
    }

    public static androidx.appcompat.app.AlertDialog.Builder setNegativeButton(final androidx.appcompat.app.AlertDialog.Builder target, int resId,
            final DialogInterface.OnClickListener listener) {
        return ALInternal.getInstance().setNegativeButtonFromResource(target, resId, listener);
    }

    public static androidx.appcompat.app.AlertDialog.Builder setNeutralButton(final androidx.appcompat.app.AlertDialog.Builder target, int resId,
            final DialogInterface.OnClickListener listener) {
        return ALInternal.getInstance().setNeutralButtonFromResource(target, resId, listener);
    }

    public static AlertDialog.Builder setTitle(AlertDialog.Builder target, int resId) {
        return ALInternal.getInstance().setTitleIcon(target, resId);
    }

    public static androidx.appcompat.app.AlertDialog.Builder setTitle(androidx.appcompat.app.AlertDialog.Builder target, int resId) {
        return ALInternal.getInstance().setTitleFromResource(target, resId);
    }

    public static AlertDialog.Builder setMessage(final AlertDialog.Builder target, final int resId) {
        return ALInternal.getInstance().setMessageFromResource(target, resId);
    }

    public static androidx.appcompat.app.AlertDialog.Builder setMessage(final androidx.appcompat.app.AlertDialog.Builder target, final int resId) {
        return ALInternal.getInstance().setMessageFromResource(target, resId);
    }

    public static MenuInflater getMenuInflater(final Activity activity) {
        return ALInternal.getInstance().getMenuInflater(activity);
    }

    /**
     * A new wrapper is built on every call, and its constructor calls initWithContext again each
     * time.
     */
    public static ALContextWrapper wrap(Context baseContext) {
        return new ALContextWrapper(baseContext);
    }
}
