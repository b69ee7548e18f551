package co.galtefen.alsma.data.model.view.type

import android.content.Context
import android.view.View
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.router.IExplorableRouter
import rx.SingleSubscriber

/**
 * View-type contract for showing a view type as a plain view inside a form rather than as a
 * fragment. The result may be null, so callers must handle a type that builds no view. Edits are
 * reported through the changes subscriber.
 */
interface IViewTypeAsView<T: BaseExploreResponse<*>> {
	/**
	 * Builds this view type as a plain [View].
	 *
	 * @param field                                         form field this view belongs to
	 * @param preloadedData                                 preloaded data
	 * @param parameters                                    screen parameters
	 * @param router                                        [IExplorableRouter]
	 * @param changesSubscriber                             [SingleSubscriber]
	 * @param screenComponent                               [ScreenComponent]
	 */
	fun provideViewAsView(
		context: Context,
		field: IFormFieldModel?,
		preloadedData: BaseExploreResponse<*>?,
		parameters: Parameters,
		screenComponent: ScreenComponent,
		router: IExplorableRouter,
		changesSubscriber: SingleSubscriber<Boolean>?): View?
}
