/*
 * Keeps a second reference, binding2, to the ActivityCtaBinding that CtaActivity holds in binding.
 */
package com.belvarex.onboarding.welcome;

import android.os.Bundle;

import com.belvarex.foundation.databinding.ActivityCtaBinding;
import com.belvarex.foundation.ui.activity.CtaActivity;

public abstract class WelcomeActivity2 extends CtaActivity {

    protected ActivityCtaBinding binding2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so binding2 holds whatever binding contains once the
        // parent's setup is done. Later changes to binding are not mirrored in binding2.
        binding2 = binding;
    }
}
