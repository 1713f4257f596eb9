/*
 * Receives the Uri of an image or video the user attached.
 */
package com.zalnovex.expertconnect.fragment.chat;

import android.net.Uri;

public interface ChatImageListener {
  void onImage(Uri mediaPath);
  void onVideo(Uri mediaPath);
}
