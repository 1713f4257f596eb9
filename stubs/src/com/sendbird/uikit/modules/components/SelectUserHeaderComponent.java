// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the header of a screen that picks users (back on the left, done on the right).
package com.sendbird.uikit.modules.components;

public class SelectUserHeaderComponent extends HeaderComponent {}
