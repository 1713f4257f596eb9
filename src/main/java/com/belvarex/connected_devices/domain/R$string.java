/*
 * Int constants that identify string resources for this package. By name they cover provider
 * labels, data category labels such as activity, sleep, weight and glucose metrics, a trademark
 * entry and an unknown entry. The numeric values serve only as lookup keys and are referenced by
 * constant name.
 */
package com.belvarex.connected_devices.domain;

public final class R$string {

  public static final int abbott_trademark = 2132017263;

  public static final int activity = 2132017538;

  public static final int glucose_metrics = 2132020704;

  public static final int provider_abbott = 2132023528;

  public static final int provider_apple_health = 2132023529;

  public static final int provider_conair = 2132023530;

  public static final int provider_fitbit = 2132023531;

  public static final int provider_garmin = 2132023532;

  public static final int provider_google_fit = 2132023533;

  public static final int provider_health_connect = 2132023534;

  public static final int sleep = 2132024768;

  public static final int unknown = 2132025457;

  public static final int weight = 2132025713;

}
