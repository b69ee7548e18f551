/*
 * Adds a getter and setter for one kept submit response to the ScreenCommunication contract that
 * it extends.
 */
package co.galtefen.alsma.presentation;

import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;

/**
 * A screen that keeps the last submit response, so scripts and event models can read it.
 */
public interface IServerResponseHolder extends ScreenCommunication {

    SubmitResponse getSubmitResponse();

    void setSubmitResponse(SubmitResponse aSubmitResponse);
}
