/*
 * Binds one discussion board message to a row and drives the playback of its media. bind resets
 * the row, builds the title, refreshes the message's text spans and loads the avatar. It then
 * routes the attachment by type to image or GIF loading, YouTube cueing or audio download.
 * Subclasses supply the concrete views and sizing through the abstract hooks. The YouTube player
 * arrives later in onReady and the shared media player through setMediaPlayer, so attachment work
 * done before either exists is repeated from those callbacks. Async callbacks compare the
 * attachment they loaded against mMessage's current attachment, so results for a row that has
 * since been rebound are dropped.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.utils.SynergyColorParser;
import co.galtefen.alsma.presentation.fragment.composer.emojis.EmojiHandler;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.AudioPlayerView;
import co.galtefen.alsma.presentation.view.containers.DiscussionBoardRecyclerView;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.presentation.view.spans.CustomTypeFaceSpan;
import co.galtefen.alsma.presentation.view.spans.TextViewDependableSpan;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;
import co.galtefen.alsma.utils.NetworkUtil;
import co.galtefen.alsma.utils.ViewUtils;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;
import co.galtefen.alsma.utils.glide.RoundedCornersTransformation;
import co.galtefen.databinding.ItemChatAttachmentBinding;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

import timber.log.Timber;

/**
 * Acting as its own Glide RequestListener lets the non-GIF image request hide the progress
 * indicator whether the load succeeds or fails.
 */
public abstract class DiscussionBoardMessageViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, Clearable, RequestListener<ImageData, GlideDrawable>, ISimpleYoutubePlayer, ISimplePlayer {
    public abstract void handleBackground(int type);

    /**
     * bind and bindAttachment call this with null first to reset the view, then with the message's
     * attachment, which may itself be null.
     */
    protected abstract void setAttachment(ChatAttachment attachment);

    /**
     * The root of this binding is hidden for deleted messages. The YouTube and audio views are
     * found only when it is an ItemChatAttachmentBinding.
     */
    protected abstract ViewDataBinding getAttachment();

    protected abstract void setTitle(Spannable spannable);

    protected abstract void setMessage(ChatMessage message);

    protected abstract void showImageAttachmentProgress();

    protected abstract void cancelImageAttachmentProgress();

    protected abstract TextView getMessageField();

    /**
     * Called with the computed thumbnail size just before a non-GIF image load.
     */
    protected abstract void setOverride(int width, int height);

    /**
     * getThumbnailSize uses this as the bound for both width and height.
     */
    protected abstract int getAttachmentViewMaxWidth(int parentWidth);

    protected abstract ImageView getAttachmentImageView();

    protected abstract void intoAvatarImageView(DrawableRequestBuilder<ImageData> avatar);

    /**
     * Of these callbacks, this class itself calls only onMessagePopUp, on a row click, and
     * onAttachmentClick, from the YouTube full-screen button.
     */
    public interface IMessageActionListener {
        void onReplyClick(ChatMessage message);
        void onMessagePopUp(ChatMessage message);
        void onAttachmentClick(ChatAttachment attachment);
        void onUserAvatarClick(ChatMessage mMessage);
    }

    /**
     * Passed to getAttachmentViewMaxWidth each time a thumbnail is sized.
     */
    protected final int mParentWidth;
    protected boolean mNoReply = false;
    private final IMessageActionListener mListener;
    /**
     * The grey used for the date part of the title. It is parsed once, when the class is
     * initialised.
     */
    private static final int sColor = SynergyColorParser.INSTANCE.parseColor("#bfbfbf");
    protected boolean mDarkModeEnable = false;
    /**
     * The shared player, injected through setMediaPlayer. While it is null, audio binding and the
     * audio view's play/pause forwarding do nothing.
     */
    private DiscussionBoardRecyclerView.IMediaPlayer mMediaPlayer;
    /**
     * The message currently bound. Async image, GIF and audio callbacks check their attachment
     * against this one to detect a rebound row.
     */
    ChatMessage mMessage;
    /**
     * The last state reported by the YouTube listener, read by isMediaPlaying and
     * isYouTubePlaying.
     */
    PlayerConstants.PlayerState mPlayerState;
    /**
     * Assigned only in onReady, so null means the embedded player is not ready yet.
     */
    YouTubePlayer mYouTubePlayer;
    /**
     * Remembers a play request made before the player was ready; onReady starts playback if it is
     * set.
     */
    boolean playWhenReady = false;
    private SimpleTarget<File> mTarget = null;

