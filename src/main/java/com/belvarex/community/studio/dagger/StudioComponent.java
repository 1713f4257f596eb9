/*
 * Lists the member-injection entry points for a video-roll adapter, a video-roll reply activity
 * and a standalone video activity.
 */
package com.belvarex.community.studio.dagger;

import com.belvarex.community.studio.standaloneplayer.ConnectVideoActivity;
import com.belvarex.community.studio.videoroll.VideoRollAdapter;
import com.belvarex.community.studio.videoroll.VideoRollReplyActivity;

public interface StudioComponent {
   void inject(VideoRollAdapter adapterImpl);
   void inject(VideoRollReplyActivity videoRollReplyActivity);

   void inject(ConnectVideoActivity connectVideoActivity);
}
