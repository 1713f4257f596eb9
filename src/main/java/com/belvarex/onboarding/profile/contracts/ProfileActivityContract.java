/*
 * Describes the screen that hosts the profile steps. It updates a header by step position using
 * image and string resource ids, moves to a step, finishes, and shows loading or an error.
 */
package com.belvarex.onboarding.profile.contracts;

public interface ProfileActivityContract {

    interface View {
        void updateHeaderText(int position, int image, int stringResourceId);

        void navigateNext(int position);

        void completeActivity();

        void showLoading(boolean shouldLoading);

        void showError();
    }
}
