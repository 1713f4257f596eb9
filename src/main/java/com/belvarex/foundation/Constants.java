/*
 * Empty class: it declares no fields, methods or constants.
 */
package com.belvarex.foundation;

public class Constants {
}
