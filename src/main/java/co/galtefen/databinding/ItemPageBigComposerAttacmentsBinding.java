/*
 * Holds typed references to the views of an attachments panel, bindable state for four click
 * listeners and two flags, and factories that inflate or bind that layout. The views are passed in
 * once through the constructor and kept as final fields. The six bindable values live in protected
 * fields that the getters return directly. Their setters are abstract, so a concrete subclass
 * decides how a new value is stored and how it reaches the views. The factories without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads that
 * take one.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

/**
 * Instances come from the inflate and bind factories below, which cast the library's result for
 * this layout to this type.
 */
public abstract class ItemPageBigComposerAttacmentsBinding extends ViewDataBinding {

    @NonNull
    public final co.galtefen.alsma.presentation.view.AttachmentWidget bigComposerAttachmentWidget;

    @NonNull
    public final android.widget.ImageView bigComposerAttachmentsClearBtn;

    @NonNull
    public final android.widget.ImageView bigComposerAttachmentsFiles;

    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView bigComposerAttachmentsFilesText;

    @NonNull
    public final android.widget.LinearLayout bigComposerAttachmentsLayout;

    @NonNull
    public final android.widget.ImageView bigComposerAttachmentsNotAddFilesIco;

    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView bigComposerAttachmentsNotAddFilesText;

    @NonNull
    public final android.widget.ImageView bigComposerAttachmentsPhotos;

    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView bigComposerAttachmentsPhotosText;

    @NonNull
    public final android.widget.ImageView bigComposerAttachmentsTakePhoto;

    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView bigComposerAttachmentsTakePhotoText;

    @NonNull
    public final android.view.View divider;

    @Bindable
    protected View.OnClickListener mOnTakePhotoClickListener;
    @Bindable
    protected View.OnClickListener mOnPhotosClickListener;
    @Bindable
    protected View.OnClickListener mOnFilesClickListener;
    @Bindable
    protected View.OnClickListener mOnCancelAddFilesClickListener;
    /**
     * getIsAddedFiles returns the Java default of false until a setter stores a value.
     */
    @Bindable
    protected boolean mIsAddedFiles;
    @Bindable
    protected boolean mDarkModeEnable;

    /**
     * The views are taken in the same order the parameters list them. _localFieldCount is passed
     * unchanged to the base class, which sizes its tracking of observable fields with it.
     */
    protected ItemPageBigComposerAttacmentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , co.galtefen.alsma.presentation.view.AttachmentWidget bigComposerAttachmentWidget
        , android.widget.ImageView bigComposerAttachmentsClearBtn
        , android.widget.ImageView bigComposerAttachmentsFiles
        , co.galtefen.alsma.presentation.view.text.AbsTextView bigComposerAttachmentsFilesText
        , android.widget.LinearLayout bigComposerAttachmentsLayout
        , android.widget.ImageView bigComposerAttachmentsNotAddFilesIco
        , co.galtefen.alsma.presentation.view.text.AbsTextView bigComposerAttachmentsNotAddFilesText
        , android.widget.ImageView bigComposerAttachmentsPhotos
        , co.galtefen.alsma.presentation.view.text.AbsTextView bigComposerAttachmentsPhotosText
        , android.widget.ImageView bigComposerAttachmentsTakePhoto
        , co.galtefen.alsma.presentation.view.text.AbsTextView bigComposerAttachmentsTakePhotoText
        , android.view.View divider
    ) {
        // The base class is set up first; the view fields are assigned after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.bigComposerAttachmentWidget = bigComposerAttachmentWidget;
        this.bigComposerAttachmentsClearBtn = bigComposerAttachmentsClearBtn;
        this.bigComposerAttachmentsFiles = bigComposerAttachmentsFiles;
        this.bigComposerAttachmentsFilesText = bigComposerAttachmentsFilesText;
        this.bigComposerAttachmentsLayout = bigComposerAttachmentsLayout;
        this.bigComposerAttachmentsNotAddFilesIco = bigComposerAttachmentsNotAddFilesIco;
        this.bigComposerAttachmentsNotAddFilesText = bigComposerAttachmentsNotAddFilesText;
        this.bigComposerAttachmentsPhotos = bigComposerAttachmentsPhotos;
        this.bigComposerAttachmentsPhotosText = bigComposerAttachmentsPhotosText;
        this.bigComposerAttachmentsTakePhoto = bigComposerAttachmentsTakePhoto;
        this.bigComposerAttachmentsTakePhotoText = bigComposerAttachmentsTakePhotoText;
        this.divider = divider;
    }
    /**
     * The getter below returns only what a subclass setter has stored, which is null until one is
     * set.
     */
    public abstract void setOnTakePhotoClickListener(@Nullable View.OnClickListener OnTakePhotoClickListener);
    @Nullable
    public View.OnClickListener getOnTakePhotoClickListener() {
        return mOnTakePhotoClickListener;
    }

    public abstract void setOnPhotosClickListener(@Nullable View.OnClickListener OnPhotosClickListener);
    @Nullable
    public View.OnClickListener getOnPhotosClickListener() {
        return mOnPhotosClickListener;
    }

    public abstract void setOnFilesClickListener(@Nullable View.OnClickListener OnFilesClickListener);
    @Nullable
    public View.OnClickListener getOnFilesClickListener() {
        return mOnFilesClickListener;
    }

    public abstract void setOnCancelAddFilesClickListener(@Nullable View.OnClickListener OnCancelAddFilesClickListener);
    @Nullable
    public View.OnClickListener getOnCancelAddFilesClickListener() {
        return mOnCancelAddFilesClickListener;
    }

    public abstract void setIsAddedFiles(boolean IsAddedFiles);
    public boolean getIsAddedFiles() {
        return mIsAddedFiles;
    }

    public abstract void setDarkModeEnable(boolean DarkModeEnable);
    public boolean getDarkModeEnable() {
        return mDarkModeEnable;
    }

    @NonNull
    public static ItemPageBigComposerAttacmentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPageBigComposerAttacmentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, the root is used only for layout parameters and the inflated
        // view is not added to it.
        return (ItemPageBigComposerAttacmentsBinding)androidx.databinding.ViewDataBinding.<ItemPageBigComposerAttacmentsBinding>inflateInternal(inflater, R.layout.item_page_big_composer_attacments, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPageBigComposerAttacmentsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component and delegates to the overload that inflates without a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPageBigComposerAttacmentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached with a null parent, so no parent layout parameters apply to the
        // result.
        return (ItemPageBigComposerAttacmentsBinding)androidx.databinding.ViewDataBinding.<ItemPageBigComposerAttacmentsBinding>inflateInternal(inflater, R.layout.item_page_big_composer_attacments, null, false, bindingComponent);
    }
    @NonNull
    public static ItemPageBigComposerAttacmentsBinding bind(@NonNull android.view.View view) {
        // Uses the default component and delegates to the two-argument bind.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPageBigComposerAttacmentsBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds a view that was already inflated from this layout. The cast assumes that layout
        // resolves to this binding type.
        return (ItemPageBigComposerAttacmentsBinding)bind(bindingComponent, view, R.layout.item_page_big_composer_attacments);
    }
}
