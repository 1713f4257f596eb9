// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: how a message is answered.
package com.sendbird.uikit.consts;

public enum ReplyType { NONE, QUOTE_REPLY, THREAD }
