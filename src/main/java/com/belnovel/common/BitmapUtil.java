/*
 * Holds a single static Log, built with the flag true, for subclasses and package code.
 */
package com.belnovel.common;

public class BitmapUtil {

    protected static Log Log = new Log(true);

}
