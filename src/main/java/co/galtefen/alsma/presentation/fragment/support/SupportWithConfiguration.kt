/*
 * Hands this fragment's view and lifecycle to an IConfiguration kept in a shared holder under
 * instanceKeyId. Setup restores the configuration from the holder or stores a newly assigned one
 * there, then attaches it. View creation, back presses, stack changes and lifecycle events are
 * then forwarded to it.
 */
package co.galtefen.alsma.presentation.fragment.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.activity.base.BaseActivity
import co.galtefen.alsma.presentation.fragment.content.configuration.IConfiguration
import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.utils.Preconditions

open class SupportWithConfiguration<T : IExplorableContainer> : SupportFragment<T>() {
    protected var configuration: IConfiguration? = null

    override fun onSetupWithComponent(screenComponent: ScreenComponent) {
        super.onSetupWithComponent(screenComponent)

        // A null field means nothing was assigned before setup, so the configuration must already
        // be in the holder; if it is missing there, the precondition check fails.
        if (configuration == null) {
            configuration = screenStateConfigurationHolder?.retrieveConfiguration(instanceKeyId) as IConfiguration?
            Preconditions.checkNotNull(
                    configuration,
                    "Configuration should not be null")

        } else {
            screenStateConfigurationHolder?.putConfiguration(instanceKeyId, configuration!!)
        }

        // Attach runs only after the restore-or-store step above has settled the field.
        configuration?.run { onAttach(this@SupportWithConfiguration, screenComponent, router.explorableRouter)}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // With no configuration there is no layout manager, so this method returns null and the
        // fragment has no view.
        val layoutManager = configuration?.getLayoutManager(context)
        layoutManager?.initView(context!!, container)

        return layoutManager?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseActivity)?.onStackEntryFragmentReady(this)

        configuration?.onViewAttach(savedInstanceState)
    }

    override fun onDestroyView() {
        configuration?.onViewDetach()

        (activity as? BaseActivity)?.onStackEntryFragmentRemoving(this)

        super.onDestroyView()
    }

    /**
     * Reaching the top of the stack resumes the configuration and being covered pauses it, apart
     * from the fragment's own onResume and onPause.
     */
    override fun onTopOfStack() {
        configuration?.run { onResume() }
    }

    override fun onStackedInBack() {
        configuration?.run { onPause() }
    }

    override fun onPause() {
        configuration?.onPause()

        super.onPause()
    }


    override fun onResume() {
        super.onResume()

        configuration?.onResume()
    }


    override fun onBackPressed(): Boolean {
        return configuration?.onBackPressed() ?: false
    }

    /**
     * When isAnyRemoving is false, the holder keeps the entry, so a later setup under the same key
     * finds it on the restore path.
     */
    override fun onDestroy() {
        configuration?.onDetach()

        super.onDestroy()

        if (isAnyRemoving) {
            screenStateConfigurationHolder!!.removeConfiguration(instanceKeyId)
        }
    }
}
