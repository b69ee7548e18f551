/*
 * Creates a data-bound row view for a filter parameter. For chat network filters it chooses
 * between an "all" layout and a specific-network layout, and sets the item and dark mode flag on
 * either one.
 */
package co.galtefen.alsma.presentation.fragment.content.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.filter.ChatNetworkFilterParameter
import co.galtefen.alsma.data.model.filter.IFilterParameter
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.databinding.ItemChatFilterNetworkAllBinding
import co.galtefen.databinding.ItemChatFilterNetworkSpecificBinding

object FilterItemsBindingsFactory {

    fun provideItemBindingForFilterParamter(context: Context,
                                            filterParameter: IFilterParameter,
                                            toAttach: ViewGroup,
                                            shouldAttach: Boolean = true,
                                            aDarkModeEnable: Boolean)
            : ViewDataBinding? {
        // Only ChatNetworkFilterParameter has a layout here. Any other parameter type falls
        // through and yields null, so callers must handle a missing binding.
        when(filterParameter) {
            is ChatNetworkFilterParameter -> {
                val inflater = LayoutInflater.from(context)
                // The name is compared with the localized all-streams string, so the "all" row is
                // recognized only when the name matches the current app language.
                return if (filterParameter.name == App.getString(context, SR.all_streams)) {
                    // With shouldAttach true, the inflated root is added to toAttach. Otherwise
                    // toAttach only supplies layout parameters.
                    ItemChatFilterNetworkAllBinding.inflate(inflater, toAttach, shouldAttach).apply {
                        item = filterParameter
                        darkModeEnable = aDarkModeEnable
                    }
                } else {
                    ItemChatFilterNetworkSpecificBinding.inflate(inflater, toAttach, shouldAttach).apply {
                        item = filterParameter
                        darkModeEnable = aDarkModeEnable
                    }
                }
            }
        }
        return null
    }

}
