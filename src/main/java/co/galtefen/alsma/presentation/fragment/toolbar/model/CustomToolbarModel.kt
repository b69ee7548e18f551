/*
 * Toolbar model that holds the left, right, center and language selector views, a height, an
 * isNotAtView flag and background settings. It is filled either through named constructor
 * arguments or through the fluent Builder. Builder values reach the model through a protected
 * constructor that first applies all defaults. The right view can be hidden and shown again
 * without being lost, and the model never supplies a menu item list.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model

import android.graphics.drawable.Drawable

import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView

class CustomToolbarModel constructor(var leftToolbarView: ToolbarView? = null,
                                     var rightToolbarView: ToolbarView? = null,
                                     var centerToolbarView: ToolbarView? = null,
                                     @get:JvmName("langSelectorView") var langSelectorView: ToolbarView? = null,
                                     height: Int? = null,
                                     isNotAtView: Boolean? = null,
                                     private var isRightHidden: Boolean = false,
                                     var backgroundDrawable: Drawable? = null,
                                     var needUpdateBackground: Boolean = false) : IToolbarModel {

    /**
     * height and isNotAtView arrive as plain constructor parameters and are stored in these
     * private fields, so the getters and setters below are the only way to reach them.
     */
    private var height: Int? = null
    private var isNotAtView: Boolean? = null

    init {
        this.height = height
        this.isNotAtView = isNotAtView
    }

    /**
     * this() first applies every default, then each Builder value overwrites its field;
     * isRightHidden is not taken from the builder, so a built model starts with its right view
     * shown.
     */
    protected constructor(builder: Builder) : this() {
        leftToolbarView = builder.leftToolbarView
        rightToolbarView = builder.rightToolbarView
        centerToolbarView = builder.centerToolbarView
        langSelectorView = builder.langSelectorView
        height = builder.height
        isNotAtView = builder.isNotAtView
        backgroundDrawable = builder.backgroundDrawable
        needUpdateBackground = builder.needUpdateBackground
    }

    override fun isNotAtView(): Boolean? {
        return isNotAtView
    }

    override fun getHeight(): Int? {
        return height
    }

    fun setHeight(height: Int?) {
        this.height = height
    }

    fun setIsNotAtView(isNotAtView: Boolean) {
        this.isNotAtView = isNotAtView
    }

    override fun getLeftView(): ToolbarView? {
        return leftToolbarView
    }

    /**
     * While hidden, the stored view is kept: after hideRight this returns null, and after
     * showRight it returns rightToolbarView again.
     */
    override fun getRightView(): ToolbarView? {
        return if (isRightHidden) null else rightToolbarView
    }

    override fun getCenterView(): ToolbarView? {
        return centerToolbarView
    }

    override fun getLangSelectorView(): ToolbarView? {
        return langSelectorView
    }

    fun hideRight() {
        isRightHidden = true
    }

    fun showRight() {
        isRightHidden = false
    }

    override fun getMenuItemViewList(): List<ToolbarView>? {
        return null
    }

    /**
     * Each setter returns the same builder for chaining, and unset fields stay null or false; each
     * build call makes a new model from the current values.
     */
    class Builder {
        internal var leftToolbarView: ToolbarView? = null
        internal var rightToolbarView: ToolbarView? = null
        internal var centerToolbarView: ToolbarView? = null
        internal var langSelectorView: ToolbarView? = null
        internal var height: Int? = null
        internal var isNotAtView: Boolean? = null
        internal var backgroundDrawable: Drawable? = null
        internal var needUpdateBackground: Boolean = false

        fun leftToolbarView(mLeftToolbarView: ToolbarView): Builder {
            leftToolbarView = mLeftToolbarView
            return this
        }

        fun rightToolbarView(mRightToolbarView: ToolbarView): Builder {
            rightToolbarView = mRightToolbarView
            return this
        }

        fun centerToolbarView(mCenterToolbarView: ToolbarView): Builder {
            centerToolbarView = mCenterToolbarView
            return this
        }

        fun setLangSelectorView(langSelectorView: ToolbarView): Builder {
            this.langSelectorView = langSelectorView
            return this
        }

        /**
         * This setter takes a non-null height, unlike the model's setHeight, while isNotAtView
         * below accepts null.
         */
        fun setHeight(height: Int): Builder {
            this.height = height
            return this
        }

        fun isNotAtView(isNotAtView: Boolean?): Builder {
            this.isNotAtView = isNotAtView
            return this
        }

        fun setBackground(backgroundDrawable: Drawable?): Builder {
            this.backgroundDrawable = backgroundDrawable
            return this
        }

        fun setNeedUpdateBackground(needUpdateBackground: Boolean): Builder {
            this.needUpdateBackground = needUpdateBackground
            return this
        }

        fun build(): CustomToolbarModel {
            return CustomToolbarModel(this)
        }
    }


}
