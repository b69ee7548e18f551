/*
 * Declares one callback that passes a Zoom meeting number and password for a form field model.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail

import co.galtefen.alsma.data.model.form.field.IFormFieldModel

interface ZoomSubmitBridge {
    fun sendZoomMeetingNumberAndPass(model: IFormFieldModel, meetingNumber: String, meetingPass: String)
}
