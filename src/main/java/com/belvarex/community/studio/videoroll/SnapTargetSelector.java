/*
 * Chooses which video players may play when autoplay is on: only the player the snap helper
 * reports as its snap target.
 */
package com.belvarex.community.studio.videoroll;

import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;
import im.ene.toro.widget.Container;

import java.util.Collection;
import java.util.List;

class SnapTargetSelector implements PlayerSelector {

    final ConnectVideosFragment fragment;

    SnapTargetSelector(final ConnectVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Collection<ToroPlayer> select(Container container, List<ToroPlayer> items) {
        // Both conditions must hold, so a snapped player that does not want to play is not
        // selected.
        return container.filterBy(player -> fragment.snapHelper.playerIsSnapTarget(container.getLayoutManager(), player) && player.wantsToPlay());
    }
}
