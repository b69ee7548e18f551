package co.galtefen.alsma.data.model.view.type

import androidx.fragment.app.Fragment
import rx.SingleSubscriber

/**
 * Specific interface for View Types.
 *
 * @param T View data provider service result type.
 */
interface ViewTypeWithData<in T> {

	/**
	 * @param parameters                                    screen parameters
	 * @param data                                          already loaded data.
	 * @param changesSubscriber                             [SingleSubscriber]
	 * @return [Fragment]
	 */
	fun provideView(parameters: Parameters, data: List<T>, changesSubscriber: SingleSubscriber<Boolean>): Fragment

}
