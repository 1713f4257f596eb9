// Stand-in for Toro (im.ene.toro, a RecyclerView video-autoplay library that no registry serves): the player a
// Container asks to play or pause. Only the members the community streams and the studio's video roll call.
package im.ene.toro;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public interface ToroPlayer {

    @NonNull View getPlayerView();

    @NonNull PlaybackInfo getCurrentPlaybackInfo();

    void initialize(@NonNull Container container, @Nullable PlaybackInfo playbackInfo);

    void play();

    void pause();

    boolean isPlaying();

    void release();

    boolean wantsToPlay();

    int getPlayerOrder();

    void onSettled(Container container);

    interface EventListener {
        void onBuffering();

        void onPlaying();

        void onPaused();

        void onCompleted();
    }
}
