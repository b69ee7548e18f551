/*
 * Shows a bottom sheet whose content is a child fragment supplied by an IViewType, with an
 * optional background image. newInstance puts the view type, parameters and image URL straight
 * into instance fields rather than fragment arguments, so a sheet rebuilt by the system has none
 * of them and closes itself in onCreate. onViewCreated asks the view type for the child fragment,
 * starts the background load and then places the child into the container. showScreen and
 * performBackClick keep innerFragment pointing at the child currently on screen.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.media.ImageData

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

open class ViewTypeContainerBottomActionSheet : ContainerBottomActionSheet() {
    protected var iViewType: IViewType<*>? = null
    protected var innerFragment: Fragment? = null
    protected var parameters: Parameters? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // A sheet the system recreated, after a rotation, has no view type to show, so it closes
        // before it builds its views, and the child screens saved with it are not restored.
        super.onCreate(if (iViewType == null) null else savedInstanceState)
        if (iViewType == null) dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view type builds the child from the stored parameters; the other two arguments are
        // passed as null.
        innerFragment = iViewType?.provideView(parameters, null, null)
        if (iViewType?.bgImageUrl != null) {
            // This load only runs when the view type has its own URL, which then replaces any URL
            // given to newInstance.
            bgImageUrl = iViewType!!.bgImageUrl

            if (bgImageUrl != null)
                Glide.with(context)
                        .load(ImageData.ofRelativeUrl(bgImageUrl!!))
                        .into(object : SimpleTarget<GlideDrawable>() {
                            override fun onResourceReady(resource: GlideDrawable?,
                                                         glideAnimation: GlideAnimation<in GlideDrawable>?) {
                                // The root gets the image and is shown only once the image is
                                // ready; a failed load leaves both unchanged here.
                                binding?.root?.background = resource
                                binding?.root?.visibility = View.VISIBLE
                            }
                        })
        }

        // provideView must have returned a fragment, or the non-null assertion throws; committing
        // with state loss lets this run even after state was saved.
        childFragmentManager.beginTransaction()
                .replace(binding!!.container.id, innerFragment!!)
                .commitAllowingStateLoss()
    }

    override fun performBackClick() {
        super.performBackClick()
        // After the parent handles back, the last child in the manager becomes current; this
        // throws if no child fragments remain.
        innerFragment = childFragmentManager.fragments.last()
    }

    override fun showScreen(view: Fragment) {
        // The field is set before the parent shows the view, so it already names the new screen.
        innerFragment = view
        super.showScreen(view)
    }

    companion object {
        @JvmOverloads
        fun newInstance(viewType: IViewType<*>, parameters: Parameters, bgImageUrl: String? = null): ViewTypeContainerBottomActionSheet {
            // All three values go into fields on the new instance, so the sheet only works when it
            // is built through this method.
            val viewTypeContainerBottomActionSheet = ViewTypeContainerBottomActionSheet()
            viewTypeContainerBottomActionSheet.iViewType = viewType
            viewTypeContainerBottomActionSheet.parameters = parameters
            viewTypeContainerBottomActionSheet.bgImageUrl = bgImageUrl
            return viewTypeContainerBottomActionSheet
        }
    }
}
