package co.galtefen.alsma.data.model.view.type

import androidx.fragment.app.Fragment
import rx.SingleSubscriber

/**
 * Contract for view types that appear as a wizard step. Each call returns a new fragment, and
 * edits are reported through the changes subscriber.
 */
interface InWizardViewType {

	/**
	 * @param parameters initial screen parameters.
	 * @param changesSubscriber changes subscriber.
	 * @return [Fragment] representation of this type in a wizard.
	 */
	fun provideInWizardView(parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>): Fragment

}
