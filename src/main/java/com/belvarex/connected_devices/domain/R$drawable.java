/*
 * Int constants that identify drawable resources for this package, named for provider icons plus
 * one skeleton logo; code looks them up by name, and the numbers carry no meaning beyond that
 * lookup.
 */
package com.belvarex.connected_devices.domain;

public final class R$drawable {

  public static final int ic_abbott = 2131231813;

  public static final int ic_apple_health = 2131231864;

  public static final int ic_conair = 2131232042;

  public static final int ic_fitbit = 2131232162;

  public static final int ic_garmin = 2131232220;

  public static final int ic_google_fit = 2131232225;

  public static final int ic_google_health_connect = 2131232226;

  public static final int ic_logo_skeleton = 2131232322;

}
