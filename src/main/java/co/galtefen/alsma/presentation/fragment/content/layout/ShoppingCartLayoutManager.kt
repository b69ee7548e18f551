/*
 * Places the shopping cart layout at the top of the toolbar layout manager's container.
 */
package co.galtefen.alsma.presentation.fragment.content.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import co.galtefen.databinding.FragmentShoppingCartBinding

class ShoppingCartLayoutManager : ToolbarLayoutManager() {

    lateinit var binding: FragmentShoppingCartBinding
        private set

    override fun initView(context: Context, parent: ViewGroup?) {
        super.initView(context, parent)

        val inflater = LayoutInflater.from(context)
        // super.initView must run first so that root exists. Reading binding before this line
        // throws, because it stays uninitialized until here.
        binding = FragmentShoppingCartBinding.inflate(inflater, root as ViewGroup, false)
        addTop(binding.root)
    }

}
