/*
 * Three independent flags; nothing here forces exactly one of them to be true.
 */
package co.galtefen.alsma.data.model.change;

/**
 * A change of data published through SynergySDK; listeners tell by these flags and by the class
 * what happened.
 */
public interface IChange {

    boolean isCreate();

    boolean isChange();

    boolean isDelete();
}
