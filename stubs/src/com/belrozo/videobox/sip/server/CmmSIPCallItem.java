// Stand-in for the native phone module's call item (a host that is not rebuilt): a call's kind
// (l0(); 10 is a compliant user's call joined to a meeting).
package com.belrozo.videobox.sip.server;

public class CmmSIPCallItem {

    private final int kind;

    public CmmSIPCallItem(int kind) {
        this.kind = kind;
    }

    public int l0() {
        return kind;
    }
}
