/*
 * Fixes the three flags so that every settings change reads as a change and never as a create or
 * delete, and subclasses need not override them.
 */
package co.galtefen.alsma.data.model.change;

/**
 * A change of the application's settings (network, context, dark mode); subclasses tell which.
 */
public abstract class AppSettingsChange implements IChange {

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
