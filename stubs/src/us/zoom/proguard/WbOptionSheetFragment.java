// Stand-in for the meeting SDK's web whiteboard option sheet (a host that is not rebuilt), written
// from its callers: a dialog with its cancel button, which closes it.
package us.zoom.proguard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import us.zoom.videomeetings.R;

public class WbOptionSheetFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Button cancel = new Button(inflater.getContext());
        cancel.setId(R.id.btnCancel);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        return cancel;
    }
}
