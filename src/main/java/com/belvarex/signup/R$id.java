/*
 * Fixed int id constants for the fragment container, loading group, log out text, progress bar and
 * retry button.
 */
package com.belvarex.signup;

public final class R$id {
    public static final int fragment_container = 2131364493;
    public static final int loadingGroup = 2131365651;
    public static final int logOutText = 2131365662;
    public static final int progressBar = 2131367139;
    public static final int retryButton = 2131367412;
}
