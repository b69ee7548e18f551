/*
 * Shows a chat-activity button inside a container and reports the field's value when either of
 * them is tapped. The button comes from ActionButtonCreator, is added to the container and is
 * centred at wrap-content size. A click turns the field data, a string or a JSON element model,
 * into a string, and passes it to the listener only when that string is non-empty. Nothing is
 * reported until a listener is set.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.databinding.ChatActivityButtonViewBinding

class ChatActivityButtonFormView(field: FormEntity) : FormView(field), FormView.SingleView {
    private var binding: ChatActivityButtonViewBinding?=null
    private val actionButtonCreator = ActionButtonCreator()

    private var mOnActivityClickListener:OnActivityClickListener? = null
    fun setOnActivityClickListener(listener: OnActivityClickListener) {
        mOnActivityClickListener = listener
    }

    override fun getView(root: ViewGroup?): View? {
        if (binding == null && root != null) {
            binding = ChatActivityButtonViewBinding.inflate(LayoutInflater.from(root.context), root, false)
            val layoutInflater = LayoutInflater.from(binding!!.root.context)

            // The container is passed both as parent and as a further argument; the view is added
            // explicitly on the next line.
            val actionButtonBinding = actionButtonCreator.createActionButton(
                layoutInflater,
                binding!!.buttonContainer,
                binding!!.buttonContainer,
                this,
                formEntity,
                true,
                false
            )

            binding!!.buttonContainer.addView(actionButtonBinding.root)

            // Both the container and the button are wired, so a tap on either one runs the same
            // handler.
            binding!!.buttonContainer.setOnClickListener { chatActivityClick() }
            actionButtonBinding.root.setOnClickListener { chatActivityClick() }

            // These params replace whatever layout params the creator set on the button.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            actionButtonBinding.root.layoutParams = params
        }
        return binding?.root
    }

    override fun showTitleOnly() {}
    /**
     * Does nothing when no listener is set, when data is null or of another type, or when the
     * value is null or empty.
     */
    private fun chatActivityClick() {
        if (mOnActivityClickListener != null) {
            var value: String? = null
            data?.let {
                if (it is StringFormDataModel) {
                    value = it.value
                } else if (it is JsonElementFormDataModel) {
                    value = it.asString
                }
                // TextUtils.isEmpty covers both null and "", so value is non-null after this
                // check.
                if (!TextUtils.isEmpty(value)) {
                    mOnActivityClickListener!!.onChatActivityClick(value!!)
                }
            }
        }
    }

    interface OnActivityClickListener {
        fun onChatActivityClick(personID: String)
    }

    /**
     * Always false, whatever view is passed.
     */
    override fun canOverrideClickListener(aView: View): Boolean? = false
}
