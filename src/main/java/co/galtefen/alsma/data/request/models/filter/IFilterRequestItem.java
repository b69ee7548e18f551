package co.galtefen.alsma.data.request.models.filter;

import android.os.Parcelable;

/**
 * One filter as it is sent with a request ("filters"); each kind of filter writes its own fields.
 */
public interface IFilterRequestItem extends Parcelable {
}
