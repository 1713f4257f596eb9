// Stand-in for the native phone module's PSI call service listener base (a host that is not rebuilt):
// the listener UI that the phone services' call events come through, and the events every phone
// service's listeners hear (each an empty default).
package com.belrozo.videobox.sip.server;

import us.zoom.proguard.ListenerItem;

public abstract class IPSICallServiceListenerUI extends NativeListenerBase {

    public interface IPSICallServiceListener extends ListenerItem {
        default void onMeetingAskToEnableSipAudio(boolean askToEnable) {
        }

        default void onMeetingAudioSessionStatus(boolean active) {
        }

        default void onWMIActive(boolean active) {
        }

        default void onWMIMessageCountChanged(int newVM, int visibleVM, boolean visibleOnly) {
        }
    }
}
