// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: a long press on an item of a list, with the name of the part that was pressed.
package com.sendbird.uikit.interfaces;

import android.view.View;

public interface OnIdentifiableItemLongClickListener<T> {
    void onIdentifiableItemLongClick(View view, String identifier, int position, T data);
}
