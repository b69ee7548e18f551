/*
 * Builds a screen layout on an inflated RelativeLayout root. Views added with addTop stack
 * downward from the top, views added with addBottom stack upward from the bottom, and one content
 * container sits between the newest view of each stack. initView must run before addTop, addBottom
 * or getRoot, since checkRoot throws until a root exists, and each initView drops the old
 * container reference. The background drawable is held on the manager so initView can apply it to
 * a newly inflated root and setBackground can reapply it. onAttached and onDetach only flip
 * isAttached.
 */
package co.galtefen.alsma.presentation.fragment.content.layout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import co.galtefen.R
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.fragment.base.appearance.navigation.StatusBarHeightHandler
import co.galtefen.alsma.utils.ResourcesUtils
import co.galtefen.alsma.utils.Utils

open class ContainerLayoutManager : LayoutManager {
    private var mContentContainer: ViewGroup? = null
    private var mRoot: RelativeLayout? = null

    /**
     * Falls back to the root until addTop, addBottom or installContentContainer creates a
     * container. Through getRoot, that fallback throws if initView has not run.
     */
    val contentViewGroup: ViewGroup
        get() {
            return mContentContainer ?: root as ViewGroup
        }

    var isAttached: Boolean = false
        private set
    private var background: Drawable?


    private var clearOnInitView = false

    val isContainerHeightWrap: Boolean
        get() = this.contentViewGroup
                .layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
    private var mStatusBarHeightHandler: StatusBarHeightHandler? = null
    private var mWindowBehavior: WindowBehavior? = null

    override fun getWindowBehavior(): WindowBehavior? =
        mWindowBehavior

    init {
        background = defaultDrawable()
    }

    fun setWindowBehavior(windowBehavior: WindowBehavior) {
        mWindowBehavior = windowBehavior
    }

    /**
     * Dark mode uses the instance's main app background color, or black when no preferences are
     * available; light mode uses white.
     */
    private fun defaultDrawable(): Drawable {
        return if (InstanceManager.isDarkModeEnable()) {
            InstanceManager.getCurrentInstancePreferencesWithoutDb()
                    ?.let { ColorDrawable(it.mainAppBgColor) } ?: ColorDrawable(Color.BLACK)
        } else {
            ColorDrawable(Color.WHITE)
        }
    }

    open fun setBackground(background: Drawable?) {
        // Compared by identity. A null argument replaces any current drawable with a fresh
        // default. Before the root exists, the drawable is only stored for initView to apply.
        if (this.background == null || this.background !== background) {
            this.background = background ?: defaultDrawable()
            mRoot?.let {
                ResourcesUtils.setBackgroundCompat(it, this.background)
            }
        }
    }

    override fun onPaused() {

    }

    override fun onDetach() {
        isAttached = false
    }

    override fun onResumed() {

    }

    fun addTop(view: View) {
        checkRoot()

        prepareLayoutParamsForParent(mRoot as ViewGroup, view)

        val childCount = mRoot?.childCount ?: 0
        var topView: View? = null

        // The anchor is the last non-container child, in child order, that is aligned to the
        // parent top (rule value -1) or placed below another view. Each child checked must carry
        // RelativeLayout.LayoutParams, or the cast throws.
        for (i in 0 until childCount) {
            val child = mRoot!!.getChildAt(i)

            if (mContentContainer != null && child == mContentContainer) {
                continue
            }

            val params = child.layoutParams as RelativeLayout.LayoutParams
            val rules = params.rules

            if (rules[RelativeLayout.ALIGN_PARENT_TOP] == -1 || rules[RelativeLayout.BELOW] != 0) {
                topView = child
            }
        }

        // The new view must already carry RelativeLayout.LayoutParams, and it needs an id so the
        // container can be placed below it.
        val params = view.layoutParams as RelativeLayout.LayoutParams

        if (view.id == View.NO_ID) {
            view.id = Utils.generateViewId()
        }

        // For a first header A, A goes to the parent top and the container below A. A second call
        // puts B below A and moves the container below B, because addRule replaces the earlier
        // BELOW rule.
        if (topView == null) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        } else {
            if (topView.id == View.NO_ID) topView.id = Utils.generateViewId()
            params.addRule(RelativeLayout.BELOW, topView.id)
        }

