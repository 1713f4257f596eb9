// Stand-in for the meeting SDK's call park parameters (the native phone module is a host that is not
// rebuilt): a park result's call item and the native side's park message.
package com.belrozo.videobox.view.sip;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

public class CmmCallParkParamBean {

    @Nullable
    private final String itemId;
    @NonNull
    private final PhoneProtos.CmmCallParkParam param;

    public CmmCallParkParamBean(@Nullable String itemId, @NonNull PhoneProtos.CmmCallParkParam param) {
        this.itemId = itemId;
        this.param = param;
    }
}
