// Stand-in for the meeting SDK's chat client (not rebuilt): the options of one chat client (the team chat's
// or the meeting's), as its web settings give them.
package us.zoom.proguard;

public class ChatOption {

    private boolean chatOptionAlertEnabled;

    public boolean isChatOptionAlertEnabled() {
        return chatOptionAlertEnabled;
    }

    public void setChatOptionAlertEnabled(boolean enabled) {
        chatOptionAlertEnabled = enabled;
    }
}
