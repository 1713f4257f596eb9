/*
 * Declares one int raw resource identifier constant for the weightmilestone package.
 */
package com.belvarex.weightmilestone;

public final class R$raw {
  public static final int milestone_earned_animation = 2131952131;
}
