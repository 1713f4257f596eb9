package com.belvarex.foundation.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class NavigationUtil {

    private static final String EXTRA_PARENT_ACTIVITY = "parent_activity";

    /**
     * Creates an intent for the destination activity that records the source activity as the parent activity.
     *
     * @param sourceActivity activity from which we are navigating
     * @param clazz          destination activity
     * @return intent which has parentActivity attribute
     */
    public static Intent createIntentWithClearParent(Activity sourceActivity, Class<?> clazz) {
        Intent intent = new Intent(sourceActivity, clazz);
        // The source activity class name is stored as the value later read
        // back as parent.
        intent.putExtra(EXTRA_PARENT_ACTIVITY, sourceActivity.getClass().getName());
        return intent;
    }

    /**
     * Builds an intent for the parent activity stored in the given intent.
     *
     * @param from   Activity context
     * @param intent source intent which has parent activity
     * @return the parent intent, null if none is stored, or the source intent if the class is unknown
     */
    public static Intent getParentFromIntentExtra(Context from, Intent intent) {
        String clazzName = intent.getStringExtra(EXTRA_PARENT_ACTIVITY);
        if (clazzName == null) {
            return null;
        }
        try {
            return new Intent(from, Class.forName(clazzName));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // An unknown class name returns the incoming intent itself rather than null.
            return intent;
        }
    }
}
