/*
 * Extends Parcelable, so a chosen value can travel inside a Bundle or an Intent.
 */
package co.galtefen.alsma.data.model.filter;

import android.os.Parcelable;

/**
 * One value chosen in a filter: the id that requests send and the name that is shown.
 */
public interface IFilterParameter extends Parcelable {

    String getValueId();

    String getName();
}
