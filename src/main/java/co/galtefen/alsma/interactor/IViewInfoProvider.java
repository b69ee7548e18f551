package co.galtefen.alsma.interactor;

/**
 * Source of view definitions (view info) for ViewInfoInteractor, bound in AppModule. The
 * interactor asks it for nothing at present.
 */
public interface IViewInfoProvider {
}
