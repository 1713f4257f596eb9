/*
 * Maps an activity type's code to the drawable shown for it. The switch compares exact,
 * case-sensitive code strings. Strength-training and its free-weights variant share one icon,
 * jogging reuses the running icon, and any code not listed falls back to the steps icon, so an id
 * is always returned. A null code throws NullPointerException from the string switch, so callers
 * must pass a type whose code is set.
 */
package com.belvarex.activity.utils;

import android.support.annotation.NonNull;

import com.belvarex.activity.R;
import com.belvarex.activity.model.ActivityType;

public class ActivityTypeManager {

    public static int getImageForActivity(@NonNull ActivityType activityType) {
        int icon;
        switch (activityType.getCode()) {
            case "steps":
                icon = R.drawable.icon_steps;
                break;
            case "walking":
                icon = R.drawable.icon_walking;
                break;
            case "running":
                icon = R.drawable.icon_running;
                break;
            case "elliptical":
                icon = R.drawable.icon_elliptical;
                break;
            case "stationary-bike":
                icon = R.drawable.icon_stationary_bike;
                break;
            case "circuit-training":
                icon = R.drawable.icon_circuit;
                break;
            case "strength-training":
            case "strength-training-free-weights":
                icon = R.drawable.icon_strength_training;
                break;
            case "yoga":
                icon = R.drawable.icon_yoga;
                break;
            case "spinning":
                icon = R.drawable.icon_spinning_copy;
                break;
            case "zumba":
                icon = R.drawable.icon_zumba;
                break;
            case "walking-the-dog":
                icon = R.drawable.icon_walking_dog;
                break;
            case "jogging":
                icon = R.drawable.icon_running;
                break;
            default:
                icon = R.drawable.icon_steps;
                break;
        }
        return icon;
    }
}
