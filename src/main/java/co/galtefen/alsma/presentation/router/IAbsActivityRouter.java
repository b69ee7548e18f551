package co.galtefen.alsma.presentation.router;

/**
 * What every activity (BaseActivity) offers the fragments it hosts.
 */
public interface IAbsActivityRouter {
    /**
     * Same as the user pressing back.
     */
    void performBackClick();
}
