// Stand-in for Toro (im.ene.toro, not served): picks which of a Container's players may play.
package im.ene.toro;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import im.ene.toro.widget.Container;

public interface PlayerSelector {

    Collection<ToroPlayer> select(Container container, List<ToroPlayer> items);

    /** The first player that wants to play. */
    PlayerSelector DEFAULT = (container, items) ->
            items.isEmpty() ? Collections.emptyList() : Collections.singletonList(items.get(0));

    /** No player plays. */
    PlayerSelector NONE = (container, items) -> Collections.emptyList();
}
