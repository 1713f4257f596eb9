/*
 * Deprecated model holding a private string-to-string context map that starts empty.
 */
package com.welrolix.nanoengine.model;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class NRAccount {
    private Map<String, String> context = new HashMap<>();
}
