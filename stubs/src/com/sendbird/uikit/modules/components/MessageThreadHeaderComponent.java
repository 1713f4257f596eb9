// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the header of a message's thread.
package com.sendbird.uikit.modules.components;

public class MessageThreadHeaderComponent extends HeaderComponent {
}
