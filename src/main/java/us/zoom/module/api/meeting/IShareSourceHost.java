/*
 * Share-source service that shows a new-share tip for a source, reports picture-in-picture and
 * annotation mode, and refreshes an activity's multi-share label.
 */
package us.zoom.module.api.meeting;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.template.IZmService;

public interface IShareSourceHost extends IZmService {
    void showNewNoramalShareTip(FragmentActivity activity, @NonNull String source);
    boolean isPip(FragmentActivity activity);
    void refreshMultiShareLabel(FragmentActivity activity);
    boolean isInAnnotationMode();
}
