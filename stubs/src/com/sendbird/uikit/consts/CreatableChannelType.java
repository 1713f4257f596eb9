// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the kinds of channel the create screen makes.
package com.sendbird.uikit.consts;

public enum CreatableChannelType { Normal, Supergroup, Broadcast }
