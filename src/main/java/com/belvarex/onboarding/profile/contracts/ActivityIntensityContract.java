/*
 * Declares what the activity-intensity screen provides: range pickers for active days and activity
 * length, an intensity picker, and Android Resources.
 */
package com.belvarex.onboarding.profile.contracts;

import android.content.res.Resources;

public interface ActivityIntensityContract {
    interface View {
        void showActiveDayPicker(int min, int max, int selected);

        void showLengthOfActivityPicker(int min, int max, int selected);

        void showIntensityOfActivityPicker(int min);

        Resources getResources();
    }
}
