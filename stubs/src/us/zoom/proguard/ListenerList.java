// Stand-in for the meeting SDK's listener list (its native modules are a host that is not rebuilt): the
// listeners of a native listener UI, each once, in the order they were added.
package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerList {

    private final CopyOnWriteArrayList<ListenerItem> items = new CopyOnWriteArrayList<>();

    public void add(@NonNull ListenerItem item) {
        items.addIfAbsent(item);
    }

    public void remove(@NonNull ListenerItem item) {
        items.remove(item);
    }

    /** A copy of the listeners, so a listener may add or remove listeners while it is told. */
    @NonNull
    public ListenerItem[] getAll() {
        return items.toArray(new ListenerItem[0]);
    }
}
