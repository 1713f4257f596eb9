// Stand-in for Toro (im.ene.toro, not served): a RecyclerView whose view holders that are ToroPlayers are asked to
// play or pause by what is on screen. When the list settles (idle after a scroll, or laid out), the players that
// want to play go through the PlayerSelector; the chosen ones are initialized (from their saved state) and played,
// the others paused. A player leaving the screen saves its state and is released.
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import im.ene.toro.CacheManager;
import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

public class Container extends RecyclerView {

    public interface Filter {
        boolean accept(@NonNull ToroPlayer player);
    }

    private PlayerSelector playerSelector = PlayerSelector.DEFAULT;
    private CacheManager cacheManager;
    private final Map<Object, PlaybackInfo> playbackInfos = new HashMap<>();
    private final List<ToroPlayer> initialized = new ArrayList<>();

    public Container(@NonNull Context context) {
        this(context, null);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerSelector(@Nullable PlayerSelector playerSelector) {
        this.playerSelector = playerSelector == null ? PlayerSelector.NONE : playerSelector;
        selectPlayers();
    }

    public void setCacheManager(@Nullable CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    private Object keyOf(int order) {
        Object key = cacheManager == null ? null : cacheManager.getKeyForOrder(order);
        return key == null ? order : key;
    }

    public void savePlaybackInfo(int order, @Nullable PlaybackInfo playbackInfo) {
        if (order >= 0) {
            playbackInfos.put(keyOf(order), playbackInfo);
        }
    }

    @NonNull
    public PlaybackInfo getPlaybackInfo(int order) {
        PlaybackInfo info = playbackInfos.get(keyOf(order));
        return info == null ? new PlaybackInfo() : info;
    }

    /** The players on screen that the filter accepts, in their order. */
    @NonNull
    public List<ToroPlayer> filterBy(@NonNull Filter filter) {
        List<ToroPlayer> players = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder instanceof ToroPlayer && filter.accept((ToroPlayer) holder)) {
                players.add((ToroPlayer) holder);
            }
        }
        return players;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            selectPlayers();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollState() == SCROLL_STATE_IDLE) {
            selectPlayers();
        }
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer && initialized.remove(holder)) {
            ToroPlayer player = (ToroPlayer) holder;
            savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
            player.pause();
            player.release();
        }
    }

    private void selectPlayers() {
        // Candidates come in child-view order and are not sorted by getPlayerOrder as Toro sorts
        // them. So DEFAULT plays the first attached child that wants to play, not the one with the
        // lowest order.
        List<ToroPlayer> candidates = filterBy(ToroPlayer::wantsToPlay);
        Collection<ToroPlayer> chosen = playerSelector.select(this, candidates);
        for (ToroPlayer player : filterBy(p -> true)) {
            if (!chosen.contains(player) && player.isPlaying()) {
                savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
                player.pause();
            }
        }
        for (ToroPlayer player : chosen) {
            if (!initialized.contains(player)) {
                player.initialize(this, getPlaybackInfo(player.getPlayerOrder()));
                initialized.add(player);
            }
            if (!player.isPlaying()) {
                player.play();
            }
        }
        for (ToroPlayer player : filterBy(p -> true)) {
            player.onSettled(this);
        }
    }
}
