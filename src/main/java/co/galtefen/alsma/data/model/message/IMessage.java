package co.galtefen.alsma.data.model.message;

import android.os.Parcelable;

/**
 * A push message; MessageDeserializer picks its concrete class from the "type" field. It travels
 * to MainActivity as a parcelable extra.
 */
public interface IMessage extends Parcelable {
}
