// Stand-in for the InterApp build of Apache Cordova (org.apache.cordovaIA): the app's config.xml,
// read once per start.
package org.apache.cordovaIA;

import android.app.Activity;

public class Config {

    private static ConfigXmlParser parser;

    public static void init(Activity activity) {
        parser = new ConfigXmlParser();
        parser.parse(activity);
    }

    /** True when the url's start matches an internal whitelist origin ("*" matches any). */
    public static boolean isUrlWhiteListed(String url) {
        if (parser == null) return false;
        for (String origin : parser.getInternalWhitelist()) {
            if ("*".equals(origin) || url.startsWith(origin)) return true;
        }
        return false;
    }
}
