/*
 * Placeholder location tab: a plain Fragment with no view or behavior.
 */
package com.zalnovex.expertconnect.fragment.chat;

import androidx.fragment.app.Fragment;

public class ChatAttachmentLocationFragment extends Fragment {
}
