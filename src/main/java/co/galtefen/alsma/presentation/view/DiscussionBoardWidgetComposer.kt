/*
 * A ChatComposer subclass whose only change is the layout it inflates. Every other provide
 * override returns the parent's result unchanged.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import co.galtefen.R
import co.galtefen.alsma.presentation.view.text.ChatComposerEditText

class DiscussionBoardWidgetComposer : ChatComposer {
    /**
     * The four constructors match the standard View constructor overloads and pass every argument
     * straight to ChatComposer, so the view can be created from code or inflated from XML with or
     * without a default style.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun provideEditText(): ChatComposerEditText {
        return super.provideEditText()
    }

    /**
     * The clear, send and attachment views may be null, so code using them has to handle a missing
     * view.
     */
    override fun provideClearButton(): View? {
        return super.provideClearButton()
    }

    override fun provideSendButton(): ImageView? {
        return super.provideSendButton()
    }

    override fun provideAttachmentButton(): View? {
        return super.provideAttachmentButton()
    }

    override fun provideAttachmentWidget(): AttachmentWidget {
        return super.provideAttachmentWidget()
    }

    /**
     * This is the only override that departs from ChatComposer: it returns the ad_db_composer
     * layout resource.
     */
    override fun provideLayoutId(): Int {
        return R.layout.ad_db_composer
    }

}
