/*
 * Reports only isChange as true; it has no fields, so its class alone identifies the event.
 */
package co.galtefen.alsma.data.model.change;

/**
 * Published when the signed-in user or the authentication state changed and the app must restart.
 */
public class AppAuthChange implements IChange {

    @Override
    public boolean isCreate() {
        return false;
    }

    @Override
    public boolean isChange() {
        return true;
    }

    @Override
    public boolean isDelete() {
        return false;
    }
}
