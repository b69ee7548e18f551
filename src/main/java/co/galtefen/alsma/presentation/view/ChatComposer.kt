/*
 * A chat message input bar that inflates its own layout, binds the text field, clear, send,
 * attachment, big-composer and emoji-search buttons, and forwards clicks to one IComposerCallbacks
 * listener. A TextWatcher and setUploadDone share one rule that enables send: there must be
 * non-blank text with no attachment shown, or an attachment shown whose upload is done. addUser
 * stores a parent message that is passed on send only while the mention span is still in the text.
 * Setting file shows the attachment widget, and clear resets text, attachment, reply target and
 * buttons together.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import co.galtefen.R
import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.presentation.fragment.composer.emojis.Emoji
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.view.text.ChatComposerEditText
import co.galtefen.alsma.presentation.view.text.ComposerUserMentionCallback
import co.galtefen.alsma.utils.FileUtils
import co.galtefen.alsma.utils.ResourcesUtils

import java.io.File

/**
 * Open so subclasses can override the provide methods and supply a different layout or views.
 */
open class ChatComposer : RelativeLayout {

    /**
     * Each constructor calls init after super, so the layout is inflated however the view is
     * created, from code or from XML.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Reply target set by addUser and reset to null by clear.
     */
    var parentMessage: ChatMessage? = null
        private set

    var mentionsCallback: ComposerUserMentionCallback? = null
        set(value) {
            mEditText?.setMentionCallback(value)
        }

    private var mBigComposerBtn: ImageView? = null
    private var mSearchsmilesBtn: ImageView? = null
    private var mEditText: ChatComposerEditText? = null
    private var mFile: File? = null
    private var mClearBtn: View? = null
    private var mSendBtn: ImageView? = null
    private var mAttachmentBtn: View? = null
    private var mAttachmentWidget: AttachmentWidget? = null
    /**
     * Updated only by setUploadDone and read by the send-enable rule while an attachment is
     * visible.
     */
    private var isUploadDone: Boolean = false


    private var mListener: IComposerCallbacks? = null

    fun setSendListener(listener: IComposerCallbacks) {
        mListener = listener
    }

