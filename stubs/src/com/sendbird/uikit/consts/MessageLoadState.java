// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: whether a message list is loading.
package com.sendbird.uikit.consts;

public enum MessageLoadState { LOAD_STARTED, LOAD_ENDED }
