// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the end of a request (null: it succeeded).
package com.sendbird.uikit.interfaces;

import com.sendbird.android.exception.SendbirdException;

public interface OnCompleteHandler {
    void onComplete(SendbirdException e);
}
