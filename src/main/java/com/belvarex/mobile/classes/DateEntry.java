/*
 * Serializable ItemEntry subtype that adds no fields or behavior of its own.
 */
package com.belvarex.mobile.classes;

import java.io.Serializable;

public class DateEntry extends ItemEntry implements Serializable {
    private static final long serialVersionUID = 1L;
}