    protected DiscussionBoardMessageViewHolder(View itemView, IMessageActionListener listener, boolean isAppContentDefault, int parentWidth) {
        super(itemView);
        itemView.setOnClickListener(this);
        mListener = listener;
        mNoReply = isAppContentDefault;
        mParentWidth = parentWidth;
    }

    /**
     * Progress and the old image are cleared first so a recycled row does not show the previous
     * message's picture. mMessage is set before bindAttachment so the stale-result checks in its
     * callbacks compare against this message.
     */
    public void bind(ChatMessage message, RequestManager requestManager, IHtmlParser htmlParser) {
        cancelImageAttachmentProgress();
        if (getAttachmentImageView() != null) getAttachmentImageView().setImageBitmap(null);
        AudioPlayerView ap = getAudioPlayerView();
        if (ap != null) {
            // Play and pause are forwarded to the shared player with this holder as the key. A
            // play event while no player is injected is ignored.
            ap.setListener(playing -> {
                if (playing) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.play(this);
                        return;
                    }
                }
                if (!playing) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.pause(this);
                    }
                }
            });
        }

        setAttachment(null);

        mMessage = message;
        setTitle(provideTitle(message));
        updateTextViewDependableSpans(message, htmlParser);
        setMessage(message);

        Context context = itemView.getContext();
        User u = message.getAuthor();
        // With no author, the URL is null and the initials placeholder gets an empty string. The
        // image is center-cropped before the circular stroke transformation is applied.
        intoAvatarImageView(requestManager.load(ImageData.ofRelativeUrl(u != null ? u.getImgFileUrl() : null))
                .placeholder(new InitialsDrawable(context, u != null ? u.getAvaLine() : ""))
                .transform(new BitmapTransformation[]{
                        new CenterCrop(context),
                        new CircleStrokeTransformation(context, 0, 0)
                }));
        bindAttachment(message, requestManager);
    }

    public void setNoReply(boolean noReply) {
        mNoReply = noReply;
    }

    /**
     * Any YouTube video cued for the previous message is paused. A deleted message hides the whole
     * attachment root. Otherwise the attachment is set even when null, and types other than
     * graphics, YouTube and audio get no further loading.
     */
    protected void bindAttachment(ChatMessage message, RequestManager requestManager) {
        cancelImageAttachmentProgress();
        ChatAttachment attachment = message.getAttachment();
        getAttachmentImageView().setImageBitmap(null);
        setAttachment(null);
        if (mYouTubePlayer != null) mYouTubePlayer.pause();
        if (message.isDeleted()) {
            getAttachment().getRoot().setVisibility(View.GONE);
        } else {
            setAttachment(attachment);
            if (attachment !=  null) {
                if (attachment.getType().equals(ChatAttachment.TypeGroup.GRAPHICS)) {
                    handleImageAttachment(attachment, requestManager);
                } else if (attachment.getType() == ChatAttachment.TypeGroup.YOUTUBE) {
                    bindYouTubeAttachment(attachment);
                } else if (attachment.getType() == ChatAttachment.TypeGroup.AUDIO) {
                    bindAudioAttachment(attachment);
                }
            }
        }
    }

    /**
     * Does nothing until the player is ready; onReady calls this again with the current
     * attachment. cueVideo loads the video at 0 seconds without starting it.
     */
    final void bindYouTubeAttachment(ChatAttachment attachment) {
        if (mYouTubePlayer != null) {
            String fileId = attachment.getFileId();
            mYouTubePlayer.cueVideo(fileId, 0);
        }
    }

    /**
     * Needs both the audio view and the shared player. If the player is missing here,
     * setMediaPlayer calls this again when it arrives. The relative file URL is first resolved to
     * a full URL through the SDK's provider.
     */
    private void bindAudioAttachment(ChatAttachment attachment) {
        if (getAudioPlayerView() != null && mMediaPlayer != null) {
            Context c = itemView.getContext();
            String file = SynergySDK.getInstance().getFileUrProvider().
                    provideFileUrlWithRelativeUrl(attachment.getFileUrl());
            FileLoader.with(c).
                    load(file).
                    fromDirectory("audio", 1).
                    asFile(new FileRequestListener<File>() {
                        @Override
                        public void onLoad(FileLoadRequest fileLoadRequest, FileResponse<File> fileResponse) {
                            // Ignore results for an attachment this holder no longer shows
                            if (mMessage != null && attachment == mMessage.getAttachment()) {
                                File file = fileResponse.getBody();
                                // The downloaded file's absolute path becomes the shared player's
                                // source for this holder.
                                mMediaPlayer.setDataSource(DiscussionBoardMessageViewHolder.this, file.getAbsolutePath());
                            }
                        }
                        @Override
                        public void onError(FileLoadRequest request, Throwable t) {
                            // A failed download is only logged, so the audio view gets no data
                            // source.
                            Timber.e(t);
                        }
                    });
        }
    }

    /**
     * Returns null when the subclass binding is not the shared attachment layout, so callers must
     * null-check.
     */
    private YouTubePlayerView getYoutubePlayerView() {
        if (getAttachment() == null) return null;
        if (!(getAttachment() instanceof ItemChatAttachmentBinding)) return null;
        return ((ItemChatAttachmentBinding) getAttachment()).youtubePlayer;
    }

    private AudioPlayerView getAudioPlayerView() {
        if (getAttachment() == null) return null;
        if (!(getAttachment() instanceof ItemChatAttachmentBinding)) return null;
        return ((ItemChatAttachmentBinding) getAttachment()).audioPlayer;
    }

    /**
     * The message HTML is parsed only while no spanned text is cached on the message; if parsing
     * still yields none, the plain message text is used. Because the spanned text is cached on the
     * message, each TextViewDependableSpan in it is re-pointed at this holder's message field on
     * every bind.
     */
    private void updateTextViewDependableSpans(ChatMessage message, IHtmlParser htmlParser) {
        TextView field = getMessageField();
        Spanned spannedMessage = message.getSpannedMessage();
        if (spannedMessage == null) {
            message.parseMessageHtml(htmlParser, EmojiHandler.Companion.getInstance(itemView.getContext()));

            spannedMessage = message.getSpannedMessage();
        }

        if (spannedMessage == null) {
            spannedMessage = new SpannableStringBuilder(
                    message.getMessage()
            );
        }

        TextViewDependableSpan[] spans = spannedMessage.getSpans(0, spannedMessage.length(), TextViewDependableSpan.class);
        for (TextViewDependableSpan span : spans) {
            span.updateTextView(field);
        }

    }

    /**
     * The default start padding is 0; subclasses may return their own.
     */
    protected int getPaddingStart(ChatMessage message) {
        return 0;
    }

    /**
     * If either thumbnail dimension is 0, nothing happens: no resize, no progress and no load.
     * Otherwise the image view is sized before loading, so the row keeps its final height while
     * the image arrives.
     */
    protected void handleImageAttachment(ChatAttachment attachment, RequestManager requestManager) {
        Context context = itemView.getContext();
        Point thumbnailSize = getThumbnailSize(attachment);

        if (thumbnailSize.x != 0 && thumbnailSize.y != 0) {
            ViewGroup.LayoutParams lp = getAttachmentImageView().getLayoutParams();
            lp.width = thumbnailSize.x;
            lp.height = thumbnailSize.y;
            getAttachmentImageView().setLayoutParams(lp);

            showImageAttachmentProgress();
            ImageData data = ImageData.ofRelativeUrl(attachment.getFileUrl());
            if (data != null) {
                // GIFs are downloaded as raw files and decoded with GifDrawable rather than drawn
                // by Glide.
                if (isGif(data)) {
                    mTarget = requestManager.
                            load(data).
                            downloadOnly(new SimpleTarget<File>() {
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    // A failure for an attachment this holder no longer shows must
                                    // not cancel the progress of the current one.
                                    if (mMessage == null || attachment != mMessage.getAttachment()) return;
                                    cancelImageAttachmentProgress();
                                    super.onLoadFailed(e, errorDrawable);
                                }

                                @Override
                                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                                    // Ignore results for an attachment this holder no longer shows
                                    if (mMessage == null || attachment != mMessage.getAttachment()) return;
                                    cancelImageAttachmentProgress();

                                    GifDrawable gifDrawable = null;
                                    // If decoding fails, the error is logged and a null drawable
                                    // is set, which leaves the view empty.
                                    try {
                                        gifDrawable = new GifDrawable(resource);
                                    } catch (IOException e) {
                                        Timber.e(e);
                                    }
                                    getAttachmentImageView().setImageDrawable(gifDrawable);
                                }
                            });
                } else {
                    // The rounded corner radius is 5 dp converted to pixels. The RESULT disk cache
                    // stores the resized, transformed image.
                    int corner = DeviceUtils.convertDpToPixel(5f, context);
                    setOverride(thumbnailSize.x, thumbnailSize.y);
                    requestManager
                            .load(data)
                            .bitmapTransform(new RoundedCornersTransformation(context, corner, 0))
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .override(thumbnailSize.x, thumbnailSize.y)
                            .listener(this)
                            .into(getAttachmentImageView());
                }
            }
        }
    }

    /**
     * Returning false leaves Glide's normal failure handling in place.
     */
    @Override
    public boolean onException(Exception e, ImageData model, Target<GlideDrawable> target, boolean isFirstResource) {
        cancelImageAttachmentProgress();
        return false;
    }

    /**
     * Returning false lets Glide still put the drawable into the target.
     */
    @Override
    public boolean onResourceReady(GlideDrawable resource, ImageData model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        cancelImageAttachmentProgress();
        return false;
    }

    /**
     * Only the extension is checked, and case-sensitively, so a ".GIF" URL takes the static image
     * path.
     */
    private boolean isGif(ImageData item) {
        return item.getImageRelativeUrl() != null && item.getImageRelativeUrl().endsWith(".gif");
    }

    /**
     * Scales the image down to fit max on its longer side and never scales it up. Compound
     * division truncates the result to an int. With max 400, an 800x600 image gives factor 2, so
     * the result is 400x300. A 300x1000 image gives factor 2.5, so the result is 120x400. Zero
     * dimensions pass through unchanged, which makes handleImageAttachment skip the image.
     */
    protected Point getThumbnailSize(ChatAttachment attachment) {
        int w = attachment.getWidth();
        int h = attachment.getHeight();
        int max = getAttachmentViewMaxWidth(mParentWidth);
        if (w > h) {
            if (w > max) {
                float factor = (float) w / max;
                w = max;
                h /= factor;
            }
        } else {
            if (h > max) {
                float factor = (float) h / max;
                h = max;
                w /= factor;
            }
        }
        if (h > max) {
            float factor = (float) h / max;
            h = max;
            w /= factor;
        }

        return new Point(w, h);
    }

    /**
     * Builds the name in bold, a single space, then the date in sColor. Spaces in the date become
     * non-breaking so the date does not wrap in the middle. For a name of 3 characters and a date
     * of 6, bold covers 0 to 3 and grey covers 4 to 10.
     */
    private Spannable provideTitle(ChatMessage message) {
        Typeface type = FontsHelper.getDefaultTypeFace(itemView.getContext(), "bold");
        final CustomTypeFaceSpan typefaceSpan = new CustomTypeFaceSpan(type);
        ForegroundColorSpan formattedTextSpan = new ForegroundColorSpan(sColor);

        final String f;
        final String m;
        f = message.getAuthor() != null ? message.getAuthor().getName() : "";
        m = message.getDateToDisplay().replaceAll(" ", "\u00A0");

        String firstPart = f == null ? "" : f;
        String secondPart = m == null ? "" : m;

        SpannableStringBuilder builder = new SpannableStringBuilder(
                firstPart + " " + secondPart
        );

        builder.setSpan(typefaceSpan, 0, firstPart.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(formattedTextSpan, firstPart.length() + 1, firstPart.length() + 1 + secondPart.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * Pauses both kinds of playback this holder may own and empties the attachment views.
     */
    @Override
    public void clear() {
        if (mYouTubePlayer != null) mYouTubePlayer.pause();
        if (mMediaPlayer != null) mMediaPlayer.pause(this);
        setAttachment(null);
        if (getAttachmentImageView() != null) getAttachmentImageView().setImageBitmap(null);
    }

    @Override
    public void onClick(View v) {
        // A click anywhere on the item view opens the popup for the currently bound message.
        mListener.onMessagePopUp(mMessage);
    }

    @Override
    public void initializeYouTubePlayer() {
        if (mYouTubePlayer == null) {
            YouTubePlayerView youtubePlayerView = getYoutubePlayerView();
            if (youtubePlayerView != null) {

                youtubePlayerView.initialize(player -> player.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        // Once ready, the player cues the current message's video only if the
                        // attachment is YouTube, and starts it if a play request was deferred.
                        mYouTubePlayer = player;
                        if (mMessage != null && mMessage.getAttachment() != null && mMessage.getAttachment().getType() == ChatAttachment.TypeGroup.YOUTUBE) {
                            bindYouTubeAttachment(mMessage.getAttachment());
                            if (playWhenReady) {
                                mYouTubePlayer.play();
                            }
                        }
                    }

                    @Override
                    public void onStateChange(PlayerConstants.PlayerState state) {
                        super.onStateChange(state);
                        mPlayerState = state;
                    }
                }), true);

                // The full-screen button is routed to the listener's onAttachmentClick instead of
                // the player's own full-screen handling.
                youtubePlayerView.getPlayerUIController().showUI(true);
                youtubePlayerView.getPlayerUIController().setVideoTitle("");
                youtubePlayerView.getPlayerUIController().setFullScreenButtonClickListener(view -> {
                    if (mMessage != null && mMessage.getAttachment() != null) {
                        mListener.onAttachmentClick(mMessage.getAttachment());
                    }
                });
            }
        }
    }

    @Override
    public YouTubePlayerView getYouTubePlayerView() {
        return getYoutubePlayerView();
    }

    @Override
    public boolean isMediaPlaying() {
        // && binds tighter than ||, so this is true when the YouTube state is PLAYING or the audio
        // view reports that it is playing.
        return mPlayerState != null && mPlayerState == PlayerConstants.PlayerState.PLAYING || getAudioPlayerView() != null && getAudioPlayerView().isPlaying();
    }

    @Override
    public void playYouTube() {
        if (mYouTubePlayer == null) {
            // A play request before the player is ready is deferred, and only on Wi-Fi. Off Wi-Fi
            // the flag is cleared, so the video stays cued but does not start.
            playWhenReady = NetworkUtil.isWiFi(itemView.getContext());
        } else {
            mYouTubePlayer.play();
        }
    }

    @Override
    public void stopYouTube() {
        if (mYouTubePlayer != null) {
            mYouTubePlayer.pause();
        } else {
            // Cancels a deferred play request so onReady will not start the video.
            playWhenReady = false;
        }
    }

    @Override
    public boolean isYouTube() {
        return isAttachmentOfType(ChatAttachment.TypeGroup.YOUTUBE);
    }

    @Override
    public boolean isAvailableToPlay() {
        // The YouTube view is checked first, then the audio view. The row is playable when at
        // least half of that view is visible within the parent, for example a visible fraction of
        // 0.6 passes and 0.4 does not.
        ViewGroup v = getYoutubePlayerView();
        if (v == null) v = getAudioPlayerView();
        if (v == null) return false;
        return ViewUtils.visibleAreaOffset(v, itemView.getParent()) >= 0.5f;
    }

    @Override
    public int getOrder() {
        // The adapter position serves as this player's order.
        return getAdapterPosition();
    }

    @Override
    public boolean isYouTubePlaying() {
        if (mYouTubePlayer != null) {
            if (mPlayerState != null && mPlayerState == PlayerConstants.PlayerState.PLAYING) return true;
        }
        return false;
    }

    @Override
    public void releaseYouTubePlayer() {
        if (mYouTubePlayer != null) {
            mYouTubePlayer.pause();
        }
        YouTubePlayerView youtubePlayerView = getYoutubePlayerView();
        if (youtubePlayerView != null) youtubePlayerView.release();
    }

    @Override
    public AudioPlayerView getAudioView() {
        return getAudioPlayerView();
    }

    @Override
    public void playAudio() {
        // Only audio attachments are started; other rows ignore the call.
        if (isAttachmentOfType(ChatAttachment.TypeGroup.AUDIO)) {
            mMediaPlayer.play(this);
        }
    }

    @Override
    public void stopAudio() {
        // As with playAudio, only audio attachments are stopped.
        if (isAttachmentOfType(ChatAttachment.TypeGroup.AUDIO)) {
            mMediaPlayer.stop(this);
        }
    }

    private boolean isAttachmentOfType(ChatAttachment.TypeGroup type) {
        return mMessage != null && mMessage.getAttachment() != null && mMessage.getAttachment().getType() == type;
    }

    @Override
    public boolean isAudio() {
        return isAttachmentOfType(ChatAttachment.TypeGroup.AUDIO);
    }

    @Override
    public void setMediaPlayer(DiscussionBoardRecyclerView.IMediaPlayer player) {
        // The first injection for an audio row binds the audio, because bind skipped it while no
        // player existed. Later injections only replace the reference.
        if (mMediaPlayer == null && isAttachmentOfType(ChatAttachment.TypeGroup.AUDIO)) {
            mMediaPlayer = player;
            bindAudioAttachment(mMessage.getAttachment());
        } else {
            mMediaPlayer = player;
        }
    }

}
