/*
 * Model of a community's terms-and-conditions details, filled by Gson from the snake_case JSON
 * keys and carried between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must keep the same field order, since the Parcel holds no field names. The two
 * InstanceAgreement values are nested as Parcelables. The community-type flags are computed on
 * each access from the raw type string.
 */
package co.galtefen.alsma.data.model

import android.os.Parcel
import android.os.Parcelable
import co.galtefen.alsma.data.error.data.IErrorData
import com.google.gson.annotations.SerializedName

data class TermsAndConditionsData(
        val id: Int = 0,

        @SerializedName("instance_agreement_url")
        val instanceAgreementUrl: String? = null,

        @SerializedName("synergy_instance_agreement_url")
        val synergyInstanceAgreementUrl: String? = null,

        @SerializedName("community_name")
        val communityName: String? = null,

        @SerializedName("product_name")
        val productName: String? = null,

        @SerializedName("paid_membership")
        val paidMembership: String? = null,

        @SerializedName("community_type")
        val communityTypeString: String? = null,

        @SerializedName("network_id")
        val networkId: String? = null,

        @SerializedName("instance_agreement")
        val instanceAgreement: InstanceAgreement? = null,

        @SerializedName("synergy_instance_agreement")
        val synergyInstanceAgreement: InstanceAgreement? = null
) : IErrorData, Parcelable {

    companion object {
        const val ID = "terms_and_conds"

        @JvmField
        val CREATOR: Parcelable.Creator<TermsAndConditionsData> = object : Parcelable.Creator<TermsAndConditionsData> {
            override fun createFromParcel(source: Parcel): TermsAndConditionsData = TermsAndConditionsData(source)
            override fun newArray(size: Int): Array<TermsAndConditionsData?> = arrayOfNulls(size)
        }
    }

    //region Parcelling

    // The id is not parcelled and always comes back as 0
    constructor(source: Parcel) : this(
            0,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readParcelable<InstanceAgreement>(InstanceAgreement::class.java.classLoader),
            source.readParcelable<InstanceAgreement>(InstanceAgreement::class.java.classLoader)
    )

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them, leaving id out; adding
     * or reordering a field here without the constructor shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(instanceAgreementUrl)
        dest.writeString(synergyInstanceAgreementUrl)
        dest.writeString(communityName)
        dest.writeString(productName)
        dest.writeString(paidMembership)
        dest.writeString(communityTypeString)
        dest.writeString(networkId)
        dest.writeParcelable(instanceAgreement, 0)
        dest.writeParcelable(synergyInstanceAgreement, 0)
    }

    //endregion Parcelling

    val communityType: CommunityType?
        get() {
            // Re-resolved on every access, with no caching; a null string yields null, so all
            // three flags below are false.
            return communityTypeString?.let { CommunityType.get(it) }
        }

    /**
     * True for both OPEN and CLOSE, so a closed community also reports isOpen; isClose narrows to
     * CLOSE alone.
     */
    val isOpen: Boolean
        get() = communityType == CommunityType.OPEN || communityType == CommunityType.CLOSE

    val isClose: Boolean
        get() = communityType == CommunityType.CLOSE


    val isPassword: Boolean
        get() = communityType == CommunityType.PASSWORD
}
