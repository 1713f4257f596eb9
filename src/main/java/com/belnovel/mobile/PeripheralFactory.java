package com.belnovel.mobile;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares a class holding one private static HashMap from strings to objects.
 */
public class PeripheralFactory {

    private static final Map<String, Object> builders = new HashMap<String, Object>();

}
