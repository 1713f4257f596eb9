// Stand-in for the Zapp engine's start page types (the meeting SDK's Zapp engine, a host that is not
// rebuilt), written from its callers: the page a Zapp screen opens on.
package us.zoom.zapp.data;

public enum ZappStartPageType {
    LAUNCHER_PAGE, APP_PAGE, INVITED_APP_PAGE
}
