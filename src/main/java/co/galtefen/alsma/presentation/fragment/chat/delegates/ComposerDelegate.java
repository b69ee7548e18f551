/*
 * Connects a ChatComposer view to the attachment upload bound service and to a host
 * IComposerListener. The constructor registers this object as the composer's send listener,
 * creates the file chooser and binds the service. When the service connects, it attaches
 * mUploadListener and restores any file the service still holds. Picked files arrive in onOk,
 * which shows them in the composer and, unless they are too large, hands them to the binder; the
 * service then reports progress, a finished file id or an error through the listener. onSendClick
 * sends text plus that id to the host, and clear must be called when the composer goes away so the
 * listener is detached and the service unbound.
 */
package co.galtefen.alsma.presentation.fragment.chat.delegates;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import co.galtefen.R;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.error.NetworkError;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.view.StreamViewState;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.service.UploadAttachmentBoundService;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.chat.IAttachmentPicker;
import co.galtefen.alsma.presentation.fragment.composer.emojis.Emoji;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.ChatComposer;
import co.galtefen.alsma.presentation.view.text.ChatComposerEditText;
import co.galtefen.alsma.utils.FileChooserHelper;
import co.galtefen.alsma.utils.FileUtils;

import java.io.File;

import org.michaelbel.bottomsheet.BottomSheet;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ComposerDelegate implements ChatComposer.IComposerCallbacks, FileChooserHelper.IFileChooserResults {
    private ChatComposer mChatComposer;
    /**
     * Non-null only between onServiceConnected and either onServiceDisconnected or clear, so every
     * use checks for null first.
     */
    private UploadAttachmentBoundService.UploadAttachmentBinder mBinder;
    /**
     * Kept so clear can unbind; clear sets it to null, so a second clear skips the unbind.
     */
    private ServiceConnection mServiceConnection;
    private FileChooserHelper mFileChooser;
    private IAttachmentPicker mAttachmentPicker;
    private final SynergySDK mSynergySDK;
    private final ErrorHandler mErrorHandler;
    private final IStringResources mStringResources;
    private IComposerListener mComposerListener;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    private PublishSubject<Double> mProgress;
    /**
     * Server id of the finished upload, sent with the message and handed to the big composer;
     * onClear and a file chooser error reset it to null.
     */
    private String mUploadFileId;
    /**
     * Set to true whenever a file is applied, and back to false when an upload finishes, fails, or
     * a file is rejected for size.
     */
    private boolean misUploading = false;

    /**
     * Registered with the binder in onServiceConnected and removed in clear, so service callbacks
     * reach this composer only while it is attached.
     */
    private UploadAttachmentBoundService.AttachmentUploadListener mUploadListener = new UploadAttachmentBoundService.AttachmentUploadListener() {
        @Override
        public void onProgress(double percentage) {
            if (mChatComposer != null)
                mChatComposer.getProgressListener().onProgressUpdate(percentage);
        }

        @Override
        public void onUploadDoneStateChange(boolean isBinded, String uploadFileId) {
            // The id is stored even when isBinded is false; the composer is marked as done only
            // when it is true.
            mUploadFileId = uploadFileId;
            if (isBinded)
                mChatComposer.setUploadDone(true);

            misUploading = false;
        }

        @Override
        public void onError(Throwable throwable) {
            // Shows a message chosen by the error type, then resets the composer's done state so
            // the attachment no longer counts as uploaded.
            notifyComposerOfUploadError(throwable);
            mChatComposer.setUploadDone(false);
            misUploading = false;
        }
    };

    /**
     * Callbacks to the hosting screen, which performs the actual send and navigation.
     */
    public interface IComposerListener {
        void onSendMessage(ChatMessage parentMessage, Spanned message, String attachmentFileId);

        void onOpenSearchSmilesFragment();

        void onOpenBigComposer(Spanned chatComposerText, File chatComposerFile, String attachmentFileId, UploadAttachmentBoundService.UploadAttachmentBinder binder);

        void onClearUnfinishedMessage();
    }

    public ComposerDelegate(ChatComposer chatComposer, SynergySDK synergySDK, ErrorHandler errorHandler, IStringResources stringResources, IComposerListener composerListener, IAttachmentPicker attachmentPicker) {
        mProgress = PublishSubject.create();
        mAttachmentPicker = attachmentPicker;
        mChatComposer = chatComposer;
        mSynergySDK = synergySDK;
        mErrorHandler = errorHandler;
        mStringResources = stringResources;
        mComposerListener = composerListener;
        mFileChooser = new FileChooserHelper(this);
        // mChatComposer must already be assigned here, because the composer is used straight away
        // to register this object as its send listener.
        mChatComposer.setSendListener(this);

        // onBackpressureLatest keeps only the newest percentage when the consumer falls behind, so
        // a burst of updates collapses to the latest value.
        mProgress.subscribeOn(AndroidSchedulers.mainThread())
                .onBackpressureLatest()
                .observeOn(Schedulers.io())
                .subscribe((progress) -> {
                    if (mChatComposer != null) {
                        mChatComposer.getProgressListener().onProgressUpdate(progress);
                    }
                });

        // The binding is made from the composer's context, the same context clear later uses to
        // unbind.
        UploadAttachmentBoundService.Companion.bind(chatComposer.getContext(), mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mBinder = (UploadAttachmentBoundService.UploadAttachmentBinder) service;
                mBinder.addListener(mUploadListener);
                File file = mBinder.getFile();
                if (file != null) {
                    // After a screen recreation the service may still hold a file picked earlier,
                    // so it is shown in the composer again.
                    applyFile(file);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mBinder = null;
            }
        });
    }

    public void mention(User mentionedUser) {
        ((ChatComposerEditText) mChatComposer.getEditText()).mention(mentionedUser);
    }

    @Override
    public void onSendClick(ChatMessage parentMessage, Spanned message) {
        // Sends if there is text or a finished upload id, so an attachment-only message still goes
        // out. With both empty nothing happens and the composer is not cleared.
        if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(mUploadFileId)) {
            mComposerListener.onSendMessage(parentMessage, message, mUploadFileId);
            mChatComposer.clear();
        }
    }

    @Override
    public void onAddAttachmentClick() {
        // The dark-mode flag picks both the icon variants and the sheet theme, so the two always
        // match.
        boolean isDark = InstanceManager.isDarkModeEnable();
        BottomSheet.Builder builder = new BottomSheet.Builder(mChatComposer.getContext())
                .setContentType(1)
                .setFullWidth(true)
                .setWindowDimming(125)
                .setItems(new CharSequence[]{
                                mStringResources.getString(SR.file_picker_camera),
                                mStringResources.getString(SR.photo_or_video),
                                mStringResources.getString(SR.file)},
                        new int[]{
                                isDark ? R.drawable.ic_photo_camera_19dp_dark : R.drawable.ic_photo_camera_19dp,
                                isDark ? R.drawable.ic_photo_video_ico_dark : R.drawable.ic_photo_video_ico,
                                isDark ? R.drawable.ic_file_ico_dark : R.drawable.ic_file_ico},
                        (dialog, which) -> {

                            // Item 0 is the camera. Item 1 opens the chooser with true (photo or
                            // video), and item 2 opens it with false (any file).
                            if (which == 0) {
                                mAttachmentPicker.openCamera(mFileChooser);
                            } else {
                                mAttachmentPicker.openFileChooser(mFileChooser,
                                        which == 1);
                            }

                            dialog.dismiss();
                        });

        if (isDark) {
            builder.setDarkTheme(true);
        }

        builder.create().show();
    }

    public EditText getComposerEditText(){
        return mChatComposer.getEditText();
    }


    @Override
    public void onSearchSmilesClick() {
        mComposerListener.onOpenSearchSmilesFragment();
    }

    @Override
    public void onBigComposerClick() {
        Spanned message = mChatComposer.getSpannedMessageText();
        File file = mChatComposer.getFile();
        // Hands the text, file, upload id and live binder to the host, then clears only the text;
        // the upload id and binder state stay as they are.
        mComposerListener.onOpenBigComposer(message, file, mUploadFileId, mBinder);
        mChatComposer.clearSpannedText();
    }

    @Override
    public void onClear() {
        mChatComposer.setUploadDone(false);
        mUploadFileId = null;
        if (mBinder != null) {
            // Clearing the service's file stops a later reconnect or setChatComposerText from
            // restoring an attachment the user removed.
            mBinder.setFile(null);
        }
        mComposerListener.onClearUnfinishedMessage();
    }

    public void insertEmoji(Emoji emoji) {
        mChatComposer.insertEmoji(emoji);
    }

    /**
     * Without a binder, the passed file and id are used, and a non-null file is marked as
     * uploaded. With a binder, the service's file wins and uploadFileId is ignored; the text is
     * set in both cases.
     */
    public void setChatComposerText(Spanned message, File file, String uploadFileId) {
        //if fragment is recreated we need to take these objects from upload service!
        if (mBinder == null) {
            mChatComposer.setFile(file);
            if (file != null) {
                mChatComposer.setUploadDone(true);
            }
            mUploadFileId = uploadFileId;
        } else {
            applyFile(mBinder.getFile());
        }

        mChatComposer.setSpannedText(message);
    }

    @Override
    public void onOk(File file) {
        applyFile(file);

        if (file == null) return;

        // Size limits differ by kind, in the units FileUtils.isSizeMoreOrEqualThan uses: non-video
        // files stop at 100 and videos at 200. For example, a file of size 150 is uploaded if it
        // is a video and rejected otherwise.
        boolean isVideo = FileUtils.isVideoFile(file);

        if (FileUtils.isSizeMoreOrEqualThan(file, 100) && !isVideo) {
            // A rejected file stays shown in the composer but is never given to the binder, so no
            // upload id is produced for it.
            misUploading = false;
            return;
        } else if (isVideo && FileUtils.isSizeMoreOrEqualThan(file, 200)) {
            misUploading = false;
            return;
        }

        if (mBinder == null) {
            Timber.e("UploadAttachmentBinder is NULL!"); //todo show some error
            return;
        }

        // Gives the file to the service, which reports progress and the result back through
        // mUploadListener.
        mBinder.setFile(file);
    }

    private void applyFile(File file) {
        mChatComposer.setFile(file);
        // Called both for new picks and for files restored from the service.
        misUploading = true;
    }

    @Override
    public void onError(Exception e) {
        // A file chooser failure drops any previous upload id, so a later send does not attach a
        // stale file.
        Timber.e(e);
        mUploadFileId = null;
    }

    private void notifyComposerOfUploadError(Throwable throwable) {
        // ApiError shows the server's own message, NetworkError shows a server-error string, and
        // any other Throwable shows a generic upload-failed string.
        if (throwable instanceof ApiError) {
            mChatComposer.onUploadError(((ApiError) throwable).getErrorMessage());
        } else if (throwable instanceof NetworkError) {
            mChatComposer.onUploadError(mStringResources.getString(SR.file_upload_servererror).toString());
        } else {
            mChatComposer.onUploadError(mStringResources.getString(SR.file_upload_failed).toString());
        }
    }


    public void onReply(ChatMessage message) {
        // Makes the replied-to message the composer's parent message, which onSendClick later
        // receives as parentMessage.
        mChatComposer.addUser(message);
    }

    public void saveState(StreamViewState state) {
        // Saves plain text and the parent message only; spans and any attachment are not saved in
        // the state.
        String unfinishedMessage = mChatComposer.getMessageText();
        ChatMessage parentMessage = mChatComposer.getParentMessage();

        state.setUnfinishedMessage(unfinishedMessage);
        state.setUnfinishedMessageParent(parentMessage);
    }

    public void restoreState(StreamViewState state) {
        // A null state or null fields leave the composer unchanged. The parent is restored before
        // the text, and the text comes back as a SpannableStringBuilder without its original
        // spans.
        if (state != null) {
            if (state.getUnfinishedMessageParent() != null) {
                mChatComposer.addUser(state.getUnfinishedMessageParent());
            }

            if (state.getUnfinishedMessage() != null) {
                mChatComposer.setSpannedText(new SpannableStringBuilder(state.getUnfinishedMessage()));
            }
        }
    }

    /**
     * Detaches the upload listener so the service no longer calls back into a composer that is
     * going away, and releases the service binding.
     */
    public void clear() {
        mSubscriptions.clear();
        if (mBinder != null) {
            // The listener is removed while mBinder is still set, because the block below sets
            // mBinder to null.
            mBinder.removeListener(mUploadListener);
        }
        if (mServiceConnection != null) {
            mChatComposer.getContext().unbindService(mServiceConnection);
            mServiceConnection = null;
            mBinder = null;
        }
        mAttachmentPicker = null;
    }
}
