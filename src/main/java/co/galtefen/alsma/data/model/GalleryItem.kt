/*
 * Describes one gallery image read from JSON and exposes its id, image id and URL through the
 * identification and image interfaces, always with the as-is image type. It is passed between
 * Android components as a Parcelable: writeToParcel writes the four fields in a fixed order, and
 * the Parcel constructor reads them back in that same order.
 */
package co.galtefen.alsma.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GalleryItem(
        private val id: String?,
        @SerializedName("type_sn") private val typeSn: String?,
        @SerializedName("img_url") private val imageUrl: String?,
        @SerializedName("img_id") private val imageId: String?
) : IItemIdentificable, IImaginable, Parcelable {
    override fun getId(): String? = id
    override fun getImageId(): String? = imageId
    override fun getImageUrl(): String? = imageUrl
    override fun getImageType(): ImageType = ImageType.AS_IS
    override fun getItemId(): String? = getId()

    /**
     * The strings must be read in the order writeToParcel writes them, or the fields come back
     * swapped.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(typeSn)
        parcel.writeString(imageUrl)
        parcel.writeString(imageId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GalleryItem> {
        override fun createFromParcel(parcel: Parcel): GalleryItem {
            return GalleryItem(parcel)
        }

        override fun newArray(size: Int): Array<GalleryItem?> {
            return arrayOfNulls(size)
        }
    }
}
