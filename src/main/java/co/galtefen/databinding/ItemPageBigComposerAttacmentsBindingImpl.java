/*
 * Binds six variables (a dark-mode switch, a files-added switch and four click listeners) onto the
 * views of an attachment picker layout. Each setter stores its value, sets one bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the object lock,
 * then touches only the views whose bits are set. The dark-mode bit picks colors and drawables for
 * the icons, texts, divider and five container backgrounds, while the files-added bit flips which
 * of two view groups is shown. The constructor must end with invalidateAll so that the first pass
 * writes every view.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.view.AttachmentWidget;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Concrete binding for the attachments layout; most views come through the superclass fields,
 * while the six containers that only this class touches are kept in the private mboundView fields.
 */
public class ItemPageBigComposerAttacmentsBindingImpl extends ItemPageBigComposerAttacmentsBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id that executeBindings never updates are found through this table, which
        // places them in slots 16 and 17 of the 18-slot array the private constructor unpacks.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.big_composer_attachments_layout, 16);
        sViewsWithIds.put(R.id.big_composer_attachment_widget, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Containers located only through mapBindings; they get background tints, click listeners or
     * visibility in executeBindings but have no public field.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final RelativeLayout mboundView13;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView7;

    /**
     * Collects 18 views under root into an array at fixed indices and hands it to the private
     * constructor; the two id-only views land at indices 16 and 17 via sViewsWithIds.
     */
    public ItemPageBigComposerAttacmentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemPageBigComposerAttacmentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields and the views at fixed indices in the order the
        // superclass constructor expects; index 0 is the root container, kept below as
        // mboundView0.
        super(bindingComponent, root, 0
            , (AttachmentWidget) bindings[17]
            , (ImageView) bindings[14]
            , (ImageView) bindings[8]
            , (AbsTextView) bindings[9]
            , (LinearLayout) bindings[16]
            , (ImageView) bindings[10]
            , (AbsTextView) bindings[11]
            , (ImageView) bindings[5]
            , (AbsTextView) bindings[6]
            , (ImageView) bindings[2]
            , (AbsTextView) bindings[3]
            , (View) bindings[15]
            );
        // Clears the tag that mapBindings read on each bound view; the root is handled separately
        // by setRootTag.
        this.bigComposerAttachmentsClearBtn.setTag(null);
        this.bigComposerAttachmentsFiles.setTag(null);
        this.bigComposerAttachmentsFilesText.setTag(null);
        this.bigComposerAttachmentsNotAddFilesIco.setTag(null);
        this.bigComposerAttachmentsNotAddFilesText.setTag(null);
        this.bigComposerAttachmentsPhotos.setTag(null);
        this.bigComposerAttachmentsPhotosText.setTag(null);
        this.bigComposerAttachmentsTakePhoto.setTag(null);
        this.bigComposerAttachmentsTakePhotoText.setTag(null);
        this.divider.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then replaces the
        // all-ones initial mask with flag 6 alone, which every test in executeBindings includes,
        // so the first pass sets every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the mask: 0x40 alone suffices because each test in
                // executeBindings (0x41, 0x42, 0x44, 0x48, 0x50, 0x60) contains it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; this layout has no nested bindings
            // that would also need asking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (244 == variableId) {
            setOnCancelAddFilesClickListener((View.OnClickListener) variable);
        }
        else if (257 == variableId) {
            setOnTakePhotoClickListener((View.OnClickListener) variable);
        }
        else if (155 == variableId) {
            setIsAddedFiles((boolean) variable);
        }
        else if (250 == variableId) {
            setOnFilesClickListener((View.OnClickListener) variable);
        }
        else if (255 == variableId) {
            setOnPhotosClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        // Each setter stores the value before setting its bit, so a pass that sees the bit also
        // reads the new value; flag 0 makes the next pass recompute every color and drawable.
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setOnCancelAddFilesClickListener(@Nullable View.OnClickListener OnCancelAddFilesClickListener) {
        // A null listener is accepted; executeBindings hands it straight to setOnClickListener,
        // which removes the clear button's handler.
        this.mOnCancelAddFilesClickListener = OnCancelAddFilesClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(244);
        super.requestRebind();
    }
    @Override
    public void setOnTakePhotoClickListener(@Nullable View.OnClickListener OnTakePhotoClickListener) {
        this.mOnTakePhotoClickListener = OnTakePhotoClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }
    @Override
    public void setIsAddedFiles(boolean IsAddedFiles) {
        // Flag 3 reaches only the visibility block (mask 0x48): setIsAddedFiles(true) alone leaves
        // mDirtyFlags at 0x8, so the next pass hides the not-added icon and text, shows
        // mboundView12, and leaves colors and listeners untouched.
        this.mIsAddedFiles = IsAddedFiles;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    @Override
    public void setOnFilesClickListener(@Nullable View.OnClickListener OnFilesClickListener) {
        this.mOnFilesClickListener = OnFilesClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    @Override
    public void setOnPhotosClickListener(@Nullable View.OnClickListener OnPhotosClickListener) {
        this.mOnPhotosClickListener = OnPhotosClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(255);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and zero the mask in one locked step, so a setter that runs during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the snapshot, so each value is at least as new as the bit that
        // triggered this pass.
        boolean darkModeEnable = mDarkModeEnable;
        View.OnClickListener onCancelAddFilesClickListener = mOnCancelAddFilesClickListener;
        View.OnClickListener onTakePhotoClickListener = mOnTakePhotoClickListener;
        boolean isAddedFiles = mIsAddedFiles;
        View.OnClickListener onFilesClickListener = mOnFilesClickListener;
        View.OnClickListener onPhotosClickListener = mOnPhotosClickListener;
        // These defaults never reach a view: each value is computed under the same mask that
        // guards the block writing it, so when the computation is skipped the write is skipped
        // too.
        int darkModeEnableMboundView12Color = 0;
        int darkModeEnableBigComposerAttachmentsPhotosTextColor = 0;
        int darkModeEnableMboundView7Color = 0;
        int darkModeEnableBigComposerAttachmentsFilesTextColor = 0;
        int darkModeEnableMboundView4Color = 0;
        int darkModeEnableMboundView13Color = 0;
        int darkModeEnableBigComposerAttachmentsNotAddFilesTextColor = 0;
        Drawable darkModeEnableBigComposerAttachmentsPhotosDrawable = null;
        Drawable darkModeEnableBigComposerAttachmentsTakePhotoDrawable = null;
        int darkModeEnableBigComposerAttachmentsTakePhotoTextColor = 0;
        Drawable darkModeEnableBigComposerAttachmentsFilesDrawable = null;
        int darkModeEnableMboundView1Color = 0;
        int isAddedFilesGONEVISIBLE = 0;
        int isAddedFilesVISIBLEGONE = 0;

        // Flag 0 or flag 6 recomputes every theme-dependent value, choosing the dark or light
        // resource for each view through getColorFromResource or AppCompatResources.getDrawable
        // with that view's own context.
        if ((dirtyFlags & 0x41L) != 0) {
            if((dirtyFlags & 0x41L) != 0) {
                if(darkModeEnable) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x800000000L;
                }
            }


            // The tile backgrounds mboundView1, mboundView4 and mboundView7 use the dark
            // back-button color or white, while mboundView12 and mboundView13 use the dark
            // form-field color or white; all texts share one dark and one light text color.
            darkModeEnableMboundView12Color = ((darkModeEnable) ? (getColorFromResource(mboundView12, R.color.form_fields_color_dark)) : (getColorFromResource(mboundView12, R.color.white)));
            darkModeEnableBigComposerAttachmentsPhotosTextColor = ((darkModeEnable) ? (getColorFromResource(bigComposerAttachmentsPhotosText, R.color.attachment_scr_dark_mode_text_color)) : (getColorFromResource(bigComposerAttachmentsPhotosText, R.color.attachment_scr_light_mode_text_color)));
            darkModeEnableMboundView7Color = ((darkModeEnable) ? (getColorFromResource(mboundView7, R.color.attachment_scr_dark_mode_back_btn_color)) : (getColorFromResource(mboundView7, R.color.white)));
            darkModeEnableBigComposerAttachmentsFilesTextColor = ((darkModeEnable) ? (getColorFromResource(bigComposerAttachmentsFilesText, R.color.attachment_scr_dark_mode_text_color)) : (getColorFromResource(bigComposerAttachmentsFilesText, R.color.attachment_scr_light_mode_text_color)));
            darkModeEnableMboundView4Color = ((darkModeEnable) ? (getColorFromResource(mboundView4, R.color.attachment_scr_dark_mode_back_btn_color)) : (getColorFromResource(mboundView4, R.color.white)));
            darkModeEnableMboundView13Color = ((darkModeEnable) ? (getColorFromResource(mboundView13, R.color.form_fields_color_dark)) : (getColorFromResource(mboundView13, R.color.white)));
            darkModeEnableBigComposerAttachmentsNotAddFilesTextColor = ((darkModeEnable) ? (getColorFromResource(bigComposerAttachmentsNotAddFilesText, R.color.attachment_scr_dark_mode_text_color)) : (getColorFromResource(bigComposerAttachmentsNotAddFilesText, R.color.attachment_scr_light_mode_text_color)));
            darkModeEnableBigComposerAttachmentsPhotosDrawable = ((darkModeEnable) ? (AppCompatResources.getDrawable(bigComposerAttachmentsPhotos.getContext(), R.drawable.ic_photos_dark)) : (AppCompatResources.getDrawable(bigComposerAttachmentsPhotos.getContext(), R.drawable.ic_photos)));
            darkModeEnableBigComposerAttachmentsTakePhotoDrawable = ((darkModeEnable) ? (AppCompatResources.getDrawable(bigComposerAttachmentsTakePhoto.getContext(), R.drawable.ic_photo_camera_20dp_dark)) : (AppCompatResources.getDrawable(bigComposerAttachmentsTakePhoto.getContext(), R.drawable.ic_photo_camera_20dp)));
            darkModeEnableBigComposerAttachmentsTakePhotoTextColor = ((darkModeEnable) ? (getColorFromResource(bigComposerAttachmentsTakePhotoText, R.color.attachment_scr_dark_mode_text_color)) : (getColorFromResource(bigComposerAttachmentsTakePhotoText, R.color.attachment_scr_light_mode_text_color)));
            darkModeEnableBigComposerAttachmentsFilesDrawable = ((darkModeEnable) ? (AppCompatResources.getDrawable(bigComposerAttachmentsFiles.getContext(), R.drawable.ic_files_dark)) : (AppCompatResources.getDrawable(bigComposerAttachmentsFiles.getContext(), R.drawable.ic_files)));
            darkModeEnableMboundView1Color = ((darkModeEnable) ? (getColorFromResource(mboundView1, R.color.attachment_scr_dark_mode_back_btn_color)) : (getColorFromResource(mboundView1, R.color.white)));
        }

        // Flag 3 or flag 6 derives two opposite visibilities: isAddedFiles true gives GONE for the
        // first and VISIBLE for the second, false gives the reverse.
        if ((dirtyFlags & 0x48L) != 0) {
                    // read isAddedFiles ? View.GONE : View.VISIBLE
                    isAddedFilesGONEVISIBLE = ((isAddedFiles) ? (View.GONE) : (View.VISIBLE));
                // read isAddedFiles ? View.VISIBLE : View.GONE
                isAddedFilesVISIBLEGONE = ((isAddedFiles) ? (View.VISIBLE) : (View.GONE));
            if((dirtyFlags & 0x48L) != 0) {
                if(isAddedFiles) {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                }
            }
        }

        // Each listener has its own bit, so replacing one listener rebinds only its view; for
        // example flag 1 alone (0x2) matches 0x42 here and no other listener test.
        if ((dirtyFlags & 0x42L) != 0) {
            this.bigComposerAttachmentsClearBtn.setOnClickListener(onCancelAddFilesClickListener);
        }
        // All theme values are written together; the divider tint is resolved inline from the dark
        // or light divider color rather than held in a local.
        if ((dirtyFlags & 0x41L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.bigComposerAttachmentsFiles, darkModeEnableBigComposerAttachmentsFilesDrawable);
            BindingAdapters.setTextColor(this.bigComposerAttachmentsFilesText, darkModeEnableBigComposerAttachmentsFilesTextColor);
            BindingAdapters.setTextColor(this.bigComposerAttachmentsNotAddFilesText, darkModeEnableBigComposerAttachmentsNotAddFilesTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.bigComposerAttachmentsPhotos, darkModeEnableBigComposerAttachmentsPhotosDrawable);
            BindingAdapters.setTextColor(this.bigComposerAttachmentsPhotosText, darkModeEnableBigComposerAttachmentsPhotosTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.bigComposerAttachmentsTakePhoto, darkModeEnableBigComposerAttachmentsTakePhotoDrawable);
            BindingAdapters.setTextColor(this.bigComposerAttachmentsTakePhotoText, darkModeEnableBigComposerAttachmentsTakePhotoTextColor);
            BindingAdapters.setTintBg(this.divider, darkModeEnable ? getColorFromResource(divider, R.color.divider_dark) : getColorFromResource(divider, R.color.divider_light));
            BindingAdapters.setTintBg(this.mboundView1, darkModeEnableMboundView1Color);
            BindingAdapters.setTintBg(this.mboundView12, darkModeEnableMboundView12Color);
            BindingAdapters.setTintBg(this.mboundView13, darkModeEnableMboundView13Color);
            BindingAdapters.setTintBg(this.mboundView4, darkModeEnableMboundView4Color);
            BindingAdapters.setTintBg(this.mboundView7, darkModeEnableMboundView7Color);
        }
        // The not-added icon and text are shown exactly when mboundView12 is hidden, so only one
        // of the two states is visible at a time.
        if ((dirtyFlags & 0x48L) != 0) {
            this.bigComposerAttachmentsNotAddFilesIco.setVisibility(isAddedFilesGONEVISIBLE);
            this.bigComposerAttachmentsNotAddFilesText.setVisibility(isAddedFilesGONEVISIBLE);
            this.mboundView12.setVisibility(isAddedFilesVISIBLEGONE);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Flag 2 drives mboundView1, flag 5 drives mboundView4 and flag 4 drives mboundView7;
            // the listeners are set on these containers.
            this.mboundView1.setOnClickListener(onTakePhotoClickListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.mboundView4.setOnClickListener(onPhotosClickListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView7.setOnClickListener(onFilesClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): darkModeEnable
        flag 1 (0x2L): onCancelAddFilesClickListener
        flag 2 (0x4L): onTakePhotoClickListener
        flag 3 (0x8L): isAddedFiles
        flag 4 (0x10L): onFilesClickListener
        flag 5 (0x20L): onPhotosClickListener
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
