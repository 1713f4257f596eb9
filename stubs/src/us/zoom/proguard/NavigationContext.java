// Stand-in for the meeting SDK's chat client (not rebuilt): the navigation context that the chat screens
// and views are handed, with the client's navigation dialogs.
package us.zoom.proguard;

import androidx.annotation.NonNull;

public class NavigationContext {

    private final NavDialogContract navDialogContract = new NavDialogContract();

    @NonNull
    public NavDialogContract getNavDialogContract() {
        return navDialogContract;
    }
}
