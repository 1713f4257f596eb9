// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: whether a screen'"'"'s user is signed in when it gets ready.
package com.sendbird.uikit.model;

public enum ReadyStatus { READY, ERROR }
