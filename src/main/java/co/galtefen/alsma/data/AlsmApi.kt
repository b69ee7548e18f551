package co.galtefen.alsma.data

import co.galtefen.alsma.data.deserializer.AdIdeaJsonDeserializer
import co.galtefen.alsma.data.deserializer.AlignDeserializer
import co.galtefen.alsma.data.deserializer.ApOperationAdapter
import co.galtefen.alsma.data.deserializer.BooleanTypeDeserializer
import co.galtefen.alsma.data.deserializer.ChatMessageDeserializer
import co.galtefen.alsma.data.deserializer.ClassificationAllValuesDeserializer
import co.galtefen.alsma.data.deserializer.ClassificationDeserializer
import co.galtefen.alsma.data.deserializer.DateTimeFormDataModelDeserializer
import co.galtefen.alsma.data.deserializer.EventModelTypeJsonAdapter
import co.galtefen.alsma.data.deserializer.ExploreListModelDeserializer
import co.galtefen.alsma.data.deserializer.FillBgShadowValueDeserializer
import co.galtefen.alsma.data.deserializer.FilterParameterSerializerDeserializer
import co.galtefen.alsma.data.deserializer.FilterValueItemSerializerDeserializer
import co.galtefen.alsma.data.deserializer.ImageMatrixPositionDeserializer
import co.galtefen.alsma.data.deserializer.ListFieldsDataDeserializer
import co.galtefen.alsma.data.deserializer.QrSearchModelDeserializer
import co.galtefen.alsma.data.deserializer.StructuredTableItemSerializerDeserializer
import co.galtefen.alsma.data.deserializer.StructuredTableScheduleItemSerializerDeserialize
import co.galtefen.alsma.data.deserializer.StyleDeserializer
import co.galtefen.alsma.data.deserializer.SynergyOrderDeserializer
import co.galtefen.alsma.data.deserializer.SynergyOrderGroupdDeserializer
import co.galtefen.alsma.data.deserializer.SynergyPaymentUnitDeserializer
import co.galtefen.alsma.data.deserializer.SynergyReceivingAddressJsonAdapter
import co.galtefen.alsma.data.deserializer.SynergyWildCardDeserializer
import co.galtefen.alsma.data.deserializer.TableLayoutElementDeserializer
import co.galtefen.alsma.data.deserializer.ViewTypeDeserializer
import co.galtefen.alsma.data.error.NetworkErrorParser
import co.galtefen.alsma.data.error.data.ErrorData
import co.galtefen.alsma.data.error.data.ErrorDataDeserializer
import co.galtefen.alsma.data.model.FilterValueItem
import co.galtefen.alsma.data.model.IExploreListModel
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.ClassificationAllValues
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.filter.FilterParameter
import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel
import co.galtefen.alsma.data.model.form.data.model.ColorSampleFormDataModel
import co.galtefen.alsma.data.model.form.data.model.DateTimeFormDataModel
import co.galtefen.alsma.data.model.form.data.model.DrawingDataModel
import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection
import co.galtefen.alsma.data.model.form.data.model.FieldOptionsDataCollection
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel
import co.galtefen.alsma.data.model.form.data.model.IntFormDataModel
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel
import co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.VideoFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.ILabeledFormDataModelItem
import co.galtefen.alsma.data.model.form.data.model.base.ITextFormDataModel
import co.galtefen.alsma.data.model.form.data.model.deserializers.BooleanDataModelSerializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.ColorSampleFormDataModelTypeAdapter
import co.galtefen.alsma.data.model.form.data.model.deserializers.ExploreAccessItemDeserializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.ExploreDataFormDataModelCollectionDeserializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.ExploreDataFormDataModelDeserializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.FieldOptionsDataModelDeserializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.FormFieldModelDeserializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.FormFieldUpdateModelDeserializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.ImageFormDataModelDeserializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.IntFormDataModelSerializerDeserializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.JsonElementDataModelSerializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.LabelDataModelParser
import co.galtefen.alsma.data.model.form.data.model.deserializers.LabeledDataModelItemParser
import co.galtefen.alsma.data.model.form.data.model.deserializers.StringDataModelSerializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.StringMultilocaleDatContainerDeserializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.TextDataModelDeserializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.TextLocaleDataModelDeserializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.VideoFormDataModelDeserializer
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.field.FormFieldUpdateModel
import co.galtefen.alsma.data.model.form.style.FillBgShadow
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.ad.TextAlign
import co.galtefen.alsma.data.model.form.style.image.ImageMatrixPosition
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrder
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrderGroup
import co.galtefen.alsma.data.model.marketplace.cart.SynergyPaymentUnit
import co.galtefen.alsma.data.model.marketplace.cart.SynergyReceivingAddress
import co.galtefen.alsma.data.model.schedule.StructuredTableScheduleItem
import co.galtefen.alsma.data.model.view.IViewTypeFactory
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.models.device.QrScanSearchModel
import co.galtefen.alsma.data.request.AccessPointService
import co.galtefen.alsma.data.request.AuthUserService
import co.galtefen.alsma.data.request.ChatService
import co.galtefen.alsma.data.request.ECommerceService
import co.galtefen.alsma.data.request.EventModelService
import co.galtefen.alsma.data.request.FileService
import co.galtefen.alsma.data.request.InstanceService
import co.galtefen.alsma.data.request.LocationService
import co.galtefen.alsma.data.request.MediaChatService
import co.galtefen.alsma.data.request.ScheduleService
import co.galtefen.alsma.data.request.UpdateResourcesService
import co.galtefen.alsma.data.request.UserService
import co.galtefen.alsma.data.request.ViewService
import co.galtefen.alsma.data.request.models.ExploreRequest
import co.galtefen.alsma.data.request.models.ap.Operation
import co.galtefen.alsma.data.response.ExploreAccessItem
import co.galtefen.alsma.data.response.InstancePreferences
import co.galtefen.alsma.data.response.StartSeanceResponse
import co.galtefen.alsma.data.response.extra.ListFieldsData
import co.galtefen.alsma.data.utils.ResponseHandler
import co.galtefen.alsma.presentation.fragment.universal.form.DrawingDataModelDeserializer
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy
import com.google.gson.reflect.TypeToken

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.subjects.PublishSubject

