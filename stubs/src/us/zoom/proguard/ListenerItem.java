// Stand-in for the meeting SDK's listener marker (its native modules are a host that is not rebuilt):
// every listener that a native listener UI keeps is one.
package us.zoom.proguard;

public interface ListenerItem {
}
