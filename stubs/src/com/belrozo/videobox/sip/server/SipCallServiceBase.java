// Stand-in for the native phone module's call service base (a host that is not rebuilt): a wrapper of
// a native call service handle (0: none), with what each phone service answers. Services that keep
// no call items answer 0 for them; each service registers its listener under its own hook.
package com.belrozo.videobox.sip.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

public abstract class SipCallServiceBase {

    private final long nativeHandle;

    protected SipCallServiceBase(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    public long getCallItemByCallID(@Nullable String callID) {
        return 0L;
    }

    public long getCallItemByIndex(int index) {
        return 0L;
    }

    public void setListener() {
    }

    public void removeListener() {
    }

    public void setSIPCallServiceListener() {
    }

    public void removeSIPCallServiceListener() {
    }

    public abstract long getLastRegistration();

    public abstract int getMeetingState();

    @Nullable
    public abstract String getPreviousCalloutPhonenumber();

    public abstract boolean setPreviousCalloutPhonenumber(@Nullable String phoneNumber);

    @Nullable
    public abstract PhoneProtos.SipPhoneIntegration getRegisterInfo();

    public abstract boolean setRegisterInfo(PhoneProtos.SipPhoneIntegration integration);

    @Nullable
    public abstract ISIPUrlActionAPI getUrlActionAPI();

    public abstract boolean isToggleAudioForUnHoldPromptReaded();

    public abstract void setToggleAudioForUnHoldPromptAsReaded(@Nullable Boolean asReaded);

    public abstract boolean stopCurrentMeet();

    public abstract boolean notifyMeetingToTurnOnOffAudio(boolean allowTurnOnAudio);
}
