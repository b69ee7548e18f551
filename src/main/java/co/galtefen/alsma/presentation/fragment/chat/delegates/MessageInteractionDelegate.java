/*
 * Handles user actions on chat messages: tapping an attachment and long-pressing a message. Media
 * attachments open in MediaActivity. Other attachments open from their cached local file through
 * an ACTION_VIEW intent, through WebActivity when nothing is cached, or through a Play Store
 * search by MIME subtype when no installed app can handle them. The long-press menu is built from
 * items that depend on authorship, deletion state, and whether setProfileViewId has supplied a
 * profile screen.
 */
package co.galtefen.alsma.presentation.fragment.chat.delegates;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.activity.MediaActivity;
import co.galtefen.alsma.presentation.activity.WebActivity;
import co.galtefen.alsma.presentation.fragment.chat.ChatBottomMenuItem;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.usecase.CacheDownloadedFilePathUseCase;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.FileUtils;

import com.annimon.stream.Stream;
import com.squareup.okhttp.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.michaelbel.bottomsheet.BottomSheet;

import rx.functions.Action1;

public class MessageInteractionDelegate {

    private final SynergySDK mSynergySDK;
    private final IStringResources mStringResources;
    private final IChatDataProvider mChatDataProvider;

    /**
     * While null, the author item is left out of the message menu and showUserProfile does
     * nothing.
     */
    private String mProfileViewId;

    public MessageInteractionDelegate(SynergySDK synergySDK, IStringResources stringResources, IChatDataProvider chatDataProvider) {
        mSynergySDK = synergySDK;
        mStringResources = stringResources;
        mChatDataProvider = chatDataProvider;
    }

    public void setProfileViewId(String id){
        mProfileViewId = id;
    }

    public void onAttachmentClick(Context context, ChatAttachment att) {
        // Graphics, video, YouTube and audio all go to MediaActivity; if asMediaContainer returns
        // null, the tap does nothing.
        if (att.getType().equals(ChatAttachment.TypeGroup.GRAPHICS) || att.getType().equals(ChatAttachment.TypeGroup.VIDEO) || att.getType().equals(ChatAttachment.TypeGroup.YOUTUBE) || att.getType().equals(ChatAttachment.TypeGroup.AUDIO)) {
            IMediaContainer attachment = att.asMediaContainer();
            if (attachment != null) {
                MediaActivity.start(context, attachment, true, false);
            }
        } else {
            // With no cached copy, the attachment is shown through WebActivity instead of a local
            // app.
            if (TextUtils.isEmpty(att.getCachedPath())) {
                WebActivity.showAttachment(context, att);
            } else {
                String mimeType = att.getFileMimeType();
                File file = new File(att.getCachedPath());

                // The cached file has gone: the path is cleared on the attachment and through the
                // use case, then the method calls itself again. Since the path is now cleared,
                // that call takes the WebActivity branch, so the recursion goes only one level
                // deep.
                if(!file.exists()){
                    att.setCachedPath(null);
                    new CacheDownloadedFilePathUseCase(mChatDataProvider, att.getFileId(), null).execute(value -> Unit.INSTANCE);
                    onAttachmentClick(context, att);
                    return;
                }

                Uri uri = FileUtils.getUriForFile(context, file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, mimeType);
                // NEW_TASK lets a non-activity context start the viewer, and the read grant lets
                // that app open the content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The handler check avoids a crash in the common case; the catch still covers the
                // app disappearing between the check and the start.
                if(DeviceUtils.hasIntentHandlers(context, intent)){
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
                    }
                }else{
                    // The subtype becomes the store search term; for example, "application/pdf"
                    // searches for "pdf". A null or unparsable MIME type shows a toast instead.
                    MediaType mediaType = mimeType == null ? null : MediaType.parse(mimeType);
                    if (mediaType == null) {
                        Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Uri playStoreUri = Uri.parse(String.format(Locale.US, "https://play.google.com/store/search?q=%s&c=apps", mediaType.subtype()));
                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, playStoreUri);
                    playStoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(playStoreIntent);

                }
            }
        }
    }

    /**
     * Menu order is delete, copy, then author profile, and the which index in the click handler
     * relies on this same order.
     */
    public void onMessagePopUp(Context context, IExplorableRouter router, ChatMessage message, Action1<ChatMessage> onDeleteMessage) {
        List<ChatBottomMenuItem> items = new ArrayList<>();

        //delete message
        if (message.getAuthor().getIdAsString().equals(mSynergySDK.getAccount().getIdAsString())
                && !message.isDeleted()) {
            items.add(new ChatBottomMenuItem(mStringResources.getString(SR.stream_erasemsg), onDeleteMessage));
        }

        if (!message.isDeleted()) {
            //copy to clipboard
            items.add(new ChatBottomMenuItem(mStringResources.getString(SR.copy_message_text), msg -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The message text is used as both the clip label and the clip content.
                ClipData clip = ClipData.newPlainText(msg.getMessage(), msg.getMessage());
                clipboard.setPrimaryClip(clip);
            }));
        }

        //show message author profile
        if(mProfileViewId != null) {
            items.add(new ChatBottomMenuItem(mStringResources.getString(SR.stream_msgsettings_autor), msg -> {
                showUserProfile(router, message.getAuthor().getIdAsString());
            }));
        }

        // For example, another user's deleted message with no profile view id produces no items,
        // so no sheet is shown.
        if (items.isEmpty()) return;

        boolean isDark = InstanceManager.isDarkModeEnable();
        BottomSheet.Builder bottomDialog = new BottomSheet.Builder(context)
                .setContentType(1)
                .setFullWidth(true)
                .setWindowDimming(125)
                .setItems(menuItemNames(items), (dialog, which) -> {
                    // The tapped item's action receives the message the menu was opened for,
                    // because names and items share the same indices.
                    items.get(which).getAction().call(message);
                    dialog.dismiss();
                });

        if (isDark) {
            bottomDialog.setDarkTheme(true);
        }

        bottomDialog.create().show();
    }

    public void showUserProfile(IExplorableRouter router, String userId){
        if(mProfileViewId != null) {
            Parameters parameters = Parameters.newBuilder().itemId(userId).build();
            // Opens the configured profile screen for the given user id, with no extra arguments.
            router.showScreen(mProfileViewId, parameters, null);
        }
    }

    private CharSequence[] menuItemNames(List<ChatBottomMenuItem> items) {
        // The array is sized to the list, so toArray fills it in item order, with one name per
        // item.
        CharSequence[] names = new CharSequence[items.size()];

        return Stream.of(items)
                .map(ChatBottomMenuItem::getText)
                .collect(ArrayList::new, ArrayList::add)
                .toArray(names);
    }
}
