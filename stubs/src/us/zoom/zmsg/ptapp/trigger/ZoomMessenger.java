// Stand-in for the meeting SDK's native chat messenger (ZoomMessenger), written from its callers.
// There is no native messenger or chat server here, so it never has a connection.
package us.zoom.zmsg.ptapp.trigger;

public class ZoomMessenger {

    private boolean connectionGood;

    public boolean isConnectionGood() {
        return connectionGood;
    }
}