        // The container is created lazily here and added to the root before the new view.
        if (mContentContainer == null) {
            mContentContainer = this.generateContentContainer()

            mRoot?.addView(mContentContainer)
        }

        val containerParams = mContentContainer!!.layoutParams as RelativeLayout.LayoutParams

        containerParams.addRule(RelativeLayout.BELOW, view.id)

        mRoot?.addView(view)
    }

    protected open fun createContainer(parent: ViewGroup): ViewGroup = FrameLayout(parent.context)

    private fun generateContentContainer(): ViewGroup {
        checkRoot()

        val rootParams = mRoot?.layoutParams
        // Container width wraps only when the root has params whose width is not MATCH_PARENT. Its
        // height matches only when the root's height is MATCH_PARENT, so a root without params
        // gives match width and wrap height.
        val width = if (rootParams != null && rootParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        val height = if (rootParams != null && rootParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }

        val params = RelativeLayout.LayoutParams(width, height)

        val container: ViewGroup = this.createContainer(mRoot as ViewGroup)

        container.id = R.id.container_layout_manager_content_container_id
        container.layoutParams = params
        return container
    }

    /**
     * Unlike addTop and addBottom, this adds a new container without checking whether one already
     * exists.
     */
    protected fun installContentContainer() {
        mContentContainer = this.generateContentContainer()
        mRoot!!.addView(mContentContainer)
    }

    fun addBottom(view: View) {
        checkRoot()

        prepareLayoutParamsForParent(mRoot as ViewGroup, view)

        val childCount = mRoot?.childCount ?: 0
        var bottomView: View? = null

        for (i in 0 until childCount) {
            val child = mRoot!!.getChildAt(i)

            if (mContentContainer != null && child == mContentContainer) {
                continue
            }

            val params = child.layoutParams as RelativeLayout.LayoutParams
            val rules = params.rules

            // Mirrors addTop: the anchor is the last non-container child aligned to the parent
            // bottom or placed above another view. The container ends up ABOVE the newest footer.
            if (rules[RelativeLayout.ALIGN_PARENT_BOTTOM] == -1 || rules[RelativeLayout.ABOVE] != 0) {
                bottomView = child
            }
        }

        val params = view.layoutParams as RelativeLayout.LayoutParams

        if (view.id == View.NO_ID) {
            view.id = Utils.generateViewId()
        }

        if (bottomView == null) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        } else {
            if (bottomView.id == View.NO_ID) bottomView.id = Utils.generateViewId()
            params.addRule(RelativeLayout.ABOVE, bottomView.id)
        }

        if (mContentContainer == null) {
            mContentContainer = this.generateContentContainer()

            mRoot!!.addView(mContentContainer)
        }

        val containerParams = mContentContainer!!.layoutParams as RelativeLayout.LayoutParams

        containerParams.addRule(RelativeLayout.ABOVE, view.id)

        mRoot!!.addView(view)
    }

    fun prepareLayoutParamsForParent(viewGroup: ViewGroup?, view: View) {
        //by default - do nothing
    }

    protected fun setClearOnInitView(clearOnInitView: Boolean) {
        this.clearOnInitView = clearOnInitView
    }

    override fun initView(context: Context, parent: ViewGroup?) {
        // Reset on every call, so the next addTop or addBottom builds a new container.
        mContentContainer = null

        // With the one-shot clear flag set, the existing root is emptied and reused with its
        // current layout params and background. The flag then resets, so the following call
        // inflates a fresh root.
        if (clearOnInitView && mRoot != null) {
            mRoot!!.removeAllViews()
            clearOnInitView = false
        } else {
            // Inflated against parent for its layout params but not attached to it. A wrap-content
            // parent makes the root wrap its height too.
            mRoot = LayoutInflater
                    .from(context)
                    .inflate(R.layout.layout_container_layout_manager, parent, false) as RelativeLayout

            if (parent?.layoutParams != null && parent.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                mRoot!!.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            ResourcesUtils.setBackgroundCompat(mRoot!!, background)
        }
    }

    override fun getRoot(): View? {
        checkRoot()

        return mRoot
    }

    private fun checkRoot() {
        if (mRoot == null) {
            throw IllegalStateException("ContainerLayoutManager. View wasn't initialized!. Call initView() first")
        }
    }

    override fun onAttached(savedInstanceState: Bundle?) {
        isAttached = true
    }
}
