// Stand-in for the meeting SDK's chat client (not rebuilt): the screen presenter that a thread screen's
// alerts ask for the messenger and the chat options.
package us.zoom.proguard;

import androidx.annotation.NonNull;

public interface MessageMenuListener {
    @NonNull
    SettingsStore getMessengerInst();

    @NonNull
    ChatOption getChatOption();
}
