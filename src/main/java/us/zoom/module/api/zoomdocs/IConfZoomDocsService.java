/*
 * Adds meeting-side docs operations: setting up the module, supplying and recognizing the docs
 * share fragment, querying and stopping docs sharing, showing tip dialogs, returning collaboration
 * info as bytes, and fetching LiveData of a requested class for an activity by view model type.
 */
package us.zoom.module.api.zoomdocs;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

public interface IConfZoomDocsService extends IZoomDocsService{
    void initConfDocsModule();

    @NonNull
    Fragment getZoomDocsShareFragment();

    boolean canNewDocs();

    void stopDocsShare(boolean bEndSubMeeting);

    boolean isSharingPresenter();

    boolean isZoomDocsShareFragment(@NonNull Fragment fragment);

    boolean isSharingDocs();

    boolean isOtherSharingDocs();

    void showDocsShareTipDialog(@NonNull FragmentActivity activity, @NonNull DocsShareDialogType type);

    @NonNull
    byte[] getCollaborationDocsInfo();

    <T> LiveData<T> getLiveData(@NonNull FragmentActivity activity, @NonNull DocsShareViewModelType type, Class<T> clazz);
}
