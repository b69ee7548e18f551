/*
 * Builds an optional data-bound toolbar above the container content. The toolbar is driven by a
 * ToolbarConfiguration that pairs a ToolbarStyle with nesting and height settings. The
 * two-argument initView records the parent and inflates the toolbar only when a configuration is
 * already set. The single-argument initView lets a configuration supplied later be applied by
 * re-running initialization on the saved parent. Style and height changes reach the layout through
 * data binding notifications.
 */
package co.galtefen.alsma.presentation.fragment.content.layout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import co.galtefen.BR
import co.galtefen.alsma.data.model.MeasuringUnit
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.response.InstancePreferences
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder
import co.galtefen.databinding.LayoutToolbarLayoutManagerBinding

/**
 * A Wrapper around [ContainerLayoutManager] that allows configuration of a basic toolbar.
 */
open class ToolbarLayoutManager : ContainerLayoutManager() {

    private var binding: LayoutToolbarLayoutManagerBinding? = null

    private var configuration: ToolbarConfiguration? = null

    private var parentView: ViewGroup? = null

    fun setToolbarConfiguration(configuration: ToolbarConfiguration?) {
        this.configuration = configuration
    }

    val toolbarView: ToolbarHolder?
        get() = binding?.toolbarHolder

    fun initView(context: Context) {
        // Returns early if the toolbar already exists, which prevents a second one from being
        // added. Also returns if the two-argument initView has not yet recorded a parent.
        if (binding != null || parentView == null) return

        setClearOnInitView(true)
        initView(context, parentView!!)
    }

    override fun initView(context: Context, parent: ViewGroup?) {
        super.initView(context, parent)
        // Stored before the configuration check, so the single-argument initView can reuse it even
        // when no toolbar was built.
        parentView = parent

        val config = configuration ?: return

        val inflater = LayoutInflater.from(context)
        binding = LayoutToolbarLayoutManagerBinding.inflate(inflater, root as ViewGroup?, false)
        // Nested toolbars skip border and height here. For other toolbars the height is written to
        // the layout parameters only once, so a later setToolbarHeight does not change these
        // parameters.
        if (!config.isNested) {
            binding?.toolbarHolder?.bottomBorderColor = config.toolbarStyle.borderColor
            binding!!.root.layoutParams.height = config.getToolbarHeight().getValue(binding!!.root)
        }
        addTop(binding!!.root)

        binding?.toolbarConfiguration = config
        // Applies the bindings immediately instead of waiting for the next frame.
        binding?.executePendingBindings()
    }

    class ToolbarStyle() : BaseObservable() {

        @get:Bindable
        var backgroundDrawable: Drawable? = ColorDrawable(DEFAULT_BACKGROUND_COLOR)
            private set(value) {
                field = value
                notifyPropertyChanged(BR.backgroundDrawable)
            }

        var backgroundColor: Int = DEFAULT_BACKGROUND_COLOR
            private set(value) {
                field = value
                // Each new color replaces backgroundDrawable with a ColorDrawable, so layouts see
                // color changes through the bindable drawable. backgroundColor itself is not
                // bindable.
                backgroundDrawable =
                    ColorDrawable(backgroundColor)
                notifyPropertyChanged(BR.backgroundDrawable)
            }

        @get:Bindable
        var borderColor: Int = DEFAULT_BORDER_COLOR
            private set(value) {
                field = value
                notifyPropertyChanged(BR.borderColor)
            }

        constructor(backgroundDrawable: Drawable?) : this() {
            // Order matters here. Setting the color creates a ColorDrawable, so the supplied
            // drawable must be assigned afterwards or it would be replaced.
            this.backgroundColor = 0
            this.backgroundDrawable = backgroundDrawable
        }

        constructor(toolbarColor: Int) : this(toolbarColor, 0)

        constructor(toolbarColor: Int, borderColor: Int) : this() {
            this.backgroundColor = toolbarColor
            this.borderColor = borderColor
        }

        constructor(preferences: InstancePreferences?) : this() {
            if (preferences == null) return

            // A null preferences object keeps the transparent defaults. A missing field becomes 0,
            // which is also transparent.
            borderColor = preferences.mobileNavigationBarBorderColor ?: 0
            backgroundColor = preferences.mobileNavigationBarColor ?: 0
        }

        private companion object {
            @Deprecated("")
            private const val DEFAULT_BACKGROUND_COLOR = Color.TRANSPARENT
            @Deprecated("")
            private const val DEFAULT_BORDER_COLOR = Color.TRANSPARENT
        }

    }

    class ToolbarConfiguration(
        @get:Bindable val toolbarStyle: ToolbarStyle,
        @get:Bindable val isNested: Boolean,
        toolbarHeight: SynergyDimension?
    ) : BaseObservable() {

        /**
         * A null height falls back to 50 px, both here and in setToolbarHeight.
         */
        private var toolbarHeight: SynergyDimension = toolbarHeight ?: DEFAULT_HEIGHT

        @Bindable
        fun getToolbarHeight(): SynergyDimension = toolbarHeight

        fun setToolbarHeight(toolbarHeight: SynergyDimension?) {
            this.toolbarHeight = toolbarHeight ?: DEFAULT_HEIGHT
            notifyPropertyChanged(BR.toolbarHeight)
        }

        companion object {

            private val DEFAULT_HEIGHT = SynergyDimension(50f, MeasuringUnit.PX)

        }
    }

}
