// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: a screen'"'"'s view model; a screen gets ready once its user is signed in.
package com.sendbird.uikit.vm;

import androidx.lifecycle.ViewModel;

import com.sendbird.android.SendbirdChat;
import com.sendbird.android.handler.ConnectHandler;
import com.sendbird.android.user.User;
import com.sendbird.uikit.SendbirdUIKit;

public abstract class BaseViewModel extends ViewModel {
    /** Hands [handler] the signed-in user, signing the kit's user in when nobody is. */
    public void authenticate(ConnectHandler handler) {
        User user = SendbirdChat.getCurrentUser();
        if (user != null) handler.onConnected(user, null);
        else SendbirdUIKit.connect(handler);
    }
}
