package co.galtefen.alsma.presentation

import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication

interface IServerResponseHolder : ScreenCommunication {
    /**
     * Non-null var, so implementers must supply a value before it is first read.
     */
    var submitResponse: SubmitResponse
}
