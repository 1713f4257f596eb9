/*
 * Writes the given view model directly into the fragment's newAccountViewModel field; the sign-up
 * subcomponent calls this each time it injects a NewAccountFragment.
 */
package com.belvarex.signup.account.ui;

import com.belvarex.signup.account.presentation.NewAccountViewModel;

public final class NewAccountFragment_MembersInjector {

    public static void injectNewAccountViewModel(NewAccountFragment instance, NewAccountViewModel newAccountViewModel) {
        instance.newAccountViewModel = newAccountViewModel;
    }
}
