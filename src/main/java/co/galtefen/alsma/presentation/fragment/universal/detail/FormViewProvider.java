/*
 * Builds the concrete view for each form field by switching on the field model's type name,
 * handing each view the view state, toolbar style, data provider and listeners stored at
 * construction. Some branches return their view at once, while the rest fall through to a shared
 * step that attaches the data provider's instant-editable listener. Image and drawing fields go
 * through openImageIntent, which requests media or storage permission (plus camera when the
 * receiver asks for it), starts a picker and remembers the requesting receiver in
 * mLocalFileReceiver. The host must then pass its activity result to handleActivityResult so the
 * picked image is scaled, saved as JPEG and handed to that receiver. Delete buttons either set
 * another field's value taken from classifications or ask for confirmation and delete.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.ModelsConverter;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.TimeZoneDictModel;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.wow.FlagsAndExtension;
import co.galtefen.alsma.data.model.form.style.wow.ShowResultOnlyStyle;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.ActivityButtonView;
import co.galtefen.alsma.presentation.fragment.universal.form.ButtonFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.fragment.universal.form.ChatActivityButtonFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.ChatGroupActivityFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.ColorSampleFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.CountPickerFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.DateFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.DateTimeFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.DrawingFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.FileFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.HeaderFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.HtmlFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.ILocalImageReceiver;
import co.galtefen.alsma.presentation.fragment.universal.form.ImageFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.InfoImageFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.ListFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.LocationFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.PhoneFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.PickerTextFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.QRCodeScannerButton;
import co.galtefen.alsma.presentation.fragment.universal.form.RatingsDisplayFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.RatingsEditFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.RolloutButton;
import co.galtefen.alsma.presentation.fragment.universal.form.SeparateEntryFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.ShareButtonFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.SingleDateFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.StaticTextFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.StubFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.TextFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.TextUrlFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.TimeFrameFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.ToggleFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.TypablePickerTextFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.UsernameFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.group.GroupItemFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.group.OnlyResultFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.fragment.universal.form.person.PersonHeaderFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.radio.RadioControlFormView;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.FileUtils;
import co.galtefen.alsma.utils.ImageUtils;

import com.annimon.stream.Stream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

import timber.log.Timber;

/**
 * Several views are built with this provider itself as an argument, and the public getters below
 * give anyone holding it the router, screen component and radio listener stored here.
 */
public class FormViewProvider {
    protected final IFormDataProvider mDataProvider;
    protected final ViewState mViewState;
    protected final ToolbarLayoutManager.ToolbarStyle mToolbarStyle;
    protected final FormView.OnFillFormViewListener mOnFillFormViewListener;
    protected final RadioControlFormView.RadioChangesListener mRadioChangesListener;
    protected final ScreenComponent mScreenComponent;
    protected final IExplorableRouter mRouter;

    /**
     * The one pending image request: set only after permissions are granted, and cleared on a
     * picker error or after a picked image is delivered, so a second request made before the first
     * result arrives replaces the first receiver.
     */
    ILocalImageReceiver mLocalFileReceiver;

    /**
     * Collaborators are stored as given without null checks; a null data provider only shows up
     * later, when getFormView or openImageIntent calls into it.
     */
    public FormViewProvider(
            IFormDataProvider aDataProvider,
            ViewState aViewState,
            ToolbarLayoutManager.ToolbarStyle aToolbarStyle,
            RadioControlFormView.RadioChangesListener aRadioChangesListener,
            ScreenComponent aScreenComponent,
            IExplorableRouter aRouter,
            FormView.OnFillFormViewListener aOnFillFormViewListener
    ) {
        mRadioChangesListener = aRadioChangesListener;
        mDataProvider = aDataProvider;
        mViewState = aViewState;
        mToolbarStyle = aToolbarStyle;
        mOnFillFormViewListener = aOnFillFormViewListener;
        mScreenComponent = aScreenComponent;
        mRouter = aRouter;
    }

    /**
     * Takes the context from the AbsContext singleton instead of from the caller, then delegates
     * to the full overload.
     */
    public FormView getFormView(FormEntity aSourceData, IMediaItemInfoHolder aParentMediaItemInfoHolder, IFormEventsHandler aEventsListener) {
        Context context = AbsContext.getInstance().getContext();
        return getFormView(aSourceData, context, aParentMediaItemInfoHolder, aEventsListener);
    }

