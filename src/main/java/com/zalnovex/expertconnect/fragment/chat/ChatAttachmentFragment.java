/*
 * Sends activity-result requests through the parent fragment, so attachment tabs launch cameras
 * and pickers from their container.
 */
package com.zalnovex.expertconnect.fragment.chat;

import android.content.Intent;

import com.zalnovex.expertconnect.fragment.BaseExpertConnectFragment;

public class ChatAttachmentFragment extends BaseExpertConnectFragment{
  @Override public void startActivityForResult(Intent intent, int requestCode) {
    getParentFragment().startActivityForResult(intent, requestCode);
  }
}
