/*
 * Renders an ad item's HTML content field in a WebView. bind sets touch and scroll behaviour,
 * finds the HTML_CONTENT field, and then either sends an explore request or redraws data it
 * already holds. The response is stored in mDataModel and drawn by bindView in the current
 * language. mModel and mModelItem record which field and item the last request was for, and a
 * response that arrives after they have changed is dropped. Link taps in the page go through the
 * WebViewClient, which opens web, phone or mail links in other apps unless the item has its own
 * click reaction.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.style.CacheStyle
import co.galtefen.alsma.data.request.models.ExploreRequest
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.databinding.ItemAdHtmlContentBinding

import java.util.HashMap

import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

class HtmlContentViewHolder private constructor(
    private val mBinding: ItemAdHtmlContentBinding,
    screenCommunication: ScreenCommunication?
) : BaseViewHolder<SingleItemAdIdea>(mBinding.root, screenCommunication) {
    /**
     * Last bound item. bind uses it to skip rebinding the same adItemId, and the click handlers
     * use it to report taps.
     */
    private var mItem: SingleItemAdIdea? = null
    private var mModel: FormFieldModel? = null
    private var mModelItem: SingleItemAdIdea? = null
    /**
     * Data from the last request. It is kept across binds so the same field and item can be
     * redrawn without a new request.
     */
    private var mDataModel: TextLocaleFormDataModel? = null

    init {
        mBinding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // When the item has a click reaction, every link tap is consumed and nothing is
                // opened, so the item's own click handling takes over.
                if (mItem != null && mItem!!.clickReaction.reactionType != IClickable.ClickReaction.REACTION_NONE) {
                    //do nothing
                } else {
                    // The "http" prefix also matches https links, which are handed to another app
                    // to view.
                    if (url != null && url.startsWith("http")) {
                        view.context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                        )
                    } else if (url != null && url.startsWith("tel:")) {
                        view.context.startActivity(
                            Intent(
                                Intent.ACTION_DIAL,
                                Uri.parse(url)
                            )
                        )
                    } else if (url != null && url.startsWith("mailto:")) {
                        view.context.startActivity(
                            Intent(
                                Intent.ACTION_SENDTO,
                                Uri.parse(url)
                            )
                        )
                    } else {
                        // Any other scheme falls back to the default WebViewClient handling.
                        return super.shouldOverrideUrlLoading(view, url)
                    }
                }
                // Returning true stops the WebView from loading the URL itself.
                return true
            }
        }
        mBinding.webview.settings.javaScriptEnabled = true
    }

    override fun bind(item: SingleItemAdIdea?) {
        // A bind with the same adItemId returns at once and keeps the page that is already loaded.
        if (mItem != null && item?.adItemId == mItem!!.adItemId) {
            return
        }
        mItem = item

        // && binds tighter than ||, so this is true for a non-null item with the on-click link
        // style, or for an INNER_TOP or INNER_BOTTOM position.
        if (item != null && item.isOnClickLinkStyle() || IAdIdea.Position.INNER_TOP == item?.position || IAdIdea.Position.INNER_BOTTOM == item?.position) {
            mBinding.webview.setOnTouchListener { v, event ->
                val action = event.action
                // Only ACTION_MOVE is consumed, so drags do not scroll the page but taps still
                // reach it.
                action == MotionEvent.ACTION_MOVE
            }
            mBinding.parent.setScrollEnabled(false)
        } else {
            // Both settings are reset so a recycled holder does not keep the locked state from an
            // earlier item.
            mBinding.webview.setOnTouchListener(null)
            mBinding.parent.setScrollEnabled(true)
        }

        // Only the first HTML_CONTENT field is used. Without one, nothing is loaded and the old
        // page stays.
        val model = item?.view?.fields
            ?.firstOrNull { it.typeName == FormFieldModel.TypeName.HTML_CONTENT }
        if (item != null && model != null) {
            // A request is sent when the HTML field's id or the ad item changes. For the same
            // field and item, the data already fetched is shown again.
            if (mModel == null || mModel!!.id != model.id || mModelItem?.adItemId != item.adItemId) {
                mModel = model
                mModelItem = item
                fetchExploreData(item, model)
            } else {
                bindView()
            }
        }
    }

    private fun bindView() {
        val values = mDataModel?.value

        val currentLanguageId = SynergySDK.getInstance().currentLanguage.get().id
        // Only an entry in the current language is shown, with no fallback. If none matches, the
        // WebView keeps its current content.
        val container = values?.firstOrNull { it.langId != null && it.langId == currentLanguageId }

        if (container != null) {
            // The SDK's API base URL lets relative links and resources in the HTML resolve against
            // it.
            mBinding.webview.loadDataWithBaseURL(
                SynergySDK.getInstance().api.baseUrl,
                container.value,
                "text/html",
                "UTF-8",
                null
            )
        }
    }

    private fun fetchExploreData(viewType: SingleItemAdIdea, model: FormFieldModel) {
        val builder = ExploreRequest.newBuilder(viewType.view.selectorId)

        // A CacheStyle on the item turns on response caching, using the style's value.
        val cacheStyle = viewType.styles.firstOrNull { it is CacheStyle } as? CacheStyle

        builder.itemId(viewType.item?.id)
            .setViewId(viewType.view.viewId)
            .setLanguageId(SynergySDK.getInstance().currentLanguage.get().id)
        if (cacheStyle != null) {
            builder.cacheResponse(true, cacheStyle.getValue())
        }

        val models = HashMap<String, Class<out co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel>>()
        // Maps the field's dataName to its data type, so the response's mapItems holds an object
        // of that type under that name.
        models[model.dataName] = model.dataType

        SynergySDK.getInstance().exploreWithModelsResponse(builder.build(), models)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ formExploreResponse ->
                if (mModel !== model || mModelItem !== viewType) return@subscribe
                // The cast is to a nullable type, so a missing entry gives null and bindView draws
                // nothing.
                mDataModel =
                    formExploreResponse!!.mapItems[model.dataName] as TextLocaleFormDataModel?
                bindView()
            },
                { error ->
                    Timber.e(error, "Error in explore request")
                })
    }

    /**
     * Both the root and the WebView report the tap, and taps are ignored while no item is bound.
     */
    override fun setClickListener(clickListener: IClickableClickListener?) {
        mBinding.root.setOnClickListener { if (mItem != null) clickListener!!.onItemClick(mItem) }
        mBinding.webview.setOnClickListener { if (mItem != null) clickListener!!.onItemClick(mItem) }
    }

    /**
     * Activity clicks are not handled by this holder.
     */
    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {}

    companion object {
        fun newInstance(
            parent: ViewGroup,
            screenCommunication: ScreenCommunication?
        ): HtmlContentViewHolder {
            val binding = ItemAdHtmlContentBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return HtmlContentViewHolder(binding, screenCommunication)
        }
    }
}
