/*
 * Wraps a wizard step in a layout with a title and a toolbar back button, and hosts the step's
 * real content as a child fragment. The title is read from the "title" argument in onCreate and
 * bound in onCreateView. In onViewCreated, the child fragment from createFragment is placed into
 * the content container. Both the toolbar button and onBackPressed go through handleBackPress.
 * Only the toolbar button falls back to router?.onPreviousStep when that returns false.
 */
package co.galtefen.alsma.presentation.wizard.toolbarWrapper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.galtefen.R
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.wizard.WizardRouter
import co.galtefen.databinding.WizardStepToolbarWrapperBinding

open class WizardToolbarWrapperFragment<T : WizardRouter> : BaseFragment<T>() {

    private lateinit var titleText: String
    private lateinit var binding: WizardStepToolbarWrapperBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments are missing or have no "title" string. This must run before
        // onCreateView reads titleText.
        titleText = arguments!!.getString("title")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = WizardStepToolbarWrapperBinding.inflate(inflater, container, false)
        setTitleText(titleText)

        binding.toolbar.backBtn.setOnClickListener {
            if (!handleBackPress())
                router?.onPreviousStep()
        }

        return binding.root
    }

    protected fun setTitleText(text: String) {
        binding.title = text
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null from createFragment leaves the container empty. Because replace is used, any
        // child already in the container is swapped out, for example when the view is recreated.
        createFragment()?.let {
            childFragmentManager
                    .beginTransaction()
                    .replace(getContentContainerId(), it)
                    .commitAllowingStateLoss()
        }
    }

    override fun onSetupWithComponent(screenComponent: ScreenComponent?) {

    }

    override fun onSetupWindowBehavior(): WindowBehavior? {
        return null
    }

    override fun onBackPressed(): Boolean {
        return handleBackPress()
    }

    protected open fun handleBackPress(): Boolean {
        return false
    }

    protected open fun createFragment(): Fragment? = null

    protected fun getContentContainerId(): Int {
        return R.id.content_container
    }
}
