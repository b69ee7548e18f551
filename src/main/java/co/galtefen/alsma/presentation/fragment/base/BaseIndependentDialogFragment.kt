/*
 * Provides an abstract dialog fragment base that wires each subclass to the hosting activity's
 * screen component and applies window settings once the view exists. onCreateView hands the
 * component to onSetupWithComponent before delegating to DialogFragment, and onViewCreated applies
 * the subclass's WindowBehavior before calling super. Rx subscriptions added through
 * addSubscription are gathered in one composite and cleared in onDestroyView, while onDestroy
 * registers the fragment with the app's reference watcher. The host activity must be a
 * BaseActivity, because the component lookup casts to it.
 */
package co.galtefen.alsma.presentation.fragment.base

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import co.galtefen.alsma.core.App
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.activity.base.BaseActivity
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.utils.ResourcesUtils

import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class BaseIndependentDialogFragment : DialogFragment() {

    protected val KEY_THIS_ID = "THIS_ID"

    /**
     * Shared by addSubscription and clearSubscriptions; clear() unsubscribes the current members
     * but leaves the composite usable, so subscriptions added after the view is recreated are
     * still tracked.
     */
    private val mCompositeSubscription = CompositeSubscription()

    protected fun setCurrentScreenName(screenName: String, className: String?) {
        screenComponent.googleServicesAnalytics.setCurrentScreenName(activity!!, screenName, className)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onSetupWithComponent(screenComponent)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupWindowBehavior(onSetupWindowBehavior())
        super.onViewCreated(view, savedInstanceState)
    }

    protected abstract fun onSetupWithComponent(component: ScreenComponent)

    abstract fun onSetupWindowBehavior(): WindowBehavior

    private val screenComponent: ScreenComponent
        get() = (activity as BaseActivity).screenComponent

    /**
     * A null behavior changes nothing; when both a drawable resource id and a Drawable are set,
     * the resource id wins and the Drawable is ignored.
     */
    private fun setupWindowBehavior(windowBehavior: WindowBehavior?) {
        if (windowBehavior != null) {
            val softInputMode = windowBehavior.adjustSoftInputMode
            if (softInputMode != null) {
                setAdjustSoftInputMode(softInputMode)
            }

            val navigationBehaviour = windowBehavior.navigationBehaviour
            if (navigationBehaviour != null) {
                navigationBehaviour.apply(activity, dialog?.window)
            }

            val backgroundDrawableRes = windowBehavior.windowBackgroundDrawableRes
            val backgroundDrawable = windowBehavior.windowBackgroundDrawable
            if (backgroundDrawableRes != null) {
                decorateDialogWindow(backgroundDrawableRes)
            } else if (backgroundDrawable != null) {
                decorateDialogWindow(backgroundDrawable)
            }
        }
    }

    fun setAdjustSoftInputMode(softInputMode: Int) {
        val window = dialog?.window
        // SOFT_INPUT_STATE_HIDDEN is OR'd into every mode passed in, so the keyboard starts hidden
        // in addition to whatever adjust mode the caller asks for.
        window?.setSoftInputMode(softInputMode or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    fun decorateDialogWindow(drawableRes: Int) {
        decorateDialogWindow(ResourcesUtils.getDrawableCompat(context!!, drawableRes))
    }

    fun decorateDialogWindow(drawable: Drawable) {
        val window = dialog?.window
        // Throws if called before the dialog exists, or when the fragment runs without a dialog
        // and the window is therefore null.
        window!!.setBackgroundDrawable(drawable)
    }

    fun addSubscription(subscription: Subscription): CompositeSubscription {
        mCompositeSubscription.add(subscription)
        return mCompositeSubscription
    }

    open fun clearSubscriptions() {
        mCompositeSubscription.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearSubscriptions()
    }

    override fun onDestroy() {
        super.onDestroy()
        App.getRefWatcher().watch(this)
    }

    /**
     * Null when there are no arguments or when they hold no KEY_THIS_ID entry.
     */
    val instanceKeyId: String?
        get() {
            val arguments = arguments
            return if (arguments != null && arguments.containsKey(KEY_THIS_ID)) arguments.getString(KEY_THIS_ID) else null
        }

    /**
     * True when this fragment or any ancestor is being removed, or the host activity is finishing;
     * for example, a child whose own isRemoving is false still reports true when its parent is
     * being removed.
     */
    val isAnyRemoving: Boolean
        get() {
            var expandedRemoving = false
            var fragment: Fragment? = this.parentFragment

            // walk up the parent chain until a removing parent is found
            while (!expandedRemoving && fragment != null) {
                expandedRemoving = fragment.isRemoving
                fragment = fragment.parentFragment
            }

            return isRemoving || expandedRemoving || activity!!.isFinishing
        }

    fun onBackPressed(): Boolean {
        return false
    }
}