    // Views returned directly from the switch do not get the instant editable listener
    public FormView getFormView(FormEntity aSourceData, Context aContext, IMediaItemInfoHolder aParentMediaItemInfoHolder, IFormEventsHandler aEventsListener) {
        // formView stays null for type names with no matching case, so the method returns null for
        // them; key is only filled by the TIME_FRAME branch.
        FormView formView = null;
        String key = null;
        // Switching on an enum value throws NullPointerException if the model's type name is null.
        switch (aSourceData.getModel().getTypeName()) {
            case STUB:
                return new StubFormView(aContext, aSourceData);
            case RATINGS_VIEW:
                return new RatingsDisplayFormView(aSourceData, mViewState, aEventsListener);
            case RATINGS_EDIT:
                return new RatingsEditFormView(aSourceData, mViewState);
            case TOGGLE:
                formView = new ToggleFormView(aSourceData, mViewState, mToolbarStyle);
                break;
            case SHARE_BUTTON:
                return new ShareButtonFormView(aSourceData, mViewState);
            case MULTI_LINE_STATIC_TEXT:
                return new StaticTextFormView(aSourceData, mViewState, aEventsListener);
            case VIEW_HEADER_NAME:
                return new HeaderFormView(aSourceData, mViewState);
            case SINGLE_LINE_TEXT:
            case MULTI_LINE_TEXT:
                formView = new TextFormView(aSourceData, aContext, this, aEventsListener);
                break;
            case USERNAME:
                return new UsernameFormView(aSourceData, aContext, this);
            case IMAGE:
                // The view gets a callback that, when invoked with a receiver, starts the
                // permission and picker flow; the picked file comes back later through
                // handleActivityResult and mLocalFileReceiver.
                return new ImageFormView(aSourceData, (receiver) -> openImageIntent(receiver, aEventsListener, mDataProvider), this);
            case TYPEABLE_ENTITY_ITEM:
                formView = new TypablePickerTextFormView(aSourceData, mOnFillFormViewListener, this, mDataProvider);
                break;
            case LOCATION:
                formView = new LocationFormView(aSourceData, this, mDataProvider, null);
                break;
            case ENTITY_ITEM:
                // An entity item nested directly under a LOCATION field becomes a typeable picker
                // locked out of edit mode; any other entity item, including one with no parent,
                // gets a plain picker.
                if (aSourceData.getParent() != null && aSourceData.getParent().getModel().getTypeName() == FormFieldModel.TypeName.LOCATION) {
                    formView = new TypablePickerTextFormView(aSourceData, mOnFillFormViewListener, this, mDataProvider);
                    ((TypablePickerTextFormView) formView).lockEditMode();
                } else {
                    // The extra-data bundle may carry a time zone under KEY_EXTRA_TZ; when it
                    // does, it is converted and set on the entity before the picker is built, so
                    // the picker opens with that value already filled in.
                    Bundle bundle = mDataProvider.provideExtraData();
                    if (bundle != null) {
                        TimeZoneDictModel timeZoneDictModel = bundle.getParcelable(KEY_EXTRA_TZ);
                        if (timeZoneDictModel != null) {
                            aSourceData.setData(ModelsConverter.INSTANCE.toEntityDataModel(timeZoneDictModel), true);
                        }
                    }
                    formView = new PickerTextFormView(aSourceData, mViewState, mDataProvider, aEventsListener);
                }
                break;
            case PHONE:
                // Phone fields pick their view in order: a FlagsAndExtension style outside VIEW
                // state gives the dedicated phone editor, otherwise multi-value gives a list,
                // otherwise plain text. For example, a styled multi-value phone field in VIEW
                // state skips the first test and gets a ListFormView.
                if (aSourceData.getModel().getStyle(FlagsAndExtension.class).isPresent() && mViewState != ViewState.VIEW) {
                    formView = new PhoneFormView(aSourceData);
                } else if (aSourceData.getModel().isMultiValue()) {
                    formView = new ListFormView(aSourceData, mViewState, mToolbarStyle, aEventsListener);
                } else {
                    formView = new TextFormView(aSourceData, aContext, this, aEventsListener);
                }
                break;
            case EMAIL:
            case URL:
                // Email and URL fields share one rule: a list for multi-value fields, otherwise a
                // single text field.
                if (aSourceData.getModel().isMultiValue()) {
                    formView = new ListFormView(aSourceData, mViewState, mToolbarStyle, aEventsListener);
                } else {
                    formView = new TextUrlFormView(aSourceData, aContext, this, aEventsListener);
                }
                break;
            case DATE_TIME:
            case DATE_TIME_WITHOUT_TIMEZONE:
                formView = new DateTimeFormView(aSourceData, mViewState);
                break;
            case TIME_FRAME:
                // The time frame view receives the KEY_EXTRA_DATE string from the extra-data
                // bundle, or null when there is no bundle or no such entry.
                Bundle bundle = mDataProvider.provideExtraData();
                if (bundle != null) {
                    key = bundle.getString(KEY_EXTRA_DATE);
                }

                return new TimeFrameFormView(aSourceData, this, key);
            case PERSON_FORM_HEADER:
                PersonHeaderFormView personHeaderFormView = new PersonHeaderFormView(aSourceData);
                // Chat clicks open a "chat" activity for the clicked item. Info clicks open an
                // item screen whose click reaction carries the screen id as text, so screen id 42
                // is passed as "42".
                personHeaderFormView.setOnActivityClickListener(new PersonHeaderFormView.OnActivityClickListener() {
                    @Override
                    public void onChatActivityClick(String aClickedItemGuid) {
                        aEventsListener.handleActivity(new IClickable.Stub(aClickedItemGuid, null),
                                new AlsmaActivity(
                                        "chat", new AlsmaActivityParams(null, true)));
                    }

                    @Override
                    public void onInfoActivityClick(String aClickedItemGuid, long aScreenId) {
                        aEventsListener.showItemScreen(new IClickable.Stub(aClickedItemGuid,
                                new IClickable.ClickReaction(
                                        0,
                                        Long.toString(aScreenId))));
                    }
                });
                return personHeaderFormView;
            case DELETE_ACTIVITY_BUTTON:
                ButtonFormView buttonFormView = new ButtonFormView(aSourceData);

                // A click with no events handler does nothing at all, neither a value change nor a
                // delete.
                buttonFormView.setOnFormViewClickListener((field) -> {
                    if (aEventsListener == null) return;

                    List<Classification> classifications = aSourceData.getModel().getClassificationsHierarchy();
                    // If the field's classification hierarchy has a "set_field_value" entry, the
                    // button sets a field instead of deleting: the entry's value names the field
                    // and its child's value is the new value. For example, value "status" with a
                    // "new_value" child "closed" calls setFieldValue("status", "closed").
                    if (CollectionsUtil.isNotEmpty(classifications)) {
                        Stream.of(classifications)
                                .filter(c -> "set_field_value".equals(c.getClassificationSymbolicName()))
                                .findFirst()
                                .executeIfPresent(classification -> {
                                    String fieldName = classification.getValueAsString();
                                    // Once a "set_field_value" entry is found, a missing child
                                    // list, field name or new value ends the click silently; the
                                    // delete fallback is not taken in that case.
                                    if (classification.getChildClassifications() == null) return;

                                    // newValue is the value of the child whose symbolic name is
                                    // "new_value".
                                    String newValue = Stream.of(classification.getChildClassifications())
                                            .filter(c -> "new_value".equals(c.getClassificationSymbolicName()))
                                            .findFirst()
                                            .map(Classification::getValueAsString)
                                            .orElse(null);

                                    if (fieldName != null && newValue != null) {
                                        aEventsListener.setFieldValue(fieldName, newValue);
                                    }
                                })
                                .executeIfAbsent(() -> executeDelete(aEventsListener, field, aContext));
                    } else {
                        executeDelete(aEventsListener, field, aContext);
                    }
                });

                return buttonFormView;
            case RADIO_CONTROL:
            case CHECKBOX_GROUP:
            case CHECKBOXES:
                // Radio controls, checkbox groups and checkboxes all share one view, which also
                // reports changes to the radio listener given at construction.
                formView = new RadioControlFormView(aSourceData, mToolbarStyle, this, mRadioChangesListener, aEventsListener);
                break;
            case DATE:
                // A date field with a non-zero parent field id uses DateFormView; a parent id of
                // zero gives the single-date variant.
                if (aSourceData.getModel().getParentFieldId() != 0) {
                    formView = new DateFormView(aSourceData);
                } else {
                    formView = new SingleDateFormView(aSourceData);
                }
                break;
            case VIEW_INFO:
                return new InfoImageFormView(aSourceData);
            case VIEW:
            case EXPLORE_DATA:
                return new NestedViewFormView(aSourceData, aEventsListener, mDataProvider);
            case ROLLOUT:
                return new RolloutButton(aSourceData, aEventsListener);
            case ACTIVITY_BUTTON:
                return new ActivityButtonView(aContext, aSourceData, aEventsListener);
            case FILE:
                return new FileFormView(aSourceData, mDataProvider, aEventsListener);
            case CHAT_GROUP_ACTIVITY:
                return new ChatGroupActivityFormView(aSourceData, mViewState, aEventsListener);
            case QR_CODE_SCANNER:
                return new QRCodeScannerButton(aSourceData, aEventsListener);
            case HTML_CONTENT:
                return new HtmlFormView(aSourceData);
            case CALENDAR_ACTIVITY:
                return new CalendarActivityButtonView(aSourceData, mViewState, aEventsListener);
            case GROUP_ITEM:
                // Group items carrying a ShowResultOnlyStyle show only their result; all others
                // get the full group view, which is given this provider.
                if (aSourceData.getModel().getStyle(ShowResultOnlyStyle.class).isPresent()) {
                    return new OnlyResultFormView(aSourceData);
                } else {
                    return new GroupItemFormView(aSourceData, this, aEventsListener);
                }
            case COUNT_PICKER:
                formView = new CountPickerFormView(aSourceData, null);
                break;
            case COLOR_SAMPLE:
                formView = new ColorSampleFormView(aSourceData);
                break;
            case SEPARATE_ENTRY:
                return new SeparateEntryFormView(aSourceData, mViewState, aEventsListener);
            case CHAT_ACTIVITY:
                ChatActivityButtonFormView chatActivityButtonFormView = new ChatActivityButtonFormView(aSourceData);
                // Same click handling as the chat action in the person header: a "chat" activity
                // for the clicked item.
                chatActivityButtonFormView.setOnActivityClickListener(aClickedItemGuid -> {
                    aEventsListener.handleActivity(new IClickable.Stub(aClickedItemGuid, null),
                            new AlsmaActivity(
                                    "chat", new AlsmaActivityParams(null, true)));
                });
                return chatActivityButtonFormView;
            case DRAWING:
                // Drawing fields reuse the image picker flow, so their picked image also arrives
                // through handleActivityResult.
                formView = new DrawingFormView(aSourceData, aContext, (receiver) -> openImageIntent(receiver, aEventsListener, mDataProvider));
                break;
            default:
                break;
        }

        // Only views stored in formView reach this point; the instant-editable listener is read
        // fresh from the data provider for each view.
        if (formView != null) {
            formView.setInstantEditableListener(mDataProvider.getInstantEditableListener());
        }

        return formView;
    }

