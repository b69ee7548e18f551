/*
 * Holds a user account that Gson fills from JSON through the SerializedName keys, and that also
 * serves as an Account, Parcelable and IItemIdentificable. Several accessors expose the same
 * backing fields under other names: mId through idLong, getId, getItemId and idAsString, and
 * imageFileUrl through imgFileUrl and getImgUrl. The updated timestamp arrives as a string and
 * becomes a Date only after convertDt runs. Identity rests on mId and userId together.
 */
package co.galtefen.alsma.data.models

import android.os.Parcel
import android.os.Parcelable
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.utils.DateTimeUtils
import com.google.gson.annotations.SerializedName
import java.util.Date

class User : Parcelable, Account, IItemIdentificable {
	@SerializedName("id")
	var mId: Long = 0

	override fun setId(id: Long) {
		mId = id
	}

	override val idLong: Long
		get() = mId

	override fun getId(): String = idLong.toString()

	override fun getItemId(): String {
		return mId.toString()
	}

	val idAsString: String
		get() = mId.toString()

	/**
	 * True for the signed-in account's own user.
	 */
	val isMyUser: Boolean
		get() = SynergySDK.getInstance().account.idLong == idLong

	@SerializedName("user_id")
	override var userId: Long = 0

	var user_Id: Long
		get() = userId
		set(user_Id) {
			userId = user_Id
		}

	@SerializedName("name")
	override var name: String? = null

	override fun optName(): String? {
		return name
	}

	@SerializedName("email")
	override var email: String? = null

	@SerializedName("img_file_url")
	var imageFileUrl: String? = null

	override var imgFileUrl: String?
		get() = imageFileUrl
		set(value) {
			imageFileUrl = value
		}

	@SerializedName("ava_line")
	override var avaLine: String? = null

	val firstName: String?
		get() {
			if (name != null) {
				// Takes the text before the first space, so "Ann Lee" gives "Ann", and a name
				// without spaces comes back whole.
				val split = name!!.split(" ").toTypedArray()
				return split[0]
			}
			return null
		}

	var imageUrl: String? = null

	@SerializedName("updated_dt")
	var updatedDtString: String? = null


	/**
	 * Stays null until convertDt parses updatedDtString, because the private setter leaves that
	 * method as its only writer.
	 */
	var updatedDt: Date? = null
		private set

	constructor() {}

	/**
	 * Copies identity, contact and avatar fields from any Account, while updatedDt,
	 * updatedDtString and imageUrl keep their defaults.
	 */
	constructor(account: Account) {
		this.mId = account.idLong
		this.userId = account.userId
		this.name = account.optName()
		this.email = account.email
		this.imageFileUrl = account.imgFileUrl
		this.avaLine = account.avaLine
	}

	fun convertDt() {
		// Parses at most once, so a Date that is already set is kept even if updatedDtString
		// changes later.
		if (updatedDt == null && updatedDtString != null) {
			updatedDt = DateTimeUtils.getInstance().parse(updatedDtString, "yyyy-MM-dd'T'HH:mm:ss'Z'", false)
		}
	}

	override fun getImgUrl(width: Int, height: Int): String? {
		return imageFileUrl
	}

	fun isLoggedIn(): Boolean {
		// Zero is the default id, so a User built with the no-arg constructor counts as not logged
		// in.
		return idLong != 0L
	}

	override fun toString(): String {
		return ("""                User{
                    mId=${mId}
                    , mUserId=${userId}
                    , mAvaLine='${avaLine}'
                    , mImgFileUrl='${imageFileUrl}'
                    , mName='${name}'
                    , mEmail='${email}'
               }""")
	}

	fun toStringShort(): String {
		return ("""                User{
                      mId=${mId}
                    , mName='${name}'
                    , mEmail='${email}'
               }""")
	}

	override fun equals(o: Any?): Boolean {
		if (this === o)
			return true
		if (o == null || javaClass != o.javaClass)
			return false

		val user = o as User

		return if (mId != user.mId) false else userId == user.userId
	}

	override fun hashCode(): Int {
		// Folds each 64-bit id into 32 bits by XORing its high and low halves; mId 1 and userId 2
		// give 31*1+2 = 33.
		var result = (mId xor (mId ushr 32)).toInt()
		result = 31 * result + (userId xor (userId ushr 32)).toInt()
		return result
	}

	override fun describeContents(): Int {
		return 0
	}

	// Only a marker value is parcelled; fields are not restored.
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(1)
	}

	private constructor(`in`: Parcel) {
		`in`.readInt()
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
			override fun createFromParcel(source: Parcel): User {
				return User(source)
			}

			override fun newArray(size: Int): Array<User?> {
				return arrayOfNulls<User>(size)
			}
		}
	}
}
