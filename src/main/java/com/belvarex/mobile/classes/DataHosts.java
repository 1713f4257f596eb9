/*
 * Holds the server host names as process-wide static strings, each with one setter and one getter.
 * Every field starts as an empty string and keeps whatever value was last set, with no checks on
 * it. Code that builds URLs from these values has to run after the hosts are set. DatabaseUpdate,
 * for example, reads the food service host when it builds its request URL.
 */
package com.belvarex.mobile.classes;

/*
Store server names,locations in memory
*/
public class DataHosts {
    /**
     * There are nine hosts, and each one is read and written only through its own accessor pair. A
     * getter called before its setter returns the empty string.
     */
    private static String WWSecureHost      = "";
    private static String WWServiceHost     = "";
    private static String WWContentHost     = "";
    private static String WWFeedHost        = "";
    private static String MFServiceHost     = "";
    private static String WTServiceHost     = "";
    private static String CommServiceHost   = "";
    private static String AkamaiFoodServiceHost = "";
    private static String RSSServiceHost    = "";

    public static void setWWSecureHost(String _sWWSecureHost) {
        DataHosts.WWSecureHost = _sWWSecureHost;
    }

    public static String getWWSecureHost() {
        return WWSecureHost;
    }

    public static void setWWServiceHost(String _sWWServiceHost) {
        DataHosts.WWServiceHost = _sWWServiceHost;
    }

    public static String getWWServiceHost() {
        return WWServiceHost;
    }

    public static void setWWContentHost(String _sWWContentHost) {
        DataHosts.WWContentHost = _sWWContentHost;
    }

    public static String getWWContentHost() {
        return WWContentHost;
    }

    public static void setWWFeedHost(String _sWWFeedHost) {
        DataHosts.WWFeedHost = _sWWFeedHost;
    }

    public static String getWWFeedHost() {
        return WWFeedHost;
    }

    public static void setMFServiceHost(String _sMFServiceHost) {
        DataHosts.MFServiceHost = _sMFServiceHost;
    }

    public static String getMFServiceHost() {
        return DataHosts.MFServiceHost;
    }

    public static void setWTServiceHost(String _sWTServiceHost) {
        DataHosts.WTServiceHost = _sWTServiceHost;
    }

    public static String getWTServiceHost() {
        return DataHosts.WTServiceHost;
    }

    public static void setCommServiceHost(String _sCommServiceHost) {
        DataHosts.CommServiceHost = _sCommServiceHost;
    }

    public static String getCommServiceHost() {
        return DataHosts.CommServiceHost;
    }

    /**
     * DatabaseUpdate.getUpdates reads this host to build the GetFoods URL, so it must be set
     * before a database update runs. Any string is accepted, including null.
     */
    public static void setFoodServiceHost(String _s) {
        DataHosts.AkamaiFoodServiceHost = _s;
    }

    public static String getFoodServiceHost() {
        return DataHosts.AkamaiFoodServiceHost;
    }

    public static void setRSSServiceHost(String _s) {
        DataHosts.RSSServiceHost = _s;
    }

    public static String getRSSServiceHost() {
        return DataHosts.RSSServiceHost;
    }
}
