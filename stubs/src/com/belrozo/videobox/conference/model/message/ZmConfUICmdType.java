// Stand-in for the meeting SDK's conference UI commands (a host that is not rebuilt), written from
// its callers: the kinds of command the conference sends to its screens.
package com.belrozo.videobox.conference.model.message;

public enum ZmConfUICmdType {
    CLOUD_DOCUMENT_UI_CHANGED
}
