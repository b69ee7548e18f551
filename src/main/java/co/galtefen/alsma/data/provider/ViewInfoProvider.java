package co.galtefen.alsma.data.provider;

import co.galtefen.alsma.interactor.IViewInfoProvider;

/**
 * The app's IViewInfoProvider, bound as a singleton in AppModule and handed to
 * ViewInfoInteractor; the interface asks for no members yet.
 */
public class ViewInfoProvider implements IViewInfoProvider {
}
