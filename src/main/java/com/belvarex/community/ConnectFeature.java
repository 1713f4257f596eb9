/*
 * Lists Connect features for the Feature interface, each reporting its enum constant name as its
 * feature name.
 */
package com.belvarex.community;

import com.belvarex.foundation.whisper.Feature;

public enum ConnectFeature implements Feature {

  CONNECT_FAST_FOLLOW;

  @Override public String getName() {
    return name();
  }
}