/**
 * Entry point to the backend API: builds the Gson instance, the Retrofit
 * client and the service interfaces.
 */
class AlsmApi
/**
 * Initialize Retrofit
 */
(baseUrl: String, viewTypeFactory: IViewTypeFactory) {

    private val mAuthService: AuthUserService

    private val gson: Gson

    private val mInstanceService: InstanceService

    private val mUpdateResourcesService: UpdateResourcesService

    private val chatService: ChatService

    private val mMediaChatService: MediaChatService

    private val mScheduleService: ScheduleService

    private val mViewService: ViewService

    private val mFileService: FileService

    private val mLocationService: LocationService

    private val mUserService: UserService

    private val mECommerceService: ECommerceService

    private val eventModelService: EventModelService

    private val accessPointService: AccessPointService

    val networkErrorParser: NetworkErrorParser
        get() = mNetworkErrorParser

    private val mNetworkErrorParser: NetworkErrorParser

    val responseHandler: ResponseHandler
        get() = mResponseHandler

    // Starts as null and stays null until a seance response is stored, so readers must handle the
    // empty case.
    private var lastStartSeanceResponse: StartSeanceResponse? = null

    private val mResponseHandler: ResponseHandler

    // A PublishSubject replays nothing, so subscribers only receive InstancePreferences emitted
    // after they subscribe.
    private val mPreferencesChangesSubject: PublishSubject<InstancePreferences> = PublishSubject.create()

    init {
        // The companion holds mBaseUrl and mAddress as shared state, so constructing a second
        // AlsmApi overwrites them for every caller of the static URL helpers, including ones tied
        // to an earlier instance.
        mBaseUrl = baseUrl

        // baseUrl is expected to end with "/" because "api/" is appended directly; Retrofit also
        // rejects a base URL whose path does not end in "/", so the same rule holds for mAddress.
        mAddress = baseUrl + "api/"

        // A global static that every ExploreRequest reads; it is set here, so requests built
        // before the first AlsmApi exists do not see this value.
        ExploreRequest.sApiVersion = "9.4.4"

        // Long values are written as JSON strings under this policy, e.g. 42L is sent as "42", so
        // endpoints must accept quoted numbers. serializeNulls makes null fields appear as
        // explicit nulls rather than being left out. Each adapter applies only to its exact
        // registered type, not to subclasses, so a new implementation of an interface such as
        // IViewType or IStyle is only handled if its declared field type is the interface.
        val gson = GsonBuilder()
                .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .registerTypeAdapter(IViewType::class.java, ViewTypeDeserializer(viewTypeFactory))
                .registerTypeAdapter(IStyle::class.java, StyleDeserializer())
                .registerTypeAdapter(IAdIdea::class.java, AdIdeaJsonDeserializer())
                .registerTypeAdapter(IExploreListModel::class.java, ExploreListModelDeserializer())
                .registerTypeAdapter(TextAlign.Align::class.java, AlignDeserializer())
                .registerTypeAdapter(StructuredTableItem::class.java, StructuredTableItemSerializerDeserializer())
                .registerTypeAdapter(StructuredTableScheduleItem::class.java, StructuredTableScheduleItemSerializerDeserialize())
                .registerTypeAdapter(ITextFormDataModel::class.java, TextDataModelDeserializer())
                .registerTypeAdapter(StringFormDataModel::class.java, StringDataModelSerializer())
                .registerTypeAdapter(IntFormDataModel::class.java, IntFormDataModelSerializerDeserializer())
                .registerTypeAdapter(BooleanFormDataModel::class.java, BooleanDataModelSerializer())
                .registerTypeAdapter(JsonElementFormDataModel::class.java, JsonElementDataModelSerializer())
                .registerTypeAdapter(ILabeledFormDataModelItem::class.java, LabeledDataModelItemParser())
                .registerTypeAdapter(LabeledFormDataModel::class.java, LabelDataModelParser())
                .registerTypeAdapter(ImageFormDataModel::class.java, ImageFormDataModelDeserializer())
                .registerTypeAdapter(StringMultilocaleDataContainer::class.java, StringMultilocaleDatContainerDeserializer())
                .registerTypeAdapter(TextLocaleFormDataModel::class.java, TextLocaleDataModelDeserializer())
                .registerTypeAdapter(FieldOptionsDataCollection::class.java, FieldOptionsDataModelDeserializer())
                .registerTypeAdapter(ExploreDataFormDataModelCollection.ExploreDataFormDataModel::class.java, ExploreDataFormDataModelDeserializer())
                .registerTypeAdapter(object : TypeToken<ErrorData>() {

                }.type, ErrorDataDeserializer())
                .registerTypeAdapter(SynergyWildCardValue::class.java, SynergyWildCardDeserializer())
                .registerTypeAdapter(Boolean::class.javaObjectType, BooleanTypeDeserializer())
                .registerTypeAdapter(ExploreAccessItem::class.java, ExploreAccessItemDeserializer())
                .registerTypeAdapter(ExploreDataFormDataModelCollection::class.java, ExploreDataFormDataModelCollectionDeserializer())
                .registerTypeAdapter(QrScanSearchModel::class.java, QrSearchModelDeserializer())
                .registerTypeAdapter(SynergyOrder::class.java, SynergyOrderDeserializer())
                .registerTypeAdapter(SynergyPaymentUnit::class.java, SynergyPaymentUnitDeserializer())
                .registerTypeAdapter(SynergyOrderGroup::class.java, SynergyOrderGroupdDeserializer())
                .registerTypeAdapter(ListFieldsData::class.java, ListFieldsDataDeserializer())
                .registerTypeAdapter(FilterParameter::class.java, FilterParameterSerializerDeserializer())
                .registerTypeAdapter(ITableLayoutElement::class.java, TableLayoutElementDeserializer())
                .registerTypeAdapter(FillBgShadow.FillBgShadowValue::class.java, FillBgShadowValueDeserializer())
                .registerTypeAdapter(ClassificationAllValues::class.java, ClassificationAllValuesDeserializer())
                .registerTypeAdapter(FilterValueItem::class.java, FilterValueItemSerializerDeserializer())
                .registerTypeAdapter(ImageMatrixPosition::class.java, ImageMatrixPositionDeserializer())
                .registerTypeAdapter(FormFieldUpdateModel::class.java, FormFieldUpdateModelDeserializer())
                .registerTypeAdapter(FormFieldModel::class.java, FormFieldModelDeserializer())
                .registerTypeAdapter(Classification::class.java, ClassificationDeserializer())
                .registerTypeAdapter(DateTimeFormDataModel::class.java, DateTimeFormDataModelDeserializer())
                .registerTypeAdapter(SynergyReceivingAddress::class.java, SynergyReceivingAddressJsonAdapter())
                .registerTypeAdapter(ColorSampleFormDataModel::class.java, ColorSampleFormDataModelTypeAdapter())
                .registerTypeAdapter(Operation::class.java, ApOperationAdapter())
                .registerTypeAdapter(EventModelType::class.java, EventModelTypeJsonAdapter())
                .registerTypeAdapter(VideoFormDataModel::class.java, VideoFormDataModelDeserializer())
                .registerTypeAdapter(ChatMessage::class.java, ChatMessageDeserializer())
                .registerTypeAdapter(DrawingDataModel::class.java, DrawingDataModelDeserializer())
                .serializeNulls()
                .create()
        // The same Gson instance feeds the Retrofit converter, the error parser and the response
        // handler, so bodies, errors and handled responses all go through the same adapters.
        this.gson = gson

        // mAddress, not mBaseUrl, is the Retrofit base, so relative paths in the service
        // interfaces resolve under "api/".
        val retrofit = Retrofit.Builder()
                .baseUrl(mAddress)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(OkHttpClient.Builder()
                        .readTimeout(40, TimeUnit.SECONDS)
                        .connectTimeout(40, TimeUnit.SECONDS)
                        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                        .build())
                .build()

        // Every service shares this one Retrofit instance and therefore the same client, timeouts
        // and Gson.
        mAuthService = retrofit.create(AuthUserService::class.java)
        mInstanceService = retrofit.create(InstanceService::class.java)
        mUpdateResourcesService = retrofit.create(UpdateResourcesService::class.java)
        chatService = retrofit.create(ChatService::class.java)
        mMediaChatService = retrofit.create(MediaChatService::class.java)
        mScheduleService = retrofit.create(ScheduleService::class.java)
        mViewService = retrofit.create(ViewService::class.java)
        mFileService = retrofit.create(FileService::class.java)
        mLocationService = retrofit.create(LocationService::class.java)
        mUserService = retrofit.create(UserService::class.java)
        mECommerceService = retrofit.create(ECommerceService::class.java)
        eventModelService = retrofit.create(EventModelService::class.java)
        accessPointService = retrofit.create(AccessPointService::class.java)
        mNetworkErrorParser = NetworkErrorParser(gson)
        mResponseHandler = ResponseHandler(gson)

    }

    companion object {

        val TAG: String = AlsmApi::class.java.getName()

        const val SEANCE_ID: String = "seance_id"

        const val SESSION_ID: String = "session_id"

        const val FILE: String = "file"

        const val CONTEXT_KEY: String = "context_key"

        /**
         * DATE_TIME_TIMESTAMP and DATE_TIME_TIMESTAMP_GMT_NO_Z hold the same pattern, with Z taken
         * as an RFC 822 offset such as +0000. The GMT variants differ in that 'Z' is a quoted
         * literal and no offset is parsed.
         */
        const val DATE_TIME_TIMESTAMP: String = "yyyy-MM-dd'T'HH:mm:ssZ"
        const val DATE_TIME_TIMESTAMP_GMT: String = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        const val DATE_TIME_TIMESTAMP_GMT_NO_Z: String = "yyyy-MM-dd'T'HH:mm:ssZ"
        const val DATE_TIME_TIMESTAMP_GMT_NO_T: String = "yyyy-MM-dd HH:mm:ss'Z'"
        const val DATE_TIME_TIMESTAMP_GMT_NO_T_Z: String = "yyyy-MM-dd HH:mm:ss"
        /**
         * X accepts ISO 8601 offsets such as Z, +02 or +02:00, unlike the quoted literal 'Z' in
         * the patterns above.
         */
        const val DATE_TIME_TIMESTAMP_GMT_NO_T_Z_WITH_X: String = "yyyy-MM-dd HH:mm:ssX"

        /**
         * Empty until the first AlsmApi is built; URL helpers used before that return a relative
         * path without host.
         */
        private var mAddress = ""

        private var mBaseUrl = ""

        /**
         * Holds "?session_id=", so the thumb URL must not carry another query string before it.
         */
        private val SESSION_ID_PARAM = "?" + SESSION_ID + "="

        private val THUMB_URL_BASE_SUB = "file/thumb/"

        private val MAGIC_WEB_PARAMETER = 1

        /**
         * Returns null for a zero or negative id, so callers get no URL instead of one pointing at
         * a nonexistent file. Otherwise the size suffix is "_" + width + "x" + height followed by
         * the session query key; for fileId 42, width 120, height 80 the tail after the thumb path
         * is "42_120x80?session_id=" plus the current session id.
         */
        fun getUrlForFile(fileId: Long, width: Int, height: Int): String? {
            return if (fileId <= 0) {
                null
            } else getUrlForFile(fileId, "_" + width + "x" + height + SESSION_ID_PARAM)
        }

        /**
         * Plain concatenation with no separator checks: imageSizeParam must already start with the
         * size part and end with the session query key, because the session id is appended
         * directly after it. Reads mAddress, so it only yields a full URL after an AlsmApi
         * instance has run its init block.
         */
        private fun getUrlForFile(fileId: Long, imageSizeParam: String): String {
            return mAddress + THUMB_URL_BASE_SUB + fileId + imageSizeParam + SessionManager.getSessionId()
        }
    }
}
