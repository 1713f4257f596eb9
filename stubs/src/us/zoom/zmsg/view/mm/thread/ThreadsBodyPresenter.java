// Stand-in for the meeting SDK's chat client (not rebuilt): the presenter of a thread screen's body, of
// which the thread alerts are handed the type only.
package us.zoom.zmsg.view.mm.thread;

public class ThreadsBodyPresenter<V> {
}
