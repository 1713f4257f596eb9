// Stand-in for the meeting SDK's chat client (not rebuilt): the thread screen's listener that its alerts
// are handed.
package us.zoom.proguard;

public interface ThreadsListener {
}
