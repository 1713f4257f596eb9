package com.belvarex.camerapreview;

/**
 * Full-screen dialog theme id for the camera preview.
 */
public final class R$style {
  public static final int FullScreenDialogTheme = 2132083586;
}
