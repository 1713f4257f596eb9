/*
 * Exposes WWCalculator under a second class name, adding no behaviour.
 */
package com.belvarex.mobile.viewcontrollers;

public class WWCalculatorAlias extends WWCalculator
{

}
