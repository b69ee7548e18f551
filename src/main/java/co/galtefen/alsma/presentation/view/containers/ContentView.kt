/*
 * A container that builds its content from an IConfiguration when it is first attached to a
 * window, and tears it down when detached. It is meant to be created through newInstance, because
 * attaching dereferences screenComponent and router with !! whenever a configuration is set. On
 * attach, the configuration supplies a LayoutManager whose root becomes this view's child. The
 * isAttached flag stops the content being built twice.
 */
package co.galtefen.alsma.presentation.view.containers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.fragment.content.configuration.IConfiguration
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.utils.IDetachManageable

class ContentView : StyleableFrameLayout, IDetachManageable {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var screenComponent: ScreenComponent? = null
        private set
    private var configuration: IConfiguration? = null
    var router: IExplorableRouter? = null
        private set
    private var parameters: Parameters? = null

    private var layoutManager: LayoutManager? = null
    private var isAttached = false

    var isFlexible: Boolean = false

    private var canClearOnDetach = true
    /**
     * Passing false makes clear and detaching keep the built content. isAttached then stays true,
     * so a later re-attach reuses that content instead of rebuilding it.
     */
    override fun setCanClearOnDetach(aClearOnDetach: Boolean) {
        canClearOnDetach = aClearOnDetach
    }

    companion object {
        fun newInstance(
            context: Context,
            screenComponent: ScreenComponent,
            router: IExplorableRouter,
            parameters: Parameters,
            configuration: IConfiguration
        ): ContentView {
            return ContentView(context).apply {
                this.screenComponent = screenComponent
                this.router = router
                this.parameters = parameters
                this.configuration = configuration
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isAttached) {
            // The order matters: onAttach runs before the layout manager is requested, and
            // initView runs before onViewAttach, so the configuration sees an initialised view.
            configuration?.onAttach(context, screenComponent!!, router!!)
            layoutManager = configuration?.getLayoutManager(context)
            layoutManager?.initView(context, this)
            configuration?.onViewAttach(null)

            // For example, when isFlexible is true the root gets a width of MATCH_PARENT and a
            // height of WRAP_CONTENT.
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                if (isFlexible) FrameLayout.LayoutParams.WRAP_CONTENT else FrameLayout.LayoutParams.MATCH_PARENT
            )

            (layoutManager as? ListLayoutManager)?.listView?.layoutParams?.height =
                if (isFlexible) FrameLayout.LayoutParams.WRAP_CONTENT else FrameLayout.LayoutParams.MATCH_PARENT
            (layoutManager as? ListLayoutManager)?.listView?.let {
                // Assigning the same params object back makes the list view request a new layout,
                // so the height changed above takes effect.
                it.layoutParams = it.layoutParams
            }

            this.addView(layoutManager?.root, layoutParams)
            isAttached = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Every detach tries to tear down, but clear does nothing when clearing has been disabled.
        clear()
    }

    override fun clear() {
        // Teardown runs in reverse order of attach: the views are removed first, then onViewDetach
        // and onDetach are called.
        if (isAttached && canClearOnDetach) {
            isAttached = false
            removeAllViews()
            configuration?.onViewDetach()
            configuration?.onDetach()
            canClearOnDetach = true
        }
    }
}
