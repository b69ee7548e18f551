/*
 * Binds one payment-method row of the shopping cart list. The view model supplies the image
 * source, the sum and the method name. bind turns these into layout variables, including a Glide
 * request that crops the image and draws a circular stroke around it.
 */
package co.galtefen.alsma.presentation.adapter.marketplace.viewHolders

import android.content.Context
import android.graphics.Color

import co.galtefen.R
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.presentation.adapter.marketplace.MarketplaceViewHolderCallbacks
import co.galtefen.alsma.presentation.adapter.marketplace.ShoppingCartVH
import co.galtefen.alsma.presentation.adapter.marketplace.viewModels.PaymentMethodViewModel
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.ResourcesUtils
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation
import co.galtefen.databinding.ItemPaymentMethodBinding

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import java.text.DecimalFormat

class PaymentMethodViewHolder(private val binding: ItemPaymentMethodBinding,
                              val requestManager: RequestManager,
                              callbacks: MarketplaceViewHolderCallbacks
): ShoppingCartVH<PaymentMethodViewModel>(binding.root, callbacks){
    /**
     * Stroke width of 1 dp, converted to pixels once per holder with this view's context.
     */
    private val borderSize: Int = DeviceUtils.convertDpToPixel(1f, binding.root.context)
    /**
     * Always two decimal places, e.g. 5 becomes "5.00" and 12.5 becomes "12.50".
     */
    private val numberFormatter = DecimalFormat("0.00")

    override fun bind(viewModel: PaymentMethodViewModel) {
        val data = ImageData.ofImaginable(viewModel)
        val context: Context = binding.root.context
        // The same flag drives both the layout's own dark styling and the stroke colour below.
        val darkModeEnable = InstanceManager.isDarkModeEnable()
        binding.darkModeEnable = darkModeEnable
        val borderColor = if(darkModeEnable) ResourcesUtils.getColorCompat(context, R.color.divider_dark) else Color.parseColor("#d9dfe8")
        // Transformations run in the given order: the image is center-cropped first, then the
        // stroke is drawn. The request is only built here and handed to the binding.
        val request = requestManager.load(data)
                .transform(CenterCrop(context), CircleStrokeTransformation(context, borderColor, borderSize))

        binding.paymentSum = viewModel.getPrintableSum(numberFormatter)
        binding.paymentMethodName = viewModel.getPaymentMethodName()
        binding.request = request
    }
}
