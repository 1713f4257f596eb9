// Stand-in for the meeting SDK's chat client (not rebuilt): a thread screen's unread alert, a plain text
// view naming it.
package us.zoom.proguard;

import android.widget.TextView;

import androidx.annotation.NonNull;

import us.zoom.zmsg.view.threadsview.AlertType;
import us.zoom.zmsg.view.threadsview.AlertView;

public class UnreadAlertView extends AlertView<TextView> {

    public UnreadAlertView(@NonNull ViewContext viewContext) {
        super(viewContext);
    }

    @Override
    protected TextView createView() {
        TextView view = new TextView(getViewContext().getViewGroup().getContext());
        view.setText(getAlertType().name());
        return view;
    }

    @NonNull
    @Override
    public AlertType getAlertType() {
        return AlertType.UNREAD;
    }
}
