package co.galtefen.alsma.presentation.adapter.holder.mosaic

import android.content.Context
import android.os.BatteryManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import co.galtefen.R
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.ad.FillBgBorder
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.fragment.universal.form.applyStyle
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.view.DrawableGenerator
import co.galtefen.alsma.utils.Clearable
import co.galtefen.alsma.utils.coroutine.RepeatingCoroutine
import co.galtefen.databinding.SystemTypeItemBinding
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Tile for system-typed ad items; implements Clearable so its repeating battery refresh can be
 * stopped.
 */
class SystemTypeItemViewHolder private constructor(
    internal val binding: SystemTypeItemBinding, screenCommunication: ScreenCommunication?
) : BaseViewHolder<SingleItemAdIdea>(binding.root, screenCommunication), Clearable {
    private var repeatingCoroutine: RepeatingCoroutine? = null

    override fun setClickListener(clickListener: IClickableClickListener?) {
        binding.clickListener = clickListener
    }

    override fun bind(item: SingleItemAdIdea?) {
        binding.clickable = item
        item?.styles?.forEach {
            // Each non-drawable style goes to the card if supported, else to the image; it is
            // never applied to both.
            if (it is StyleApplyHelper<*> && it !is DrawableFormingStyle) {
                if (it.isSupported(binding.card))
                    it.applyStyle(binding.card)
                else if (it.isSupported(binding.image))
                    it.applyStyle(binding.image)

            }
        }
        item?.styles?.filterIsInstance<DrawableFormingStyle>().let {
            if (it?.isNotEmpty() == true) {
                // All drawable-forming styles are combined into a single background; with none,
                // the card keeps its current background.
                val drawable = DrawableGenerator.fromStyles(binding.card.context, it)
                binding.card.background = drawable
            }
        }
        // The card takes the largest positive corner radius of the fill border
        item?.styles?.filterIsInstance<DrawableFormingStyle>()?.firstOrNull { it is FillBgBorder }?.let {
            (it as FillBgBorder).borders?.filter { (it.radius?.value ?: 0f) > 0f }?.maxByOrNull { it.radius?.value
                    ?: 0f }?.let { border ->
                border.radius?.let { binding.card.applyCornerRadius(it.getValue(binding.card)) }
            }
        }

        // Only the first "type" classification selects content; other items get styles alone.
        item?.classifications?.find { it.classificationSymbolicName == "type" }?.let { type ->
            handleContent(type, item)
        }
    }

    private fun handleContent(
        typeCls: Classification,
        item: SingleItemAdIdea?
    ) {
        when (typeCls.valueAsString) {
            "battery_status" -> {
                val bm = binding.root.context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                // Any earlier refresh is cleared before a new one starts, so rebinding never
                // leaves two loops updating the same image.
                repeatingCoroutine?.clear()
                // Dispatchers.Main is added after IO and replaces it in the context, so the
                // refresh runs on the main thread.
                repeatingCoroutine = RepeatingCoroutine(CoroutineScope(Job() + Dispatchers.IO + Dispatchers.Main), TimeUnit.MINUTES.toMillis(1))

                val setImage = {

                    val percent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                    val drawable = when {
                        percent >= 50 -> ContextCompat.getDrawable(binding.root.context, R.drawable.ll_battery_high)
                        percent >= 20 -> ContextCompat.getDrawable(binding.root.context, R.drawable.ll_battery_med)
                        else -> ContextCompat.getDrawable(binding.root.context, R.drawable.ll_battery_low)
                    }
                    binding.image.setImageDrawable(drawable)
                }
                // Draws once at bind time so the icon is right before the first one-minute tick.
                setImage.invoke()
                repeatingCoroutine?.start(setImage)
            }
        }
    }

    /**
     * Stops the battery refresh; a later bind of a "battery_status" item starts a new one.
     */
    override fun clear() {
        repeatingCoroutine?.clear()
        repeatingCoroutine = null
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {

    }

    companion object {
        fun newInstance(viewGroup: ViewGroup, screenCommunication: ScreenCommunication?) =
            SystemTypeItemViewHolder(
                SystemTypeItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
                screenCommunication
            )

        fun getViewType(): Int {
            return R.layout.system_type_item
        }
    }


}
