/*
 * Models one chat attachment as Gson reads it from the snake_case keys, and lets it pass through
 * Android Parcels. Display helpers derive their values lazily and cache them in transient fields,
 * which Gson skips and the Parcel does not carry, so they are recomputed after either round trip.
 * The type group comes from the MIME type via TypeResolver and decides whether asMediaContainer
 * wraps the attachment for media viewing or returns null.
 */
package co.galtefen.alsma.data.models.chat

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import co.galtefen.alsma.data.FileUrProvider
import co.galtefen.alsma.data.model.IImaginable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.ImageType
import co.galtefen.alsma.data.model.MediaType
import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat

data class ChatAttachment constructor(
        @SerializedName("file_id") val fileId: String = "null",
        @SerializedName("file_name") val fileName: String? = null,
        @SerializedName("file_url") val fileUrl: String? = null,
        @SerializedName("file_icon_url") val fileIconUrl: String? = null,
        @SerializedName("file_mime_type") val fileMimeType: String? = null,
        @SerializedName("file_size") val fileSizeRaw: String? = null,
        @SerializedName("width") val width: Int = 0,
        @SerializedName("height") val height: Int = 0,
        var cachedPath: String? = null,
        val messageId: String? = null): IImaginable, Parcelable {

    @Transient
    private var _fileSizeText: String? = null

    /**
     * Formats fileSizeRaw once on first read and reuses the text afterwards.
     */
    val fileSize: String?
        get() {
            if (_fileSizeText == null) _fileSizeText = parseFileSize()
            return _fileSizeText
        }

    @Transient
    private var _type: TypeGroup? = null
    /**
     * The lazy delegate's backing field is marked transient too, so Gson ignores the resolver.
     */
    @delegate:Transient
    private val resolver: TypeResolver by lazy { TypeResolver() }

    val type: TypeGroup
        get() {
            // On the first read a null MIME type falls back to GENERIC; the result is stored in
            // _type so later reads skip the resolver.
            return _type ?: {
                var t = fileMimeType?.let { resolver.resolve(it) }
                if (t == null) t = TypeGroup.GENERIC
                _type = t
                _type
            }()!!
        }

    /**
     * Treats fileSizeRaw as a byte count: "1536" gives 1.5 KB, printed "1.50 Kb"; "2097152" gives
     * 2 MB, printed "2.00 Mb". Null or empty gives "0 b", and a non-numeric value makes toLong
     * throw NumberFormatException.
     */
    private fun parseFileSize(): String {
        return if (TextUtils.isEmpty(fileSizeRaw)) "0 b" else {
            val sz = fileSizeRaw!!.toLong()
            val df = DecimalFormat("0.00")
            val desiredSize: Float = sz / 1024f
            val mbSize = desiredSize / 1024f
            if (mbSize < 1) "${df.format(desiredSize)} Kb" else "${df.format(mbSize)} Mb"
        }
    }

    companion object {
        const val FILE_ID_FIELD_NAME = "file_id"

        @JvmField val CREATOR: Parcelable.Creator<ChatAttachment> = object : Parcelable.Creator<ChatAttachment> {
            // Reads fields in the exact order writeToParcel writes them; fileId is asserted
            // non-null.
            override fun createFromParcel(parcel: Parcel): ChatAttachment = ChatAttachment(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString())

            override fun newArray(size: Int): Array<ChatAttachment?> = arrayOfNulls(size)
        }

        /**
         * A null id becomes "0"; presetting _type spares the resolver, and the "youtube" MIME type
         * restores the same group after unparcelling.
         */
        @JvmStatic fun makeYouTubeAttachment(link: String, id: String?) = ChatAttachment(fileId = id ?: "0", fileName = link, fileUrl = link, fileMimeType = "youtube").apply { _type = TypeGroup.YOUTUBE }
    }

    override fun getImageId(): String = fileId

    override fun getImageUrl(): String? = fileUrl

    override fun getImageType() = ImageType.AS_IS

    override fun describeContents(): Int = 0

    /**
     * The order here must stay in step with createFromParcel; _type and the size text are not
     * written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(fileId)
        writeString(fileName)
        writeString(fileUrl)
        writeString(fileIconUrl)
        writeString(fileMimeType)
        writeString(fileSizeRaw)
        writeInt(width)
        writeInt(height)
        writeString(cachedPath)
        writeString(messageId)
    }

    enum class TypeGroup {
        TEXT,
        TABLE,
        GRAPHICS,
        MAIL,
        CALENDAR,
        ARCHIVE,
        GENERIC,
        VIDEO,
        YOUTUBE,
        AUDIO
    }

    /**
     * Only graphics, video, YouTube and audio attachments get a container; every other group
     * returns null. The container reads this attachment's type and fileUrl live.
     */
    fun asMediaContainer(): IMediaContainer? {
        return when(type) {
            TypeGroup.GRAPHICS, TypeGroup.VIDEO, TypeGroup.YOUTUBE, TypeGroup.AUDIO -> object : IMediaContainer {
                override fun getMediaType(): MediaType =
                    when(type) {
                        TypeGroup.VIDEO -> MediaType.VIDEO
                        TypeGroup.YOUTUBE -> MediaType.VIDEO_SERVICE
                        TypeGroup.GRAPHICS -> MediaType.IMAGE
                        TypeGroup.AUDIO -> MediaType.AUDIO
                        else -> MediaType.UNKNOWN
                    }

                override fun getPreview(): IImaginable =
                    this@ChatAttachment

                // YouTube links are returned unchanged; all other files go through the provider
                // with -1 for both dimensions.
                override fun getFileUri(fileUrProvider: FileUrProvider): String? = if (type == TypeGroup.YOUTUBE) fileUrl else fileUrProvider.provideFullImageUrl(fileUrl, -1, -1)
            }
            else -> null
        }
    }

    internal class TypeResolver() {
        private val VIDEO_ID = "video"
        private val GRAPHIC_ID = "image"
        private val APPLICATION_ID = "application"
        private val TEXT_ID = "text"
        private val MESSAGE_ID = "message"
        private val YOUTUBE = "youtube"
        private val AUDIO_ID = "audio"
        private val map: MutableMap<String, TypeGroup> = hashMapOf()

        init {
            map["application/vnd.oasis.opendocument.spreadsheet"] = TypeGroup.TABLE
            map["application/vnd.ms-excel"] = TypeGroup.TABLE
            map["application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"] = TypeGroup.TABLE
            map["application/x-cal"] = TypeGroup.CALENDAR
            map["application/zip"] = TypeGroup.ARCHIVE
            map["application/gzip"] = TypeGroup.ARCHIVE
            map["application/x-rar-compressed"] = TypeGroup.ARCHIVE
        }

        /**
         * Checks run in order with case-sensitive prefixes: "youtube" must match exactly,
         * "image/png" gives GRAPHICS, "message/rfc822" gives MAIL, "application/pdf" is not in the
         * map and gives GENERIC, and an unknown prefix also gives GENERIC.
         */
        fun resolve(type: String): TypeGroup {
            if (TextUtils.isEmpty(type)) return TypeGroup.GENERIC
            if (type == YOUTUBE) return TypeGroup.YOUTUBE
            if (type.startsWith(AUDIO_ID)) return TypeGroup.AUDIO
            if (type.startsWith(APPLICATION_ID)) return map[type] ?: TypeGroup.GENERIC
            if (type.startsWith(GRAPHIC_ID)) return TypeGroup.GRAPHICS
            if (type.startsWith(MESSAGE_ID)) return TypeGroup.MAIL
            if (type.startsWith(TEXT_ID)) return TypeGroup.TEXT
            if (type.startsWith(VIDEO_ID)) return TypeGroup.VIDEO
            return TypeGroup.GENERIC
        }
    }
}
