/*
 * Binds a mini-post card layout to a MiniPostCardModel: the root CardView's minimum height, id,
 * click handler and content description, two images and five text views. setViewModel and the
 * change callbacks from the model's nine ObservableFields only set bits in a shared dirty mask and
 * request a rebind. executeBindings later takes and clears that mask under the instance lock and
 * reapplies only the views whose bits are set. Every field's bit is checked together with 0x200
 * (new model) and 0x400 (invalidate all), so replacing the model refreshes every view and moves
 * the change listeners to the new model's fields.
 */
package com.belvarex.foundation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvarex.foundation.BR;
import com.belvarex.foundation.R;
import com.belvarex.foundation.cards.CardModel;
import com.belvarex.foundation.cards.MiniPostCardModel;
import com.belvarex.foundation.ui.widget.BindingAdaptersKt;

/**
 * Fields avatar, content, likesCount, postImage, replyCount, tagline and username are inherited
 * from MiniPostBinding. mboundView0 is the root card, which that base class does not expose.
 */
public class MiniPostBindingImpl extends MiniPostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression. The two icons land in slots 8 and 9, after the bound views in slots 0 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The icons are only looked up here so they can be handed to the base constructor;
        // executeBindings never writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.likes_icon, 8);
        sViewsWithIds.put(R.id.reply_icon, 9);
    }
    // views
    @NonNull
    private final CardView mboundView0;
    // variables
    private MiniPostBindingImpl.OnClickListenerImpl mViewModelOnCardTappedAndroidViewViewOnClickListener;

    /**
     * The slot count 10 must cover every index used below: bound views 0 to 7 plus the two icons
     * at 8 and 9.
     */
    public MiniPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The argument 9 is the number of observable registrations, one per local field id 0 to 8 used
     * by updateRegistration and onFieldChange.
     */
    private MiniPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[8]
            , (ImageView) bindings[1]
            , (TextView) bindings[7]
            , (ImageView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clearing the tags that mapBindings used to find each view leaves the views free for
        // other tag uses. The icons are skipped because they carry no binding tag.
        this.avatar.setTag(null);
        this.content.setTag(null);
        this.likesCount.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.postImage.setTag(null);
        this.replyCount.setTag(null);
        this.tagline.setTag(null);
        this.username.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Without this, the first pass would see no dirty bits and leave every view unbound.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 avatarUrl, 0x2 username, 0x4 replyCount, 0x8 imageUrl, 0x10
     * taglineVisibility, 0x20 contentDescription, 0x40 tagline, 0x80 likeCount and 0x100 content
     * (bit n matches local field id n), then 0x200 for viewModel. 0x400 is set alone here because
     * every mask in executeBindings includes it, so this one bit forces a full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Read under the same lock that executeBindings uses to clear the mask. A nonzero mask means
     * some view still awaits its update.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false without touching state. A value of
     * the wrong type for viewModel fails with a ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MiniPostCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed. The next pass then drops all field listeners, hands null values to
     * the adapters and removes the click listener.
     */
    public void setViewModel(@Nullable MiniPostCardModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 appears in every branch mask, so the next pass rereads all nine fields and
            // the card's id, type and listener.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Binding is deferred; views change only when the scheduled executeBindings runs, not
        // during this call.
        super.requestRebind();
    }

    /**
     * localFieldId is the index given to updateRegistration in executeBindings, so the switch
     * cases must stay in step with those calls. Returning true tells the caller that a rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvatarUrlField((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelUsernameField((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelReplyCountField((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelImageUrlField((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelTaglineVisibilityField((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelContentDescriptionField((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelTaglineField((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelLikeCountField((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelContentField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, the id reported when the field's whole value changes, marks bit 0x1. Any other
     * field id is ignored and returns false. The eight handlers below follow the same pattern,
     * each with its own bit.
     */
    private boolean onChangeViewModelAvatarUrlField(ObservableField<String> ViewModelAvatarUrlField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsernameField(ObservableField<String> ViewModelUsernameField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReplyCountField(ObservableField<String> ViewModelReplyCountField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageUrlField(ObservableField<String> ViewModelImageUrlField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTaglineVisibilityField(ObservableField<Integer> ViewModelTaglineVisibilityField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentDescriptionField(ObservableField<String> ViewModelContentDescriptionField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTaglineField(ObservableField<String> ViewModelTaglineField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLikeCountField(ObservableField<String> ViewModelLikeCountField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentField(ObservableField<String> ViewModelContentField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a new username alone leaves mask 0x2. Only the 0x602 read block and the username
     * setText run, so the other eight views are left untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed in one locked step. A change that arrives while views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String ViewModelAvatarUrlFieldGet = null;
        String ViewModelContentFieldGet = null;
        int ViewModelMinHeight = 0;
        int ViewModelId = 0;
        String ViewModelContentDescriptionFieldGet = null;
        String ViewModelLikeCountFieldGet = null;
        String ViewModelImageUrlFieldGet = null;
        String ViewModelTaglineFieldGet = null;
        MiniPostCardModel viewModel = mViewModel;
        ObservableField<String> ViewModelUsernameField = null;
        CardModel.CardType ViewModelCardType = null;
        View.OnClickListener viewModelOnCardTappedAndroidViewViewOnClickListener = null;
        String ViewModelUsernameFieldGet = null;
        Integer ViewModelTaglineVisibilityFieldGetBoxed = null;
        int ViewModelTaglineVisibilityFieldGet = 0;
        String ViewModelReplyCountFieldGet = null;
        ObservableField<String> ViewModelAvatarUrlField = null;
        ObservableField<String> ViewModelContentDescriptionField = null;
        ObservableField<String> ViewModelImageUrlField = null;
        ObservableField<String> ViewModelTaglineField = null;
        ObservableField<String> ViewModelLikeCountField = null;
        ObservableField<String> ViewModelReplyCountField = null;
        ObservableField<Integer> ViewModelTaglineVisibilityField = null;
        ObservableField<String> ViewModelContentField = null;

        // 0x7ff is the union of all eleven bits; if none is set, every read is skipped.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 is avatarUrl, viewModel or invalidate-all. The field object is fetched again
            // in case the model now holds a different one.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarUrlField
                        ViewModelAvatarUrlField = viewModel.getAvatarUrlField();
                    }
                    // Registering slot 0 replaces any listener left on an earlier avatarUrl field,
                    // so that field's later changes no longer reach this binding. Passing null,
                    // when the model is null, just drops the old registration.
                    updateRegistration(0, ViewModelAvatarUrlField);


                    if (ViewModelAvatarUrlField != null) {
                        // read viewModel.avatarUrlField.get()
                        ViewModelAvatarUrlFieldGet = ViewModelAvatarUrlField.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.usernameField
                        ViewModelUsernameField = viewModel.getUsernameField();
                    }
                    updateRegistration(1, ViewModelUsernameField);


                    if (ViewModelUsernameField != null) {
                        // read viewModel.usernameField.get()
                        ViewModelUsernameFieldGet = ViewModelUsernameField.get();
                    }
            }
            // The id, card type and click listener are not observable, so only a new model or
            // invalidate-all (0x600) refreshes them. A field bit alone never touches the card's
            // height, id or listener.
            if ((dirtyFlags & 0x600L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.id
                        ViewModelId = viewModel.getId();
                        // read viewModel.cardType
                        ViewModelCardType = viewModel.getCardType();


                        // With no card type, the minimum height stays at its default of 0.
                        if (ViewModelCardType != null) {
                            // read viewModel.cardType.cardMinHeight
                            ViewModelMinHeight = ViewModelCardType.getCardMinHeight();
                        }
                    }


                if((dirtyFlags & 0x600L) != 0) {
                    // One listener object is reused across models and only retargeted. setValue
                    // returns null for a null model, and that null is later set as the click
                    // listener.
                    if(viewModel != null) {
                        // read ViewModelOnCardTappedAndroidViewViewOnClickListener
                        viewModelOnCardTappedAndroidViewViewOnClickListener = ((mViewModelOnCardTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnCardTappedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnCardTappedAndroidViewViewOnClickListener).setValue(viewModel);
                    }
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.replyCountField
                        ViewModelReplyCountField = viewModel.getReplyCountField();
                    }
                    updateRegistration(2, ViewModelReplyCountField);


                    if (ViewModelReplyCountField != null) {
                        // read viewModel.replyCountField.get()
                        ViewModelReplyCountFieldGet = ViewModelReplyCountField.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrlField
                        ViewModelImageUrlField = viewModel.getImageUrlField();
                    }
                    updateRegistration(3, ViewModelImageUrlField);


                    if (ViewModelImageUrlField != null) {
                        // read viewModel.imageUrlField.get()
                        ViewModelImageUrlFieldGet = ViewModelImageUrlField.get();
                    }
            }
            // The Integer read below is unboxed by safeUnbox, which turns null, from a missing
            // model or field, into 0. On a View, 0 means VISIBLE.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.taglineVisibilityField
                        ViewModelTaglineVisibilityField = viewModel.getTaglineVisibilityField();
                    }
                    updateRegistration(4, ViewModelTaglineVisibilityField);


                    if (ViewModelTaglineVisibilityField != null) {
                        // read viewModel.taglineVisibilityField.get()
                        ViewModelTaglineVisibilityFieldGetBoxed = ViewModelTaglineVisibilityField.get();
                    }
                // read ViewDataBinding.safeUnbox(viewModel.taglineVisibilityField.get())
                ViewModelTaglineVisibilityFieldGet = ViewDataBinding.safeUnbox(ViewModelTaglineVisibilityFieldGetBoxed);
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentDescriptionField
                        ViewModelContentDescriptionField = viewModel.getContentDescriptionField();
                    }
                    updateRegistration(5, ViewModelContentDescriptionField);


                    if (ViewModelContentDescriptionField != null) {
                        // read viewModel.contentDescriptionField.get()
                        ViewModelContentDescriptionFieldGet = ViewModelContentDescriptionField.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.taglineField
                        ViewModelTaglineField = viewModel.getTaglineField();
                    }
                    updateRegistration(6, ViewModelTaglineField);


                    if (ViewModelTaglineField != null) {
                        // read viewModel.taglineField.get()
                        ViewModelTaglineFieldGet = ViewModelTaglineField.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.likeCountField
                        ViewModelLikeCountField = viewModel.getLikeCountField();
                    }
                    updateRegistration(7, ViewModelLikeCountField);


                    if (ViewModelLikeCountField != null) {
                        // read viewModel.likeCountField.get()
                        ViewModelLikeCountFieldGet = ViewModelLikeCountField.get();
                    }
            }
            // 0x700 is content (0x100) plus viewModel (0x200) plus invalidate-all (0x400).
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentField
                        ViewModelContentField = viewModel.getContentField();
                    }
                    updateRegistration(8, ViewModelContentField);


                    if (ViewModelContentField != null) {
                        // read viewModel.contentField.get()
                        ViewModelContentFieldGet = ViewModelContentField.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x601L) != 0) {
            // api target 1

            BindingAdaptersKt.setImageUrl(this.avatar, ViewModelAvatarUrlFieldGet, true, null, null);
        }
        // Each write block repeats its read block's mask, so a view is set only when its value was
        // just read. Values not read in this pass keep their null or 0 defaults and are never
        // applied.
        if ((dirtyFlags & 0x700L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.content, ViewModelContentFieldGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.likesCount, ViewModelLikeCountFieldGet);
        }
        // Height, listener and view id are applied together because they share the same 0x600
        // trigger.
        if ((dirtyFlags & 0x600L) != 0) {
            // api target 1

            BindingAdaptersKt.setMinHeight(this.mboundView0, ViewModelMinHeight);
            this.mboundView0.setOnClickListener(viewModelOnCardTappedAndroidViewViewOnClickListener);
            BindingAdaptersKt.setViewId(this.mboundView0, ViewModelId);
        }
        // The content description is written only when the build SDK reported by getBuildSdkInt is
        // at least 4; on older levels the card keeps its existing description.
        if ((dirtyFlags & 0x620L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(ViewModelContentDescriptionFieldGet);
            }
        }
        // Same adapter as the avatar image; the two calls differ only in the third argument, true
        // for the avatar and false here.
        if ((dirtyFlags & 0x608L) != 0) {
            // api target 1

            BindingAdaptersKt.setImageUrl(this.postImage, ViewModelImageUrlFieldGet, false, null, null);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.replyCount, ViewModelReplyCountFieldGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tagline, ViewModelTaglineFieldGet);
        }
        // On a mask such as 0x10, this writes the visibility value that was just unboxed, or 0 if
        // it was null.
        if ((dirtyFlags & 0x610L) != 0) {
            // api target 1

            this.tagline.setVisibility(ViewModelTaglineVisibilityFieldGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.username, ViewModelUsernameFieldGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The model that receives taps; it is replaced in place on each rebind that carries a new
         * model.
         */
        private MiniPostCardModel value;
        public OnClickListenerImpl setValue(MiniPostCardModel value) {
            this.value = value;
            // Returning null instead of this for a null model lets the caller clear the card's
            // click listener in one expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the tapped view through to the model's onCardTapped.
            this.value.onCardTapped(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
