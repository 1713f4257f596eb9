package com.welvitix.interapp;

/**
 * Switches the runtime environment to client test mode (SQA) and reports whether
 * the current environment is anything other than production.
 */
public final class InterAppClientInit {

    /**
     * Sets the environment using the SQA code.
     */
    public static final void setClientTestMode() {
        InterAppOverrideConfig _override = InterAppOverrideConfig.getInstance();
        _override.SetRuntimeEnvironment(CLIENTENV.SQA.getEnvironmentCode());
    }

    public static final boolean isClientTestMode() {

        InterAppOverrideConfig _override = InterAppOverrideConfig.getInstance();
        ENVIRONMENT env = _override.GetRuntimeEnvironment();
        // Any environment code other than PROD counts as test mode.
        boolean inTestMode = !env.getEnvironmentCode().equals(CLIENTENV.PROD.getEnvironmentCode());
        return inTestMode;
    }
}