    /**
     * The permission set depends on the platform level and the receiver: on TIRAMISU and newer it
     * is READ_MEDIA_IMAGES, on older releases WRITE_EXTERNAL_STORAGE, and CAMERA is added in
     * either case when the receiver needs the camera. The third parameter hides the field of the
     * same name; both callers in getFormView pass the field, so they refer to the same provider.
     */
    protected void openImageIntent(ILocalImageReceiver aImageReceiver, IFormEventsHandler aEventsListener, IFormDataProvider mDataProvider) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (aImageReceiver.isNeedCheckCamera()) {
                permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
            } else {
                permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            }
        } else {
            if (aImageReceiver.isNeedCheckCamera()) {
                permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            } else {
                permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }
        }
        Nammu.askForPermission(mDataProvider.getActivity(), permissions,
                new PermissionCallback() {
                    @Override
                    public void permissionGranted() {
                        // The receiver is remembered only once permission is granted; a refusal
                        // changes no state and opens nothing.
                        mLocalFileReceiver = aImageReceiver;

                        // Receivers that need the camera get EasyImage's chooser with document
                        // sources, while the others get a plain image content picker started from
                        // the fragment; each path uses its own fixed request code.
                        if (aImageReceiver.isNeedCheckCamera()) {
                            EasyImage.openChooserWithDocuments(mDataProvider.getFragment(), null, 123);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            mDataProvider.getFragment().startActivityForResult(intent, 7460);
                        }
                    }

                    @Override
                    public void permissionRefused() {
                    }
                });
    }

    /**
     * The host passes activity results here; EasyImage handles the result and reports through the
     * callback below, which writes the image and hands it to the pending receiver.
     */
    public void handleActivityResult(final Activity aActivity, int aRequestCode, int aResultCode, Intent aData) {
        EasyImage.handleActivityResult(aRequestCode, aResultCode, aData, aActivity, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                // Clearing the pending receiver on error keeps a later result from reaching a
                // stale request.
                mLocalFileReceiver = null;
            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                try {
                    // The output file comes from FileUtils, and the image is sampled and rotated
                    // within 1024 by 1024 bounds. An IOException from either step skips to the
                    // outer catch, so the receiver is not called and stays pending.
                    File octoPictureFile = FileUtils.getCameraPicturesLocation(aActivity);

                    Bitmap bitmap = ImageUtils.handleSamplingAndRotationBitmap(aActivity,
                            Uri.fromFile(imageFile), 1024, 1024);

                    // A failed write is only logged; control still reaches the delivery below with
                    // the same file object.
                    FileOutputStream outputStream = null;
                    try {
                        outputStream = new FileOutputStream(octoPictureFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    } catch (Exception fos) {
                        Timber.e(fos, "Error write to disk");
                    } finally {
                        // Closing in finally releases the stream whether or not compress
                        // succeeded, and a close failure is logged on its own.
                        try {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } catch (IOException e) {
                            Timber.e(e);
                        }
                    }

                    // The receiver gets the saved JPEG and is then cleared, so each request
                    // receives at most one image.
                    mLocalFileReceiver.setLocalFile(octoPictureFile);
                    mLocalFileReceiver = null;
                } catch (IOException e) {
                    Timber.e(e, "Error rotating image");
                }
            }
        });
    }

    /**
     * Getters return the objects passed to the constructor, unchanged.
     */
    public RadioControlFormView.RadioChangesListener getRadioChangesListener() {
        return mRadioChangesListener;
    }

    public ScreenComponent getScreenComponent() {
        return mScreenComponent;
    }

    public IExplorableRouter getRouter() {
        return mRouter;
    }

    /**
     * With no events handler no dialog is shown. Otherwise the message and button labels come from
     * string resources; confirming dismisses the dialog and then deletes the given field, while
     * cancelling only dismisses.
     */
    public void executeDelete(IFormEventsHandler aEventsListener, IFormFieldModel aData, Context aContext) {
        if (aEventsListener != null) {
            CharSequence alertMessage = App.getString(aContext, SR.are_you_sure_text);
            CharSequence ok = App.getString(aContext, SR.ok_btn_text);
            CharSequence cancel = App.getString(aContext, SR.cancel_text);
            DeviceUtils.createAlertDialogBuilder(aContext)
                    .setMessage(alertMessage)
                    .setPositiveButton(ok, (dialog, which) -> {
                        dialog.dismiss();
                        aEventsListener.delete(aData);
                    })
                    .setNegativeButton(cancel, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    /**
     * Keys read from the data provider's extra-data bundle: KEY_EXTRA_TZ pre-fills entity pickers
     * with a time zone, and KEY_EXTRA_DATE supplies the string passed to time frame views.
     */
    public static final String KEY_EXTRA_TZ = "KEY_EXTRA_TZ";
    public static final String KEY_EXTRA_DATE = "KEY_EXTRA_DATE";
}
