/*
 * Model type that declares no fields or methods of its own.
 */
package com.welrolix.nanoengine.model;

public class NRQuickOptionsPostback {
}
