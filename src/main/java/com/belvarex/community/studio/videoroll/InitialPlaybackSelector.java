/*
 * Chooses which video players may play when autoplay is off, limiting playback to players whose
 * order is 1.
 */
package com.belvarex.community.studio.videoroll;

import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;
import im.ene.toro.widget.Container;

import java.util.Collection;
import java.util.List;

class InitialPlaybackSelector implements PlayerSelector {

    final ConnectVideosFragment fragment;

    InitialPlaybackSelector(final ConnectVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Collection<ToroPlayer> select(Container container, List<ToroPlayer> items) {
        // Until initialPlayed() is true any willing order-1 player qualifies; afterwards only one
        // already playing keeps playing.
        return container.filterBy(player -> (!fragment.videosListAdapter.initialPlayed() || player.isPlaying()) && player.wantsToPlay() && player.getPlayerOrder() == 1);
    }
}