    /**
     * provideLayoutId is inflated first, so the other provide methods can only return views that
     * exist in that layout.
     */
    private fun init() {
        LayoutInflater.from(context).inflate(provideLayoutId(), this)
        val isDarkModeEnable = InstanceManager.isDarkModeEnable()

        mEditText = provideEditText()
        mClearBtn = provideClearButton()
        mSendBtn = provideSendButton()
        mAttachmentBtn = provideAttachmentButton()
        mAttachmentWidget = provideAttachmentWidget()
        // The button starts disabled. setEnableSendMessage acts only when the state changes, so a
        // later call with false would not recolor it.
        mSendBtn!!.isEnabled = false
        mBigComposerBtn = findViewById(R.id.big_composer_btn)
        mSearchsmilesBtn = findViewById(R.id.search_smiles_btn)
        mAttachmentWidget = findViewById(R.id.attachment_widget)
        mClearBtn!!.setOnClickListener { clear() }
        mSendBtn!!.setOnClickListener { onSendClickInternal() }
        mAttachmentBtn?.setOnClickListener { mListener?.onAddAttachmentClick() }
        mBigComposerBtn?.setOnClickListener { mListener?.onBigComposerClick() }
        mSearchsmilesBtn?.setOnClickListener { mListener?.onSearchSmilesClick() }

        //set dark mode
        if (isDarkModeEnable) {
            val rootLayout: View = findViewById(R.id.root_layout)
            rootLayout.setBackgroundResource(R.color.form_fields_color_dark)


            mEditText?.apply {
                setBackgroundResource(R.color.form_fields_color_dark)
                setTextColor(ResourcesUtils.getColorCompat(rootLayout.context, R.color.text_dark_mode_color))
                setHintTextColor(ResourcesUtils.getColorCompat(rootLayout.context, R.color.text_hint_dark_mode_color))
            }

            // The attachment and clear buttons are cast to ImageView here, so in dark mode those
            // views must be ImageViews or init throws.
            mBigComposerBtn?.imageTintList = ContextCompat.getColorStateList(rootLayout.context, R.color.label_dark_mode_color)
            (mAttachmentBtn as ImageView).imageTintList = mBigComposerBtn?.imageTintList
            mSearchsmilesBtn?.imageTintList = mBigComposerBtn?.imageTintList
            (mClearBtn as ImageView).imageTintList = mBigComposerBtn?.imageTintList
            findViewById<View>(R.id.message_container).setBackgroundResource(R.color.form_fields_color_dark)
            findViewById<View>(R.id.top_separator).setBackgroundColor(Color.GRAY)
            // Sets the dark disabled tint directly, because setEnableSendMessage(false) would do
            // nothing while the button is already disabled.
            mSendBtn!!.setColorFilter(sDisabledColorDark)
            mAttachmentWidget?.setDarkModeEnable()
        }

        //check enabling send button
        mEditText!!.addTextChangedListener(object : TextWatcher {
            internal var lastLines = mEditText!!.lineCount
            internal var lastLength = 0

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                lastLength = s.length
                lastLines = mEditText!!.lineCount
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // reset and re-apply the current line spacing
                val lineSpacingExtra = mEditText!!.lineSpacingExtra
                val lineSpacingMultiplier = mEditText!!.lineSpacingMultiplier
                mEditText!!.setLineSpacing(0f, 1f)
                mEditText!!.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            }

            override fun afterTextChanged(s: Editable) {
                val hasAttachment = mAttachmentWidget!!.visibility == View.VISIBLE
                // Example: with no attachment and text of only spaces, the trim leaves nothing, so
                // send is disabled. With an attachment visible, text does not matter until
                // isUploadDone is true. The lambda trims every char whose code is at most a space,
                // which includes control characters.
                setEnableSendMessage((!hasAttachment && mEditText!!.messageText.trim { it <= ' ' }.isNotEmpty()) || (hasAttachment && isUploadDone))
                // Unlike send, clear depends on the raw Editable, not messageText, and stays
                // available whenever an attachment is visible.
                setEnableClear(s.toString().trim { it <= ' ' }.isNotEmpty() || hasAttachment)
            }
        })
    }

    private fun onSendClickInternal() {
        if (mListener != null) {
            // If the user deleted the mention span, the reply target is dropped and null is sent
            // even though parentMessage is still set.
            val message: ChatMessage? = if (mEditText!!.hasRecipientSpan()) parentMessage else null
            val spannedText = spannedMessageText
            mListener?.onSendClick(message, spannedText)
        }
    }

    protected open fun provideLayoutId() = R.layout.chat_composer

    protected open fun provideEditText(): ChatComposerEditText {
        return findViewById(R.id.composer_text_area)
    }

    protected open fun provideClearButton(): View? {
        return findViewById(R.id.clear_btn)
    }

    protected open fun provideSendButton(): ImageView? {
        return findViewById(R.id.send_btn)
    }

    protected open fun provideAttachmentButton(): View? {
        return findViewById(R.id.attachment_btn)
    }

    protected open fun provideAttachmentWidget(): AttachmentWidget {
        return findViewById(R.id.attachment_widget)
    }


    /**
     * Clearing the text fires the TextWatcher while the widget may still be visible. The explicit
     * calls below then force both buttons off. The listener is told before parentMessage is reset.
     */
    fun clear() {
        clearText()
        mAttachmentWidget!!.visibility = View.GONE
        setEnableClear(false)
        setEnableSendMessage(false)
        mFile = null
        mListener?.onClear()
        parentMessage = null
    }

    /**
     * Removes spans, action states and the recipient span from the field, but leaves the
     * attachment and parentMessage unchanged.
     */
    fun clearSpannedText() {
        mEditText!!.clearSpannedText()
        mEditText!!.clearActionStates()
        mEditText!!.clearRecipientSpan()
    }

    /**
     * The color filter is only reapplied when the enabled state actually changes. Dark mode is
     * checked on each call, not cached.
     */
    fun setEnableSendMessage(isEnabled: Boolean) {
        if (mSendBtn!!.isEnabled != isEnabled) {
            mSendBtn!!.isEnabled = isEnabled
            mSendBtn!!.setColorFilter(
                    if (isEnabled) {
                        sEnabledColor
                    } else {
                        if (InstanceManager.isDarkModeEnable())
                            sDisabledColorDark
                        else sDisabledColor
                    }
            )
        }
    }

    /**
     * Clears the field first, so any spans and mentions are dropped before the plain string goes
     * in.
     */
    fun setText(text: String) {
        mEditText!!.clear()
        mEditText!!.setText(text)
    }

    fun insertEmoji(emoji: Emoji) {
        mEditText!!.insertEmoji(emoji)
    }

    /**
     * Old spans and the recipient span are removed first. The new text is inserted at
     * recipientSpanOffset. If text is non-empty, a trailing space is added so typing continues
     * after it. A null or empty text gets no space.
     */
    fun setSpannedText(text: Spanned?) {
        mEditText!!.clearRecipientSpan()
        mEditText!!.clearSpannedText()
        mEditText!!.updateSpans()
        mEditText!!.addSpannedText(text, mEditText!!.recipientSpanOffset)
        if (!TextUtils.isEmpty(text)) {
            mEditText!!.append(" ")
        }
    }

    fun clearText() {
        mEditText!!.clear()
    }

    fun setEnableClear(isEnabled: Boolean) {
        mClearBtn!!.visibility = if (isEnabled) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Stores the message as the reply target and inserts its author as a mention.
     * onSendClickInternal later checks that mention to decide whether to send the parent.
     */
    fun addUser(message: ChatMessage) {
        parentMessage = message
        mEditText!!.addSingle(message.author)
        mEditText!!.requestFocus()
    }

    var file: File?
        get() = mFile
        set(file) {
            // This branch does not touch the send button, so its state stays whatever the last
            // text change or setUploadDone left.
            if (file == null) {
                mAttachmentWidget!!.visibility = View.GONE
                setEnableClear(false)
                mFile = null
            } else {
                val attachmentModel = AttachmentWidget.Model(file)
                mAttachmentWidget!!.setModel(attachmentModel)
                val isVideo = FileUtils.isVideoFile(file)
                // The limit passed to FileUtils is 200 for video files and 100 for all other
                // files.
                val isToobig = isVideo && FileUtils.isSizeMoreOrEqualThan(file, 200) ||
                        !isVideo && FileUtils.isSizeMoreOrEqualThan(file, 100)
                // A file over the limit is shown with an error, but mFile keeps its previous
                // value. The widget is still made visible and clear is enabled.
                if (isToobig) {
                    mAttachmentWidget!!.onUploadError(SR.file_upload_toobig)
                } else {
                    mFile = file
                }
                mAttachmentWidget!!.visibility = View.VISIBLE
                setEnableClear(true)
            }
        }

    /**
     * Upload completion does not change the text, so the send rule from the TextWatcher is
     * re-evaluated here.
     */
    fun setUploadDone(isUploadDone: Boolean) {
        this.isUploadDone = isUploadDone
        val hasAttachment = mAttachmentWidget!!.visibility == View.VISIBLE
        setEnableSendMessage((!hasAttachment && mEditText!!.messageText.trim { it <= ' ' }.isNotEmpty()) || (hasAttachment && isUploadDone))
    }

    /**
     * The attachment widget itself serves as the upload progress listener, so progress updates go
     * straight to it.
     */
    val progressListener: AlsmApi.IUploadProgressListener?
        get() = mAttachmentWidget

    fun onUploadError(message: String) {
        mAttachmentWidget!!.onUploadError(message)
    }

    /**
     * Applies the same trim as the send rule, so callers get the text without surrounding
     * whitespace or control characters.
     */
    val messageText: String
        get() = mEditText!!.messageText.trim { it <= ' ' }

    val spannedMessageText: Spanned
        get() = mEditText!!.spannedMessageText

    val editText: EditText?
        get() = mEditText

    interface IComposerCallbacks {
        fun onSendClick(parent: ChatMessage?, text: Spanned)
        fun onAddAttachmentClick()
        fun onBigComposerClick()
        fun onSearchSmilesClick()
        fun onClear()
    }

    /**
     * The enabled, disabled and dark-disabled send tints are parsed once and shared by all
     * instances.
     */
    companion object {
        private val sEnabledColor = Color.parseColor("#2580e5")
        private val sDisabledColor = Color.parseColor("#e6e6e6")
        private val sDisabledColorDark = Color.parseColor("#555555")
    }
}
