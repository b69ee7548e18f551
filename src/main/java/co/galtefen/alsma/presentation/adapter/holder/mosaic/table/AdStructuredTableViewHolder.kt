/*
 * Builds the view holder for an ad table item, assembling its header from the item's style list
 * before the base class binds the rest. When a different ad id arrives, the header container is
 * cleared. Ornament styles can then add a colored view on each side of a label holding the view
 * name. Without an ornament type, the name label is added unless a NoTopBarAndTitle style is
 * present. Afterwards, title styles are applied to every header child they support. Instances come
 * from newInstance, which inflates the binding and may tint the list background from instance
 * preferences.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.table

import android.content.Context
import android.graphics.Color
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.form.style.ad.top_bar.NoTopBarAndTitle
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.title.ITitleStyle
import co.galtefen.alsma.data.model.form.style.title.ornament.IOrnamentStyle
import co.galtefen.alsma.data.model.form.style.title.ornament.TitleOrnamentDecorationColor
import co.galtefen.alsma.data.model.form.style.title.ornament.TitleOrnamentDecorationSize
import co.galtefen.alsma.data.model.form.style.title.ornament.TitleOrnamentDecorationType
import co.galtefen.alsma.data.utils.SynergyColorParser
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseComplexViewHolder
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.view.text.LabelTextView
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.ItemAdStructuredTableBinding

class AdStructuredTableViewHolder private constructor(
  val view: ItemAdStructuredTableBinding,
  screenCommunication: ScreenCommunication?,
  private val data: List<StructuredTableItem>? = null,
  private val parentMediaItemInfoHolder: IMediaItemInfoHolder? = null
) : BaseComplexViewHolder<SingleItemAdIdea, TableVHPresenter>(view.root, screenCommunication) {

  /**
   * Null whenever no screenCommunication was given.
   */
  val explorableRouter: IExplorableRouter? = screenCommunication?.explorableRouter

  /**
   * The table data and parent holder received at construction are handed to the presenter rather
   * than used here.
   */
  override fun createPresenter(): TableVHPresenter = TableVHPresenter(this, screenCommunication, data, parentMediaItemInfoHolder)

  override fun bind(item: SingleItemAdIdea) {
    // The header is rebuilt only when the ad id differs from that of the item already held, so
    // rebinding the same ad keeps its header views. Clearing first keeps repeated rebuilds from
    // stacking duplicate labels.
    if (item.adItemId != this.item?.adItemId) {
      view.headerContainer.removeAllViews()

      val ornamentStyles = item.styles.filterIsInstance<IOrnamentStyle>()
      // A plain name label is the fallback when no ornament type was found, and an item can opt
      // out of it with NoTopBarAndTitle.
      if (!handleOrnaments(item, ornamentStyles)) {
        if (item.styles.firstOrNull { it is NoTopBarAndTitle } == null) {
          addViewNameAsHeader(item)
        }
      }
      // Ornament styles are excluded because handleOrnaments already consumed them.
      val titleStyles = item.styles
        .filterIsInstance<ITitleStyle>()
        .filter { it !is IOrnamentStyle }
      handleTitleStyles(titleStyles)
    }

    // The base bind runs on every call, after any header work.
    super.bind(item)
  }

  /**
   * The local label named view shadows the binding property, which is why the last line reaches
   * the container through the qualified this reference.
   */
  private fun addViewNameAsHeader(aItem: SingleItemAdIdea) {
    val context = view.root.context
    val view = LabelTextView(context)
    view.text = aItem.view.name
    val params = createLayoutParamsFromSize(context, Size(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    params.marginStart = 8.toDp(context)
    params.marginEnd = 8.toDp(context)
    this@AdStructuredTableViewHolder.view.headerContainer.addView(view, params)
  }

  /**
   * Returns true only when a TitleOrnamentDecorationType style is present. A later style of the
   * same kind overwrites an earlier one. With no size style each ornament falls back to 1 by 1
   * pixel, and with no color style it is white.
   */
  private fun handleOrnaments(item: SingleItemAdIdea, ornamentStyles: List<IOrnamentStyle>): Boolean {
    val context = view.root.context
    var type: String? = null
    var size: Size? = null
    var color: Int? = null

    for (style in ornamentStyles) {
      when (style) {
        is TitleOrnamentDecorationType -> {
          type = style.value
        }
        is TitleOrnamentDecorationSize -> {
          size = style.getSize()
        }
        is TitleOrnamentDecorationColor -> {
          color = SynergyColorParser.parseColor(style.value)
        }
      }
    }
    // Example: a type style alone yields three children, a white 1 px view, the name label and
    // another white 1 px view, all in the container.
    return when(type) {
      null -> false
      else -> {

        // The header title is framed by an ornament view on each side
        val addOrnament: (View) -> Unit = {
          val params = createLayoutParamsFromSize(context, size)
          it.setBackgroundColor(color ?: Color.WHITE)
          params.gravity = Gravity.CENTER
          this.view.headerContainer.addView(it, params)
        }
        addOrnament(View(context))
        addViewNameAsHeader(item)
        addOrnament(View(context))
        true
      }
    }
  }

  /**
   * Each dimension is converted from dp to pixels through toDp; only a null size falls back to 1
   * pixel for both.
   */
  private fun createLayoutParamsFromSize(context: Context, size: Size?): LinearLayout.LayoutParams {
    return LinearLayout.LayoutParams(size?.width?.toDp(context) ?: 1, size?.height?.toDp(context) ?: 1)
  }

  fun Int.toDp(context: Context): Int {
    return DeviceUtils.convertDpToPixel(this, context)
  }

  /**
   * Each StyleApplyHelper is tried against every header child, and the cast to ModularStyles runs
   * only for children its isSupported check accepts.
   */
  private fun handleTitleStyles(titleStyles: List<ITitleStyle>) {
    val items = titleStyles.filterIsInstance<StyleApplyHelper<ModularStyles>>()
    items.forEach { helper ->
      for (i in 0 until view.headerContainer.childCount) {
        val child = view.headerContainer.getChildAt(i)
        if (helper.isSupported(child)) {
          helper.applyStyle(child as ModularStyles)
        }
      }
    }
  }

  companion object {
    /**
     * @param data - list of data to display
     */
    fun newInstance(
      parent: ViewGroup,
      screenCommunication: ScreenCommunication?,
      data: List<StructuredTableItem>? = null,
      aParentMediaItemInfoHolder: IMediaItemInfoHolder?
    ): AdStructuredTableViewHolder {

      // This Gson instance is what the preferences lookup below uses to read stored preferences.
      val gson = SynergySDK.getInstance().api.gson

      val binding = ItemAdStructuredTableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      // When the callback receives null preferences, the list keeps the background from its
      // layout.
      InstanceManager.getCurrentInstancePreferences(gson) { mutablePreferences ->
        if (mutablePreferences != null) {
          binding.listLayout.root.setBackgroundColor(mutablePreferences.mainAppBgColor)
        }
      }
      return AdStructuredTableViewHolder(binding, screenCommunication, data, aParentMediaItemInfoHolder)
    }
    /**
     * Creates a holder without preset table data.
     */
    fun newInstance(
      parent: ViewGroup,
      communication: ScreenCommunication?,
      holder: IMediaItemInfoHolder?
    ): AdStructuredTableViewHolder {
      // Delegates with null table data, so the presenter gets no preset items.
      return newInstance(
        parent,
        communication,
        null,
        holder
      )
    }
  }
}
