package com.belvarex.camerapreview;

/**
 * String ids for the retake and send actions of the camera preview.
 */
public final class R$string {
  public static final int retake = 2132023828;

  public static final int send = 2132024304;
}
