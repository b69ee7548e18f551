/*
 * Wraps the backend HTTP API for the app. The constructor builds one Gson instance with custom
 * adapters for polymorphic and loosely typed models, hands it to a Retrofit client over OkHttp,
 * and creates one service proxy per backend area. Most calls read the session id, seance id and
 * context key from SessionManager, send them with the request, and on success store the context
 * key the server returns, so each call depends on the key saved by the call before it. Reactive
 * methods return rx Observable or Single and pass through withErrorParsing or
 * withErrorParsingSingle; suspend methods catch exceptions and return a Resource built by
 * ResponseHandler.
 */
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
import android.text.TextUtils
import co.galtefen.alsma.data.SessionManager.contextKey
import co.galtefen.alsma.data.SessionManager.currentNetworkId
import co.galtefen.alsma.data.SessionManager.instanceId
import co.galtefen.alsma.data.SessionManager.saveContextKey
import co.galtefen.alsma.data.SessionManager.seanceId
import co.galtefen.alsma.data.SessionManager.sessionId
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.TermsAndConditionsData
import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.chat.OfflineChatMessage
import co.galtefen.alsma.data.models.chat.StreamLoadDirection
import co.galtefen.alsma.data.models.chat.StreamTreeTraverseDirection
import co.galtefen.alsma.data.models.device.ReferralDetails
import co.galtefen.alsma.data.models.device.UpdateBadgeData
import co.galtefen.alsma.data.models.media_chat.MediaChatMessage
import co.galtefen.alsma.data.models.media_chat.MediaMessageType
import co.galtefen.alsma.data.models.schedule.AlsmParticipantsResponse
import co.galtefen.alsma.data.models.schedule.AlsmRequestSchedule
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import co.galtefen.alsma.data.request.models.AuthorizeEventAccessRequest
import co.galtefen.alsma.data.request.models.ContextModelRequest
import co.galtefen.alsma.data.request.models.CreateGroupRequest
import co.galtefen.alsma.data.request.models.DownloadMenuRequest
import co.galtefen.alsma.data.request.models.ECommerceProceedRequest
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest
import co.galtefen.alsma.data.request.models.GetViewsByContextRequest
import co.galtefen.alsma.data.request.models.ModuleCallRequest
import co.galtefen.alsma.data.request.models.ModuleCallRequestBody
import co.galtefen.alsma.data.request.models.RequestBodyCreator
import co.galtefen.alsma.data.request.models.SubmitActivityRequest
import co.galtefen.alsma.data.request.models.SubmitRequest
import co.galtefen.alsma.data.request.models.ap.AccessPointOperationRequest
import co.galtefen.alsma.data.request.models.ap.AccessPointOperationsRequest
import co.galtefen.alsma.data.request.models.ap.UISAccessPointRequest
import co.galtefen.alsma.data.response.AccessPointResponse
import co.galtefen.alsma.data.response.AddressByCoordinatesResponse
import co.galtefen.alsma.data.response.AuthUserResponse
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.ChatGroupEditResponse
import co.galtefen.alsma.data.response.ChatMessagesResponse
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.response.CheckAndGetAddressResponse
import co.galtefen.alsma.data.response.CheckUserResponse
import co.galtefen.alsma.data.response.ContactCheckResponse
import co.galtefen.alsma.data.response.CreateChatGroupResponse
import co.galtefen.alsma.data.response.DownloadDictionaryItemsResponse
import co.galtefen.alsma.data.response.DownloadViewsAssembleResponse
import co.galtefen.alsma.data.response.EnterNetworkResponse
import co.galtefen.alsma.data.response.EventModelModuleResponse
import co.galtefen.alsma.data.response.GetBadgeItemsResponse
import co.galtefen.alsma.data.response.GetLinksResponse
import co.galtefen.alsma.data.response.GetViewsByContextResponse
import co.galtefen.alsma.data.response.JoinCommunityResponse
import co.galtefen.alsma.data.response.LanguagesResourcesUpdateResponse
import co.galtefen.alsma.data.response.MediaChatResponse
import co.galtefen.alsma.data.response.PersonsDiffResponse
import co.galtefen.alsma.data.response.ProceedResponse
import co.galtefen.alsma.data.response.ResendValidationResponse
import co.galtefen.alsma.data.response.ScheduleDelete
import co.galtefen.alsma.data.response.ScheduleResponse
import co.galtefen.alsma.data.response.SessionResponse
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.data.response.SwitchUserInNetworkResponse
import co.galtefen.alsma.data.response.TextResourcesUpdateResponse
import co.galtefen.alsma.data.response.ThirdPartyStatusResponse
import co.galtefen.alsma.data.response.TimeZoneDictResponse
import co.galtefen.alsma.data.response.UploadResponse
import co.galtefen.alsma.data.response.ValidateResponse
import co.galtefen.alsma.data.response.WizardElementRequest
import co.galtefen.alsma.data.response.base.BaseListExploreResponse
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.data.utils.Preferences
import co.galtefen.alsma.data.utils.RequestParamsBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Entry point to the backend API: builds the Gson instance, the Retrofit
 * client and the service interfaces.
 */
class AlsmApi
/**
 * Initialize Retrofit
 */
(baseUrl: String, viewTypeFactory: IViewTypeFactory) {

    // Retrofit proxy for seance, session, sign-in, sign-up, community, network and logout calls;
    // it is private, so it is reached only through the wrapper methods of this class, which add
    // the SessionManager values.
    private val mAuthService: AuthUserService

    // Public so that code outside this class serializes and parses models with the same adapters,
    // the same long-as-string policy and the same null output as the request and response bodies
    // built here.
    val gson: Gson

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

    // The event model and access point proxies are used only by callEventModule and the
    // executeAPOperation family below.
    private val eventModelService: EventModelService

    private val accessPointService: AccessPointService

    // Exposes the private parser built in init from the same Gson, so error bodies decode with the
    // same adapters, including ErrorDataDeserializer for ErrorData.
    val networkErrorParser: NetworkErrorParser
        get() = mNetworkErrorParser

    private val mNetworkErrorParser: NetworkErrorParser

    // Exposes the handler that turns service results and caught exceptions into Resource values
    // for the suspend methods; it is built from the same Gson as the converter.
    val responseHandler: ResponseHandler
        get() = mResponseHandler

    private val mResponseHandler: ResponseHandler

    // Returned by preferencesChanges. A PublishSubject is hot: a subscriber receives only items
    // pushed after it attaches, and nothing is replayed.
    private val mPreferencesChangesSubject: PublishSubject<InstancePreferences> = PublishSubject.create()

    init {
        // mBaseUrl and mAddress live in the companion object, so they are static: constructing a
        // second AlsmApi overwrites them for every existing instance and for getUrlForFile.
        mBaseUrl = baseUrl

        // Retrofit resolves endpoint paths against this address and requires it to end with a
        // slash; "api/" supplies the ending, so a baseUrl of "X/" gives "X/api/", while a baseUrl
        // without a trailing slash would glue "api/" onto its last segment.
        mAddress = baseUrl + "api/"

        // Writes a static field on ExploreRequest, shared by every instance of that class; it is
        // written again each time an AlsmApi is constructed.
        ExploreRequest.sApiVersion = "9.4.4"

        // This local val shadows the gson property until the assignment below.
        // LongSerializationPolicy.STRING writes Long values as JSON strings, so 42L is written as
        // "42", and serializeNulls writes null fields as JSON null instead of dropping them. Each
        // registerTypeAdapter binds one model type to a custom serializer or deserializer;
        // ViewTypeDeserializer is the only one built with an argument, the injected view type
        // factory. The Boolean adapter is registered for the boxed java.lang.Boolean type.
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
        // The property gets the same instance that NetworkErrorParser and ResponseHandler receive
        // below, so request bodies, responses and error bodies share one configuration.
        this.gson = gson

        // The Gson converter decodes bodies with the instance built above.
        // RxJavaCallAdapterFactory.create() lets service methods return rx Observable and Single
        // and executes each HTTP call on the subscribing thread, which is why most wrappers add
        // subscribeOn(Schedulers.io()). Read and connect timeouts are 40 seconds each, and the
        // logging interceptor is set to level NONE, so it logs nothing.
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

        // Each proxy shares the same OkHttp client, converter, call adapter and address.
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
        // Both helpers depend on the Gson built above, so they must be created after it.
        mNetworkErrorParser = NetworkErrorParser(gson)
        mResponseHandler = ResponseHandler(gson)

    }

    // Written only by startSeance after a successful seance start; it stays null until then, and
    // the private setter keeps code outside the class from changing it.
    var lastStartSeanceResponse: StartSeanceResponse? = null
        private set

    // apiUrl is the constructor's base URL plus "api/", baseUrl the raw constructor value; both
    // read the static companion fields, so they show the most recently constructed instance.
    val apiUrl: String
        get() = mAddress

    val baseUrl: String
        get() = mBaseUrl

    // The service method is invoked here, so the session id, seance id and context key are read
    // when this method is called, not when the Single is subscribed; the Retrofit call itself is
    // cold and nothing is sent until subscription.
    fun getInstancePreferences(): Single<InstancePreferences.InstancePreferencesUpdateModel> = mInstanceService
        .getInstancePreferences(sessionId, seanceId, contextKey)
        .subscribeOn(Schedulers.io())
        .compose<InstancePreferences.InstancePreferencesUpdateModel>(withErrorParsingSingle(ApiError::class.java))


    // A property getter, so each read of timeZones builds a fresh Single with the session values
    // current at that moment. The log line and TimeZonesContextKeySaver run on success before
    // error parsing and the server-time update are applied.
    val timeZones: Single<TimeZoneDictResponse>
        get() = mUpdateResourcesService
            .getTimeZones(sessionId, seanceId, contextKey).subscribeOn(Schedulers.io())
            .doOnSuccess { Timber.i("time_zones: success") }
            .doOnSuccess(TimeZonesContextKeySaver)
            .compose<TimeZoneDictResponse>(withErrorParsingSingle(ApiError::class.java))



    /**
     * Analog [withErrorParsingSingle]
     */
    @Deprecated("Scheduled for removal.", ReplaceWith(""))
    private fun <T, E : ApiError> withErrorParsing(errorType: Class<E>): Observable.Transformer<T, T> =
        Observable.Transformer { observable ->
            val newRequest = { throwable: Throwable ->
                Observable.error<T>(parseOrPassError(throwable, errorType))
            }
            // onErrorResumeNext replaces the failure with the parsed ApiError, or with the
            // original throwable when parsing yields null; the stream still ends with an error.
            // The server-time step is composed afterwards, so it only sees successful items.
            observable
                .onErrorResumeNext { newRequest(it) }
                .compose(withServerTimeUpdate())
        }

    /**
     * Analog [withErrorParsing]
     */
    @Deprecated("Scheduled for removal.", ReplaceWith(""))
    private fun <T, E : ApiError> withErrorParsingSingle(errorType: Class<E>): Single.Transformer<T, T> =
        Single.Transformer { single ->
            single
                .onErrorResumeNext { e: Throwable ->
                    Single.error<T>(parseOrPassError(e, errorType))
                }
                .compose(withServerTimeUpdateSingle())
        }


    /**
     * Converts any [Throwable] to [ApiError] if possible
     *
     *@return Parsed error or [throwable] itself
     */
    @Deprecated("Scheduled for removal.", ReplaceWith(""))
    internal fun <E : ApiError> parseOrPassError(throwable: Throwable, errorType: Class<E>): Throwable {
        val e = mNetworkErrorParser.parseNetworkError(throwable, errorType)
        return e ?: throwable
    }

    /**
     * Starts a new seance.
     * Saves the returned context key, stores the response in the database
     * and keeps it as [lastStartSeanceResponse].
     */
    fun startSeance(): Observable<StartSeanceResponse> {
        Timber.i("seance_start: call")
        // The request timestamp is the device's current time in milliseconds, formatted by
        // DateTimeUtils when this method runs. subscribeOn(io) moves the HTTP call and the
        // doOnNext blocks above observeOn to an io thread; observeOn(io) then delivers the logging
        // steps and error parsing on io as well.
        return mAuthService.seanceStart(
            DateTimeUtils.timestampToString(System.currentTimeMillis()),
            sessionId, currentNetworkId, seanceId, contextKey
        )
            .doOnNext { startSeanceResponse ->
                saveContextKey(startSeanceResponse.contextKey)
                // The context key is saved first, then the response is inserted through the SDK
                // database's seance-start DAO and kept in lastStartSeanceResponse;
                // StartSeanceActivator and StartSeanceSessionApplier run after this block, in that
                // order. An exception from the insert ends the stream with an error that
                // withErrorParsing then tries to parse.
                val seanceStartDao =
                    SynergySDK.getInstance().synergyDatabase.startSeanceDao()
                seanceStartDao.insert(startSeanceResponse)
                lastStartSeanceResponse = startSeanceResponse
            }
            .doOnNext(StartSeanceActivator)
            .doOnNext(StartSeanceSessionApplier)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .doOnNext { Timber.i("seance_start: success") }
            .doOnNext { Timber.d("seance_start: done") }
            .compose<StartSeanceResponse>(withErrorParsing(ApiError::class.java))
    }

    /**
     * End seance.
     *
     * Ends the seance started with [AlsmApi.startSeance]
     */
    fun endSeance(): Observable<StartSeanceResponse> {
        // Unlike startSeance, this sets no scheduler and does not touch lastStartSeanceResponse.
        return mAuthService.seanceEnd(
            DateTimeUtils.timestampToString(System.currentTimeMillis()), sessionId, contextKey
        )
            .doOnNext { Timber.i("seance_end: success") }
            .doOnNext { Timber.d("seance_end: done") }
            .doOnNext(EndSeanceContextKeySaver)
            .doOnNext(EndSeanceDeactivator)
            .compose<StartSeanceResponse>(withErrorParsing(ApiError::class.java))
    }


    fun getTermsAndConditionsData(langId: String?): Single<TermsAndConditionsData> {
        // The flatMap unwraps termsAndConditionsData only after error parsing and the server-time
        // update, which both work on the full response; the Single then emits just the nested
        // data.
        return mInstanceService.getTermsAndConds(sessionId, langId, seanceId, contextKey)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { Timber.i("terms_and_conditions: success") }
            .doOnSuccess(GetTermsAndConditionsDataContextKeySaver)
            .compose(withErrorParsingSingle(ApiError::class.java))
            .flatMap { Single.just(it.termsAndConditionsData) }
    }

    // Arguments are passed to the service positionally, with contextKey inserted between
    // previousInstanceId and rebuildCacheDt, so their order must match
    // InstanceService.registerInstance.
    fun registerInstance(
        ver: String, instanceId: String, platform: String, environment: String, os: String,
        langCode: String, previousInstanceId: String?, rebuildCacheDt: String?
    ): Observable<BaseResponse> =
        mInstanceService.registerInstance(
            ver, instanceId, platform, environment, os, langCode,
            previousInstanceId, contextKey, rebuildCacheDt
        )
            .subscribeOn(Schedulers.io())
            .doOnNext { Timber.i("register_instance: success") }
            .doOnNext(RegisterInstanceContextKeySaver)
            .compose<BaseResponse>(withErrorParsing(ApiError::class.java))

    /**
     * Checks if a user with the given username exists
     *
     * @return [Resource] with the [CheckUserResponse] or the handled error
     */
    suspend fun checkUserExistence(username: String?): Resource<out CheckUserResponse> {
        // A network failure is handled in this first try and returned at once, so the stored
        // account and context key stay untouched when the request fails.
        val checkUserResponse = try {
            mAuthService.createUserExistence(username, sessionId, seanceId, contextKey)
        } catch (e: Exception) {
            return mResponseHandler.handleException(e, ApiError::class.java)
        }
        try {
            // The second try covers the local account update; an exception while updating the
            // account or saving the context key is reported as an error Resource even though the
            // server answered.
            val account = SynergySDK.getInstance().account
            account.email = checkUserResponse.userEmail
            account.name = checkUserResponse.userName
            account.imageUrl = checkUserResponse.avatar_url
            // Initials: first letters of up to two non-empty name parts
            val nameParts = account?.name?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                ?: arrayOf<String>()
            // Example: the name "Ann Lee Park" gives "AL"; "  Bob" splits into "", "" and "Bob"
            // and gives "B"; an empty name gives an empty string.
            var avaLine = ""
            for (part in nameParts) {
                if (part.isNotEmpty()) {
                    avaLine += part[0]
                    if (avaLine.length == 2) break
                }
            }
            account.avaLine = avaLine
            // The key is saved only after the account fields are set, so a failure above keeps the
            // previous key.
            saveContextKey(checkUserResponse.contextKey)
            return mResponseHandler.handleSuccess(checkUserResponse)
        } catch (e: Exception) {
            return mResponseHandler.handleException(e, ApiError::class.java)
        }


    }


    /**
     * Authorize user into specific event
     */
    fun authorizeEventAccess(eventId: String): Single<BaseResponse> =
        mAuthService
            .authorizeEventAccess(
                AuthorizeEventAccessRequest(eventId, seanceId!!, sessionId!!, contextKey)
            )
            .subscribeOn(Schedulers.io())
            .doOnSuccess { Timber.i("authorize_event_access: success") }
            .doOnSuccess(AuthorizeEventAccessContextKeySaver)
            .compose<BaseResponse>(withErrorParsingSingle(ApiError::class.java))

    // Only the instance id and context key are sent. CreateSessionContextKeySaver is attached
    // before subscribeOn, which still moves the whole chain to io because the position of
    // subscribeOn in the chain does not matter.
    fun createSession(): Observable<SessionResponse> =
        mAuthService.createNewSession(instanceId, contextKey)
            .doOnNext { Timber.i("create_session: success") }
            .doOnNext(CreateSessionContextKeySaver)
            .subscribeOn(Schedulers.io())
            .compose<SessionResponse>(withErrorParsing(ApiError::class.java))


    // The device token is read from Preferences under "device_token" and sent with the literal
    // platform "android". No scheduler is set, so the call runs on the subscribing thread.
    fun registerDeviceToken(): Observable<BaseResponse> {
        return mAuthService
            .registerDeviceToken(
                sessionId, "android", Preferences.getString("device_token"), seanceId, contextKey
            )
            .doOnNext { Timber.i("register_device_token: success") }
            .doOnNext(RegisterDeviceTokenContextKeySaver)
            .compose<BaseResponse>(withErrorParsing(ApiError::class.java))
    }

    // Remote calls that set online status, resend and check validation codes,
    // authenticate the user and fetch auth links.
    suspend fun setOnlineStatus(): Resource<BaseResponse> {
        return try {

            // The body holds only session_id. Every exception is logged and turned into an error
            // Resource, so validate and authenticate, which call this after saving the account,
            // never see it throw.
            val jsonObject = JsonObject()
            jsonObject.addProperty("session_id", SessionManager.getSessionId());

            val response: BaseResponse = mAuthService.setOnlineStatus(jsonObject)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            Timber.e(e)
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun resendValidation(): Resource<ResendValidationResponse> {
        return try {
            val response: ResendValidationResponse = mAuthService.resendValidation(
                SessionManager.getSessionId(),
                SessionManager.getSeanceId(),
                SessionManager.getContextKey()
            )
            // The key from the response is stored before the success Resource is built; if saving
            // throws, the catch reports an error although the server accepted the request.
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun validate(code:String?): Resource<ValidateResponse> {
        return try {
            val response: ValidateResponse = mAuthService.validate(
                SessionManager.getSessionId(),
                SessionManager.getSeanceId(),
                code,
                SessionManager.getContextKey()
            )
            SessionManager.saveContextKey(response.contextKey)

            // Locally save user information
            val sdk = SynergySDK.getInstance()
            // Account fields are overwritten from checkUserName; when it is null, email and name
            // become empty strings and imageUrl null, while authenticate leaves them unchanged in
            // that case.
            val user = sdk.getAccount()
            user.setId(response.personId)
            user.email = response.checkUserName?.userEmail ?: ""
            user.name = response.checkUserName?.userName ?: ""
            user.imageUrl = if (response.checkUserName != null) response.checkUserName?.avatar_url else null

            // Generate Ava line
            var avaLine = ""
            if (user.name != null) {
                run {
                    // Same initials rule as checkUserExistence, counted with i: "Ann Lee Park"
                    // gives "AL", and the loop stops once two letters are taken.
                    var i = 0
                    for (s in user.name!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()) {
                        if (s.isNotEmpty()) {
                            avaLine += s[0]
                            if (++i == 2) break
                        }
                    }
                }
            }
            user.avaLine = avaLine
            sdk.saveAccount()
            // The account is saved before this call. Its Resource is discarded and it cannot throw
            // an Exception, so validate still reports success when marking the user online fails.
            setOnlineStatus()
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    // The auth body is built field by field through addIfNotNull, so absent data means an absent
    // key rather than JSON null; wizard defaults to null and is then left out.
    suspend fun authenticate(
        aPassword: String?,
        aNewPassword: String?,
        aConfirmNewPassword: String?,
        referralDetails: ReferralDetails?,
        thirdPartyToken: String?,
        regToken: String?,
        wizard: List<WizardElementRequest>? = null,
    ): Resource<AuthUserResponse> {
        return try {
            var auth: String? = null
            // first_entry is the current UTC time formatted with milliseconds and a literal Z, and
            // is sent only when referral details are present.
            if (referralDetails != null) {
                auth = DateTimeUtils.formatDate(
                    DateTimeUtils.getNewGMTCalendarInstance().time,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )
            }
            val jsonObject = JsonObject()
            SessionManager.getSessionId()?.addIfNotNull("session_id",jsonObject)
            SessionManager.getSeanceId()?.addIfNotNull("seance_id",jsonObject)
            // A non-empty new password switches to change-password mode: aPassword goes out as
            // old_password, the new one as password and the confirmation as reentered_password.
            // Example: ("a", "b", "b") sends old_password a, password b, reentered_password b,
            // while ("a", null, null) sends only password a. TextUtils.isEmpty treats both null
            // and "" as empty.
            if (!TextUtils.isEmpty(aNewPassword)) {
                aPassword?.addIfNotNull("old_password",jsonObject)
                aNewPassword?.addIfNotNull("password",jsonObject)
                aConfirmNewPassword?.addIfNotNull("reentered_password",jsonObject)
            } else {
                aPassword?.addIfNotNull("password",jsonObject)
            }
            // Serialized through the shared Gson, so wizard elements use the registered adapters
            // and the long-as-string policy.
            val wizardJson: JsonElement? = if (wizard != null) gson.toJsonTree(wizard) else null
            wizardJson?.let { jsonObject.add("wizard",it) }
            // Each referral id is added only when present, so partial referral details send only
            // the ids they hold.
            referralDetails?.refId?.addIfNotNull("ref_id",jsonObject)
            referralDetails?.ctId?.addIfNotNull("ct_id",jsonObject)
            referralDetails?.inviteId?.addIfNotNull("invite_id",jsonObject)
            auth?.addIfNotNull("first_entry",jsonObject)
            thirdPartyToken?.addIfNotNull("tp_auth_token", jsonObject)
            SessionManager.getContextKey()?.addIfNotNull("context_key", jsonObject)
            // regToken is already a nullable String, so the extension is called without a safe
            // call; a null token adds nothing.
            regToken.addIfNotNull("reg_token", jsonObject)

            // Optional.orElse(null) followed by a nullable cast; without a current language no
            // system_lang_code is sent.
            val currentLanguage = SynergySDK.getInstance().currentLanguage.orElse(null) as LangsEntity?
            val currentLanguageShortCode = currentLanguage?.shortCode
            currentLanguageShortCode.addIfNotNull("system_lang_code", jsonObject)
            val response = mAuthService.authenticate(jsonObject)

            // Save Session information
            SessionManager.saveContextKey(response.contextKey)
            // Context key, persona id and user id are stored before the account is touched, so
            // SessionManager holds the new identity even if a later step throws; in that case the
            // catch still returns an error Resource.
            SessionManager.savePersonaId(response.personId)
            SessionManager.saveUserId(response.userId)

            // Locally save user information
            val sdk = SynergySDK.getInstance()
            val user = sdk.getAccount()
            user.setId(response.personId)

            // Name, email and avatar change only when checkedUserName is present; otherwise the
            // stored values stay as they were.
            if (response.checkedUserName != null) {
                user.name = response.checkedUserName?.userName
                user.email = response.checkedUserName?.userEmail
                user.imageUrl = response.checkedUserName?.avatar_url
            }
            sdk.saveAccount()
            setOnlineStatus()
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    // JsonObject.addProperty with a null value would store a JsonNull member; this extension adds
    // nothing for a null receiver, which keeps optional keys out of the body entirely.
    private fun String?.addIfNotNull(tag: String, jsonObj: JsonObject){
        if (this != null){
            jsonObj.addProperty(tag, this)
        }
    }

    suspend fun getAuthLinks(): Resource<GetLinksResponse> {
        return try {

            val session = SessionManager.getSessionId()
            val seance = SessionManager.getSeanceId()

            // Only the session and seance ids are sent; no context key goes out and none is saved
            // from the response.
            val response = mAuthService.getAuthLinks(session, seance)


            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    // API calls for authentication, network entry, community joining, scheduling and resource updates.
    // withErrorParsing and withErrorParsingSingle are other members of this class.
    suspend fun getThirdPartyStatus(provider: String?):
            Resource<ThirdPartyStatusResponse> {
        return try {
            // provider is passed through unchanged; the context key is neither sent nor saved for
            // this request.
            val result = mAuthService.getStatus(
                provider,
                SessionManager.getSessionId(),
                SessionManager.getSeanceId()
            )
            mResponseHandler.handleSuccess(result)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    fun networkEnter(networkId: String): Single<EnterNetworkResponse> {
        // compose comes before doOnSuccess here, so the key is saved after error parsing and the
        // server-time update, and a failure skips the save. logout chains into this method to
        // re-enter the default network.
        return mAuthService.networkEnter(
            SessionManager.getSessionId(),
            SessionManager.getSeanceId(),
            networkId,
            SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .compose(withErrorParsingSingle(ApiError::class.java))
            .doOnSuccess {
                SessionManager.saveContextKey(it.contextKey)
            }
    }

    suspend fun signUp(
        firstName: String?,
        lastName: String?,
        email: String?,
        password: String?,
        communityPassword: String?,
        thirdPartyAuthProviders: List<String>?
    ): Resource<out BaseResponse> {
        return try {
            // Unlike authenticate, addProperty is called directly, so null arguments are stored as
            // JSON null values instead of being left out.
            val body = JsonObject()
            body.addProperty("session_id", SessionManager.getSessionId())
            body.addProperty("seance_id", SessionManager.getSeanceId())
            body.addProperty("firstName", firstName)
            body.addProperty("lastName", lastName)
            body.addProperty("email", email)
            body.addProperty("password", password)
            body.addProperty("community_password", communityPassword)
            body.addProperty("context_key", SessionManager.getContextKey())

            // Without providers jsonTpAuths is null and JsonObject.add stores JsonNull, so tp_auth
            // is sent as null; with ["a", "b"] it becomes a JSON array holding those two strings
            // in order.
            val jsonTpAuths = thirdPartyAuthProviders?.let {
                JsonArray().apply { it.forEach { a -> add(a) } }
            }
            body.add("tp_auth", jsonTpAuths)

            val response = mAuthService.signUp(body)
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    fun resetPassword(
        email: String
    ): Single<BaseResponse> {
        // The key is saved before error parsing; a failed request has no response and therefore no
        // key to save.
        return mAuthService.resetPassword(
            SessionManager.getSessionId(),
            email,
            SessionManager.getSeanceId(),
            SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle(ApiError::class.java))
    }

    fun logout(): Observable<BaseResponse> {
        return mAuthService.logout(
            SessionManager.getSessionId(),
            Preferences.getString("device_token"),
            SessionManager.getSeanceId(),
            SessionManager.getContextKey(),
        )
            .flatMap {
                // The logout response's key is saved first, so a follow-up networkEnter request
                // carries it.
                SessionManager.saveContextKey(it.contextKey)
                // A non-null newViewId replaces startScreenId on the register-flow singleton; a
                // null one leaves it as it was.
                if (it.newViewId != null) {
                    AlsmaRegisterFlow.getInstance().startScreenId = it.newViewId
                }

                // Inside a network, fall back to the default network after logging out
                if (SessionManager.getCurrentNetworkId() != null) {
                    // Inside a network, the networks stack is cleared and the default network is
                    // entered; the stream then emits the EnterNetworkResponse instead of the
                    // logout response, and a failure of that second request fails the whole logout
                    // stream.
                    SessionManager.clearNetworksStack()
                    networkEnter(SessionManager.getDefaultNetworkId()).toObservable()
                } else {
                    // Outside any network the logout response itself is emitted unchanged.
                    Observable.just(it)
                }
            }
            .subscribeOn(Schedulers.io())
            .compose(withErrorParsing(ApiError::class.java))
    }

    fun joinCommunity(
        communityPassword: String?,
        accountId: String?,
        network_id: String?,
        referralDetails: ReferralDetails?
    ): Observable<JoinCommunityResponse> {
        // pastInviteDate is the current UTC time with milliseconds and a literal Z, computed only
        // when referral details are present; otherwise it stays null.
        val pastInviteDate = referralDetails?.let {
            DateTimeUtils.formatDate(
                DateTimeUtils.getNewGMTCalendarInstance().time,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            )
        }

        // The referral ids go out in invite, ct, ref order and all arguments are positional, so
        // they must match AuthUserService.joinCommunity. JoinCommunityHandler runs on each
        // response before error parsing.
        return mAuthService.joinCommunity(
            SessionManager.getSessionId(),
            communityPassword,
            SessionManager.getSeanceId(),
            accountId,
            network_id,
            referralDetails?.inviteId,
            referralDetails?.ctId,
            referralDetails?.refId,
            pastInviteDate,
            SessionManager.getContextKey(),
        )
            .doOnNext(JoinCommunityHandler)
            .subscribeOn(Schedulers.io())
            .compose(withErrorParsing(ApiError::class.java))
    }

    fun checkCommunityPwd(communityPassword: String?): Observable<BaseResponse> {
        return mAuthService.checkCommunityPwd(
            SessionManager.getSessionId(),
            communityPassword,
            SessionManager.getSeanceId(),
            SessionManager.getContextKey(),
        )
            .subscribeOn(Schedulers.io())
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing(ApiError::class.java))
    }

    fun saveSchedule(s: AlsmRequestSchedule): Observable<ScheduleResponse> {
        // Writes the current session id into the caller's request object. hasId selects update
        // over create, so a schedule without an id is created. No scheduler is set, so the request
        // runs on the subscribing thread.
        s.session_id = SessionManager.getSessionId()
        return (if (s.hasId())
            mScheduleService.updateSchedule(s)
        else mScheduleService.createSchedule(s))
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing(ApiError::class.java))
    }

    // ScheduleDelete.create has overloads for a Long? and a String id. This variant sets no
    // scheduler, while the String variant below subscribes on io.
    fun deleteSchedule(id: Long?, include_sub_events: Boolean): Observable<ScheduleResponse> {
        val scheduleDelete = ScheduleDelete.create(id, include_sub_events)
        return mScheduleService.deleteSchedule(scheduleDelete)
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing(ApiError::class.java))
    }

    fun deleteSchedule(id: String, include_sub_events: Boolean): Observable<ScheduleResponse> {
        val scheduleDelete = ScheduleDelete.create(id, include_sub_events)
        return mScheduleService.deleteSchedule(scheduleDelete)
            .subscribeOn(Schedulers.io())
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing(ApiError::class.java))
    }

    fun getSchedules(from: Long, to: Long): Observable<ScheduleResponse> {
        // from and to are millisecond timestamps, converted to strings by
        // DateTimeUtils.timestampToString before sending.
        return mScheduleService.getMySchedule(
            SessionManager.getSessionId(),
            DateTimeUtils.timestampToString(from),
            DateTimeUtils.timestampToString(to),
            SessionManager.getSeanceId(),
            SessionManager.getContextKey()
        )
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing(ApiError::class.java))
    }

    fun getParticipants(scheduleId: String): Observable<AlsmParticipantsResponse> {
        return mScheduleService.getParticipants(
            SessionManager.getSessionId(),
            scheduleId,
            SessionManager.getSeanceId(),
            SessionManager.getContextKey()
        )
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing(ApiError::class.java))
    }

    fun downloadTextResourcesUpdates(): Observable<TextResourcesUpdateResponse> {

        return mUpdateResourcesService.downloadUiTextResourcesUpdate(
            SessionManager.getSessionId(),
            SessionManager.getSeanceId(),
            SessionManager.getContextKey()
        )
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .subscribeOn(Schedulers.io())
            .compose(withErrorParsing(ApiError::class.java))
    }

    fun downloadDictItems(dict: String): Observable<DownloadDictionaryItemsResponse> {
        // No session id is sent for this request, only the dictionary name, the seance id and the
        // context key.
        return mUpdateResourcesService.downloadDictItems(
            dict,
            SessionManager.getSeanceId(),
            SessionManager.getContextKey()
        )
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing(ApiError::class.java))
    }

    fun downloadUiLangsUpdate(): Observable<LanguagesResourcesUpdateResponse> {
        return mUpdateResourcesService.downloadUiLangsUpdate(
            SessionManager.getSessionId(),
            SessionManager.getSeanceId(),
            SessionManager.getContextKey()
        )
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing(ApiError::class.java))
    }

    // Private aliases of gson and mResponseHandler, used by the chat methods below.
    private val mGson: Gson
        get() = gson

    private val handler: ResponseHandler
        get() = mResponseHandler

    // Savers held as function-typed properties, so the chains below call them with the non-null
    // response.
    private val downloadDataLangsUpdateHandler: (LanguagesResourcesUpdateResponse) -> Unit =
        DownloadDataLangsUpdateContextKeySaver

    private val sendSettingsUpdateCompleteHandler: (BaseResponse) -> Unit =
        SendSettingsUpdateCompleteContextKeySaver

    // it!! asserts that the emitted response is non-null before the saver gets it; a null item
    // would end the stream with a NullPointerException, which withErrorParsing then tries to
    // parse.
    fun downloadDataLangsUpdate(): Observable<LanguagesResourcesUpdateResponse> =
        mUpdateResourcesService.downloadDataLangsUpdate(
            SessionManager.sessionId,
            SessionManager.seanceId,
            SessionManager.contextKey
        )
            .doOnNext { downloadDataLangsUpdateHandler(it!!) }
            .compose<LanguagesResourcesUpdateResponse>(
                withErrorParsing<LanguagesResourcesUpdateResponse, ApiError>(
                    ApiError::class.java
                )
            )

    fun sendSettingsUpdateComplete(): Observable<BaseResponse> =
        mUpdateResourcesService.setSettingsUpdateCompleted(
            SessionManager.sessionId,
            SessionManager.seanceId,
            SessionManager.contextKey
        )
            .doOnNext { sendSettingsUpdateCompleteHandler(it!!) }
            .compose<BaseResponse>(withErrorParsing<BaseResponse, ApiError>(ApiError::class.java))

    suspend fun removeParticipantsFromGroup(
        groupId: Long,
        participants: List<String?>
    ): Resource<out BaseResponse?> {
        // The body is built before the try, so a missing session or seance id throws out of this
        // suspend function instead of becoming an error Resource. group_id is a JSON number, and
        // participants is serialized through Gson with null entries kept, so ["7", null] becomes a
        // two-element array.
        val body = JsonObject()
        body.addProperty("session_id", SessionManager.sessionId!!)
        body.addProperty("seance_id", SessionManager.seanceId!!)
        body.add("group_id", JsonPrimitive(groupId))
        body.add("participants", mGson.toJsonTree(participants))
        body.addProperty("context_key", SessionManager.contextKey)
        return try {
            val response = chatService.removeParticipants(body)
            SessionManager.saveContextKey(response.contextKey)
            handler.handleSuccess(response)
        } catch (e: Exception) {
            handler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun isContact(personId: String): Resource<out ContactCheckResponse?> {
        return try {
            val response = chatService.isUserContact(
                SessionManager.sessionId,
                SessionManager.seanceId,
                personId,
                SessionManager.contextKey
            )
            SessionManager.saveContextKey(response.contextKey)
            handler.handleSuccess(response)
        } catch (e: Exception) {
            handler.handleException(e, ApiError::class.java)
        }
    }

    // Sends the stream's numeric id; no seance id goes out with this request.
    suspend fun leaveGroup(stream: ChatStream): Resource<out BaseResponse> {
        return try {
            val response = chatService.leaveGroup(
                SessionManager.sessionId,
                stream.idLong,
                SessionManager.contextKey
            )
            SessionManager.saveContextKey(response.contextKey)
            handler.handleSuccess(response)
        } catch (e: Exception) {
            handler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun sendMessagesBatch(messages: List<OfflineChatMessage>): Resource<out BaseResponse> {
        // Built before the try, like removeParticipantsFromGroup, so missing ids throw. Each
        // offline message supplies its own JSON through toJson, and the array keeps the list
        // order.
        val body = JsonObject()
        body.addProperty("session_id", SessionManager.sessionId!!)
        body.addProperty("seance_id", SessionManager.seanceId!!)
        body.addProperty("context_key", SessionManager.contextKey)
        val jsonMessages = JsonArray()
        messages.map { it.toJson() }.forEach { jsonMessages.add(it) }
        body.add("messages", jsonMessages)

        return try {
            val response = chatService.sendMessagesBatch(body)
            SessionManager.saveContextKey(response.contextKey)
            // Suspend calls do not pass through withServerTimeUpdate, so the server time is copied
            // here from the response's ts.
            SynergySDK.setServerTime(
                response.ts.toLong()
            )
            handler.handleSuccess(response)
        } catch (e: Exception) {
            handler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun getChatGroups(
        request: GetSynergyStreamsRequest,
        page: Int?
    ): Resource<out ChatStreamsResponse> {
        // The common-networks flag is 1 only when both networkIdQuery and searchQuery are set,
        // otherwise null; a search text without a network id sends no flag. The network id value
        // itself is not part of this request.
        val useCommonNetworksInt =
            if (request.networkIdQuery == null || request.searchQuery == null) null else 1
        return try {
            val response = chatService.getGroups(
                SessionManager.sessionId,
                request.groupId,
                request.searchQuery,
                page,
                request.itemsPerPage,
                boolToInt(request.notAuth),
                SessionManager.seanceId,
                request.sinceTime,
                useCommonNetworksInt,
                SessionManager.contextKey
            )
            SessionManager.saveContextKey(response.contextKey)
            // Each returned stream gets the response-level profile view id and has its dates
            // converted in place before the response is wrapped; a null streams list is passed
            // through untouched.
            if (response.streams != null) {
                for (synergyChatStream in response.streams) {
                    synergyChatStream.profileViewId = response.on_click_profile_view_id
                    synergyChatStream.convertDates()
                }
            }
            handler.handleSuccess(response)
        } catch (e: Exception) {
            handler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun getChatGroups(
        searchQuery: String?,
        groupId: String?,
        page: Int?,
        itemsPerPage: Int?,
        notAuth: Boolean?,
        networkId: String?
    ): Resource<out ChatStreamsResponse> {
        return try {
            // In this overload sinceTime is always null and the common-networks flag is 1 whenever
            // networkId is non-null, whatever searchQuery holds.
            val response = chatService.getGroups(
                SessionManager.sessionId,
                groupId,
                searchQuery,
                page,
                itemsPerPage,
                boolToInt(notAuth),
                SessionManager.seanceId,
                null,
                if (networkId == null) null else 1,
                SessionManager.contextKey
            )
            SessionManager.saveContextKey(response.contextKey)
            if (response.streams != null) {
                for (synergyChatStream in response.streams) {
                    synergyChatStream.profileViewId = response.on_click_profile_view_id
                    synergyChatStream.convertDates()
                }
            }
            handler.handleSuccess(response)
        } catch (e: Exception) {
            handler.handleException(e, ApiError::class.java)
        }
    }

	// Requests info for every participant (except the current user) of the given streams
	private suspend fun getUsers(response: ChatStreamsResponse): Resource<ChatStreamsResponse> {
		val streams = response.streams
		// A null or empty stream list short-circuits with success and no request.
		if(streams == null || streams.isEmpty())
			return Resource.success(response)
		// Ids are gathered from every stream without removing duplicates, so a person who is in
		// two streams is listed twice.
		val personsIds = ArrayList<String>()
		streams.forEach { stream ->
			stream.getParticipantsWithOutMe().forEach {
				personsIds.add(it.mId.toString())
			}
		}
		// The Resource from getUsersInfo is not inspected; the original response is returned as
		// success whether the lookup worked or not.
		getUsersInfo(personsIds)
		return Resource.success(response)
	}

	public suspend fun getUsersInfo(personIds: List<String>): Resource<List<User>> {
		JsonObject().apply {
			addProperty("session_id", SessionManager.getSessionId())
			addProperty("seance_id", SessionManager.getSeanceId())
			addProperty("context_key", SessionManager.getContextKey())
			JsonArray().apply {
				personIds.forEach {
					add(it)
				}
				// Inside JsonArray.apply, the two-argument add resolves to the enclosing
				// JsonObject because JsonArray has no such overload, so the array is attached to
				// the request under persons_ids.
				add("persons_ids", this)
			}
		}.let { requestJson ->
			try {
				val personsResponse = mUserService.getUsersInfo(requestJson).apply {
					SessionManager.saveContextKey(this.contextKey)
				}
				// Returns Resource.success with only the users list instead of going through
				// handleSuccess; the key was already saved inside apply.
				return Resource.success(personsResponse.users)
			} catch (e: Exception) {
				return mResponseHandler.handleException(e, ApiError::class.java)
			}
		}
	}

	public suspend fun getUserIdsDiff(idsOfStreams: List<String>, sinceTime: Long): Resource<PersonsDiffResponse> {
		JsonObject().apply {
			addProperty("session_id", SessionManager.getSessionId())
			addProperty("seance_id", SessionManager.getSeanceId())
			addProperty("context_key", SessionManager.getContextKey())
			JsonArray().apply {
				idsOfStreams.forEach {
					add(it)
				}
				add("stream_ids", this)
			}
			// since_time is added as a JSON number; the stream ids array is attached through the
			// same outer-receiver add as in getUsersInfo.
			addProperty("since_time", sinceTime)
		}.let { requestJson ->
			try {
				val response = mUserService.getUsersDiff(requestJson)
					.apply { SessionManager.saveContextKey(this.contextKey) }
				return mResponseHandler.handleSuccess(response)
			} catch (e: Exception) {
				return mResponseHandler.handleException(e, ApiError::class.java)
			}
		}
	}

	suspend fun getGroup(groupId: String, networkId: String?): Resource<ChatStream?>? {
		return try {
			// Requests groups filtered only by groupId; the common-networks flag is 1 when
			// networkId is non-null. After the key save and getUsers, each stream is
			// post-processed, and the first stream, or null when none came back, is wrapped by
			// handleSuccess.
			return chatService.getGroups(
				SessionManager.getSessionId(),
				groupId,
				null, null, null, null,
				SessionManager.getSeanceId(),
				null, networkId?.let { 1 }, SessionManager.getContextKey()
			).apply {
				// The context key is saved before getUsers runs, so its request carries the key
				// returned by this groups call.
				SessionManager.saveContextKey(this.contextKey)
				// getUsers sends its own request; its outcome is ignored and its failures are
				// caught inside getUsersInfo, so they never abort getGroup.
				getUsers(this)
				this.streams?.let {
					for(s in it) {
						s.profileViewId = on_click_profile_view_id
						s.convertDates()
					}
				}
			}.streams?.firstOrNull()
				.let {
					mResponseHandler.handleSuccess(it)
				}
		} catch (e: Exception) {
			mResponseHandler.handleException(e, ApiError::class.java)
		}
	}

	public suspend fun getChatMessages(
		groupId: Long,
		searchQuery: String?,
		lastMessageId: String?,
		itemsPerPage: Int?,
		feedType: ChatStream.StreamFeedType?,
		sinceTime: Long?,
		treeTraverseDirection: StreamTreeTraverseDirection?,
		loadDirection: StreamLoadDirection?,
		depthLimit: Long?) : Resource<ChatMessagesResponse> {
		// Enum arguments are reduced to their value fields before the call; null arguments stay
		// null and are passed through.
		val ttd = treeTraverseDirection?.value
		val ld = loadDirection?.value
		val ft = feedType?.value
		try {
			chatService.getMessages(
				SessionManager.getSessionId(),
				groupId, searchQuery, lastMessageId, itemsPerPage, SessionManager.getSeanceId(),
				ft,
				sinceTime,
				ttd,
				ld,
				depthLimit, SessionManager.getContextKey()
			).apply {
				// A null chatMessages list is passed through without conversion; otherwise each
				// message's creation date is converted in place.
				SessionManager.saveContextKey(this.contextKey)
				chatMessages?.let { list ->
				for (m in list) {
						m.convertDateCreation()
						// The value read from parentsTrail is not kept; any effect of this line
						// comes from the property's getter.
						m.parentsTrail
					}
				}
			}.let{
				return mResponseHandler.handleSuccess(it)
			}
		} catch (e: Exception) {
			return mResponseHandler.handleException(e, ApiError::class.java)
		}

	}

	public suspend fun getUnreadMessage(streamId: Long, streamFeedType: ChatStream.StreamFeedType?, limit: Int?): Resource<List<ChatMessage>> {
		val sessionId = SessionManager.getSessionId()
		val seanceId = SessionManager.getSeanceId()
		val feedType = streamFeedType?.value
		return try {
			// Saves the key, converts each message's creation date in place, and then wraps only
			// the messages list with handleSuccess.
			return chatService.getUnreadMessage(
				sessionId,
				seanceId,
				streamId,
				feedType,
				limit,
				SessionManager.getContextKey()
			).apply {
				SessionManager.saveContextKey(this.contextKey)
				for (m in messages) {
					m.convertDateCreation()
					m.parentsTrail
				}
			}.messages.let {
				mResponseHandler.handleSuccess(it)
			}
		} catch (e: Exception) {
			mResponseHandler.handleException(e, ApiError::class.java)
		}

	}

    suspend fun createChatGroup(participants: List<String>, id: String?): Resource<out CreateChatGroupResponse> {
        return try {
            // The second constructor argument is passed as null; participants and id go through
            // unchanged, and the key returned by the server is stored.
            val request = CreateGroupRequest(
                SessionManager.getSessionId(),
                null,
                participants,
                id,
                SessionManager.getSeanceId()
            )
            val response = chatService.createGroup(request)
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (exception: Exception) {
            mResponseHandler.handleException(exception, ApiError::class.java)
        }
    }

    /**
     * Редактирование данных группы/обсуждения
     */
    suspend fun editChatGroup(groupId: Long, groupName: String, participants: List<IItemIdentificable>?): Resource<out ChatGroupEditResponse> {
        // group_id is sent as a string here, while removeParticipantsFromGroup sends it as a
        // number; participants are converted by ChatStream.convertUsersIdsToJson.
        val json = JsonObject().apply {
            addProperty("session_id", SessionManager.getSessionId())
            addProperty("group_id", groupId.toString())
            addProperty("name", groupName)
            add("participants", ChatStream.convertUsersIdsToJson(participants))
            addProperty("context_key", SessionManager.getContextKey())
        }

        return try {
            val response = chatService.editGroup(json)
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (exception: Exception) {
            mResponseHandler.handleException(exception, ApiError::class.java)
        }
    }

    /**
     * Отправляет сообщение в групповой или личный чат
     *
     * @param message объект сообщения
     * @param parentId идентификатор сообщения, для которого оно считается ответом. Может быть guid или id
     * @param fileId идентификатор прикреплённого файла
     */
    suspend fun sendChatMessage(message: ChatMessage, parentId: String?, fileId: String?): Resource<out BaseResponse> {
        // A digits-only parentId is treated as a server message id and anything else as a guid:
        // "815" goes out as parentMessageId, a guid such as "a1-b2" as parentGuid, and null sends
        // neither. deviceTimestamp!! sits inside the try, so a missing timestamp becomes an error
        // Resource.
        val isAnswer = parentId != null && TextUtils.isDigitsOnly(parentId)
        return try {
            val response = chatService.sendMessage(
                sessionId = SessionManager.getSessionId(),
                groupId = message.groupId.toString(),
                message = message.message,
                date = message.deviceTimestamp!!.toString(),
                guid = message.guid,
                seanceId = SessionManager.getSeanceId(),
                parentMessageId = if (isAnswer) parentId else null,
                fileId = fileId,
                parentGuid = if (isAnswer) null else parentId,
                contextKey = SessionManager.getContextKey()
            )
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (exception: Exception) {
            mResponseHandler.handleException(exception, ApiError::class.java)
        }

    }

    /**
     * Отправляет видеосообщение в медиачат
     *
     * @param message объект медиасообщения, передаётся в виде JSON
     */
    suspend fun sendMediaChatMessage(groupId: String?, toPersonId: String?, mediaChatId: String?, message: MediaChatMessage, guid: String?): Resource<out BaseResponse> {
        // The media message is serialized to one JSON string with the shared Gson and sent as a
        // single field; addMsgType is the lowercase enum name, "video".
        val media = gson.toJson(message)

        return try {
            val response = chatService.sendMediaMessage(
                sessionId = SessionManager.getSessionId(),
                groupId = groupId,
                toPersonId = toPersonId,
                mediaChatId = mediaChatId,
                msg = media,
                addMsgType = MediaMessageType.VIDEO.name.lowercase(),
                guid = guid,
                contextKey = SessionManager.getContextKey()
            )
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (exception:Exception) {
            mResponseHandler.handleException(exception, ApiError::class.java)
        }

    }

    suspend fun removeChatMessage(message: ChatMessage) : Resource<out BaseResponse> {
        return try {
            // The message is identified by its groupId and id fields; the guid is not sent.
            val response = chatService.removeMessage(
                sessionId = SessionManager.getSessionId(),
                groupId = message.groupId,
                messageId = message.id,
                seanceId = SessionManager.getSeanceId(),
                contextKey = SessionManager.getContextKey()
            )
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (exception: Exception) {
            mResponseHandler.handleException(exception, ApiError::class.java)
        }
    }

    suspend fun invitePerson(groupId: Long?, personId: String?): Resource<out BaseResponse> {
        return try {
            val response = chatService.invitePerson(
                sessionId =  SessionManager.getSessionId(),
                groupId = groupId,
                personId = personId,
                contextKey = SessionManager.getContextKey()
            )

            mResponseHandler.handleSuccess(response)
        } catch (exception: Exception) {
            mResponseHandler.handleException(exception, ApiError::class.java)
        }
    }

    suspend fun acceptInvite(groupId: Long?, personId: String?): Resource<out BaseResponse> {
        return try {
            val response = chatService.acceptInvite(
                sessionId =  SessionManager.getSessionId(),
                groupId = groupId,
                personId = personId,
                seanceId = SessionManager.getSeanceId(),
                contextKey = SessionManager.getContextKey()
            )
            mResponseHandler.handleSuccess(response)
        }catch (exception: Exception) {
            mResponseHandler.handleException(exception, ApiError::class.java)
        }
    }

    suspend fun blockInvite(groupId: Long?, personId: String?): Resource<BaseResponse> {
        return try {

            val sessionId = SessionManager.getSessionId()
            val seanceId = SessionManager.getSeanceId()
            val contextKey = SessionManager.getContextKey()

            val response: BaseResponse =
                chatService.blockInvite(sessionId, groupId, personId, seanceId, contextKey)

            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun deleteInvite(groupId: Long?): Resource<BaseResponse> {
        return try {

            val sessionId = SessionManager.getSessionId()
            val seanceId = SessionManager.getSeanceId()
            val contextKey = SessionManager.getContextKey()

            val response: BaseResponse =
                chatService.deleteInvite(sessionId, groupId, seanceId, contextKey)

            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            // parseApiError is the same handleException call with ApiError, written once for these
            // methods.
            parseApiError(e)
        }
    }

    suspend fun deleteContact(personId: String?): Resource<BaseResponse> {
        return try {

            val sessionId = SessionManager.getSessionId()
            val seanceId = SessionManager.getSeanceId()
            val contextKey = SessionManager.getContextKey()

            val response: BaseResponse =
                chatService.deleteContact(sessionId, personId, seanceId, contextKey)

            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            parseApiError(e)
        }
    }

    suspend fun blockContact(personId: String?): Resource<BaseResponse> {
        return try {

            val sessionId = SessionManager.getSessionId()
            val seanceId = SessionManager.getSeanceId()
            val contextKey = SessionManager.getContextKey()

            val response: BaseResponse =
                chatService.blockContact(sessionId, personId, seanceId, contextKey)

            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            parseApiError(e)
        }
    }

    suspend fun unblockContact(personId: String?): Resource<BaseResponse> {
        return try {

            val sessionId = SessionManager.getSessionId()
            val seanceId = SessionManager.getSeanceId()
            val contextKey = SessionManager.getContextKey()

            val response: BaseResponse =
                chatService.unblockContact(sessionId, personId, seanceId, contextKey)

            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            parseApiError(e)
        }
    }

    suspend fun updateMessage(
        id: Long,
        groupId: Long,
        message: String?,
    ): Resource<BaseResponse> {
        // Built outside the try with !!, so missing session or seance ids throw. group_id and id
        // go out as JSON numbers, and a null message is stored as JSON null by addProperty.
        val jsonObject = JsonObject().apply {
            addProperty("session_id", SessionManager.getSessionId()!!)
            addProperty("seance_id", SessionManager.getSeanceId()!!)
            add("group_id", JsonPrimitive(groupId))
            add("id", JsonPrimitive(id))
            addProperty("msg", message)
            addProperty("context_key", SessionManager.getContextKey())
        }
        return try {
            val response: BaseResponse = chatService.updateMessage(jsonObject)
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            parseApiError(e)
        }
    }

    suspend fun readMessages(groupId: Long, messages: List<ChatMessage>?): Resource<BaseResponse> {
        val jsonObject = JsonObject().apply {
            addProperty("session_id", SessionManager.getSessionId())
            addProperty("seance_id", SessionManager.getSeanceId())
            addProperty("group_id", groupId.toString())

            // msgs comes from ChatMessage.convertMessagesIdsToJson, which receives the possibly
            // null list as it is; group_id is sent as a string.
            add("msgs", ChatMessage.convertMessagesIdsToJson(messages))
            addProperty("context_key", SessionManager.getContextKey())
        }
        return try {
            val response = chatService.readMessages(jsonObject)
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            parseApiError(e)
        }
    }

    fun switchUserInNetwork(accountId: String): Single<SwitchUserInNetworkResponse?> {
        // The Single may emit null; SwitchUserInNetworkHandler runs only for a non-null response,
        // and error parsing follows it.
        return mAuthService.userSwitch(
            SessionManager.getSessionId(),
            SessionManager.getSeanceId(),
            accountId,
            SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess { it?.let(SwitchUserInNetworkHandler) }
            .compose(withErrorParsingSingle(ApiError::class.java))
    }


    // Generic so the Resource type is inferred from the calling method's return type.
    private fun <T> parseApiError(e: Exception): Resource<T> {
        return mResponseHandler.handleException(e, ApiError::class.java)
    }

    fun createMediaChat(groupId: String?): Single<MediaChatResponse?> {
        // The response type is nullable, so the key save uses a safe call and passes null to
        // saveContextKey when the body is null.
        return mMediaChatService.createMediaChat(
            SessionManager.getSessionId(),
            groupId,
            SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it?.contextKey) }
            .compose(withErrorParsingSingle(ApiError::class.java))
    }

    fun mediaChatOffer(
        groupId : String?,
        mediaChatId: String?
    ): Observable<BaseResponse> {
        return mMediaChatService.mediaChatOffer(
            sessionId = SessionManager.getSessionId(),
            groupId = groupId,
            mediaChatId = mediaChatId,
            contextKey = SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing<BaseResponse, ApiError>(ApiError::class.java))
    }

    fun userReady(groupId : String?, mediaChatId : String?) : Single<BaseResponse> {
        return mMediaChatService.setUserReadyStatus(
            sessionId = SessionManager.getSessionId(),
            groupId = groupId,
            mediaChatId = mediaChatId,
            contextKey = SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle<BaseResponse, ApiError>(ApiError::class.java))
    }

    fun userReject(groupId: String?, mediaChatId: String?): Observable<BaseResponse> {
        return mMediaChatService.userReject(
            sessionId = SessionManager.getSessionId(),
            groupId = groupId,
            mediaChatId = mediaChatId,
            contextKey = SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing<BaseResponse, ApiError>(ApiError::class.java))
    }

    // Suspend counterpart of userReject with the same fields; a failure comes back as an error
    // Resource instead of an Rx error.
    suspend fun userRejectCoroutine(groupId: String?, mediaChatId: String?): Resource<BaseResponse> {
        return try {
            val response = mMediaChatService.userRejectCoroutine(
                sessionId = SessionManager.getSessionId(),
                groupId = groupId,
                mediaChatId = mediaChatId,
                contextKey = SessionManager.getContextKey()
            )
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            parseApiError(e)
        }
    }

    fun changeQuantity(quantity: String, measureId: String, orderItemId: String): Single<BaseResponse> {
        // The !! checks run while the service method is invoked, that is synchronously when
        // changeQuantity is called, so a missing session or seance id throws here instead of
        // reaching the Single's error path.
        return mECommerceService.changeQuantity(
            quantity,
            SessionManager.getSessionId()!!,
            SessionManager.getSeanceId()!!,
            measureId,
            orderItemId,
            SessionManager.getContextKey()
        ).subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle<BaseResponse, ApiError>(ApiError::class.java))
    }

    fun removeOrderItem(orderItemId: String): Single<BaseResponse> {
        // The single id is wrapped in a one-element array under order_items, so "42" is sent as
        // ["42"].
        val jsonArray = JsonArray()
        jsonArray.add(orderItemId)
        val data = JsonObject()
        data.addProperty("seance_id", SessionManager.getSeanceId())
        data.addProperty("session_id", SessionManager.getSessionId())
        data.addProperty("context_key", SessionManager.getContextKey())
        data.add("order_items", jsonArray)
        return mECommerceService.removeOrderItem(data)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle<BaseResponse, ApiError>(ApiError::class.java))
    }

    fun proceed(
        hash: String,
        viewId: String,
        isContinue: Boolean?,
        wizard: List<WizardElementRequest>?
    ): Single<ProceedResponse> {
        val proceedRequest = ECommerceProceedRequest(
            hash = hash,
            viewId = viewId,
            wizard = wizard,
            sessionId = SessionManager.getSessionId()!!,
            seanceId = SessionManager.getSeanceId()!!,
            contextKey = SessionManager.getContextKey(),
            isContinue = isContinue
        )


        // Serialized explicitly as ECommerceProceedRequest with the shared Gson, so serializeNulls
        // writes a null wizard or isContinue as JSON null and Long fields go out as strings.
        val requestJson: JsonElement = gson.toJsonTree(proceedRequest, ECommerceProceedRequest::class.java)

        return mECommerceService.proceed(requestJson)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle<ProceedResponse, ApiError>(ApiError::class.java))
    }

    fun setSurveySession(surveySessionId: String, orderItemId: String): Single<BaseResponse> {
        // Arguments are positional: orderItemId comes before surveySessionId, the reverse of this
        // method's parameter order.
        return mECommerceService.setSurveySession(
            SessionManager.getSessionId()!!,
            SessionManager.getSeanceId()!!,
            orderItemId,
            surveySessionId,
            SessionManager.getContextKey()
        ).subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle<BaseResponse, ApiError>(ApiError::class.java))

    }

    fun repay(pg_ids: List<String>): Single<BaseResponse> {
        val data = JsonObject()
        val jArray = JsonArray()
        // Each id becomes one string element of pg_items in input order; an empty list sends an
        // empty array.
        pg_ids.forEach { pg_id ->
            jArray.add(pg_id)
        }
        data.addProperty("session_id", SessionManager.getSessionId())
        data.addProperty("seance_id", SessionManager.getSeanceId())
        data.addProperty("context_key", SessionManager.getContextKey())
        data.add("pg_items", jArray)

        return mECommerceService.repay(data)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle<BaseResponse, ApiError>(ApiError::class.java))
    }

    fun createShippingGroup(orderItemId: String): Single<BaseResponse> {
        return mECommerceService.createNewShippingGroup(
            orderItemId,
            SessionManager.getSessionId()!!,
            SessionManager.getSeanceId()!!,
            SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle<BaseResponse, ApiError>(ApiError::class.java))
    }

    fun lightCouponApply(couponCode: String, orderItemId: String): Single<BaseResponse> {
        // couponCode follows orderItemId in the service call, the reverse of this method's
        // parameter order.
        return mECommerceService.lightCouponApply(
            orderItemId,
            couponCode,
            SessionManager.getSessionId()!!,
            SessionManager.getSeanceId()!!,
            SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle<BaseResponse, ApiError>(ApiError::class.java))
    }

    fun getViewTypeBySymbolicName(symbolicName: String): Single<ResponseBody> {
        // Returns the raw ResponseBody for the caller to decode. No key is saved, languageId is
        // always null, and the server-time step skips the result because a ResponseBody is not a
        // BaseResponse.
        return mViewService.getViewInfoBySymbolicNameSingle(
            SessionManager.getSessionId(),
            viewSymbolicName = symbolicName,
            languageId = null,
            seance_id = SessionManager.getSeanceId(),
            SessionManager.getContextKey() )
            .subscribeOn(Schedulers.io())
            .compose(withErrorParsingSingle<ResponseBody, ApiError>(ApiError::class.java))
    }

    fun getViewInfoByIdSingle(viewId: String): Single<ResponseBody> {
        // Same request shape as getViewTypeBySymbolicName, keyed by view id instead of symbolic
        // name.
        return mViewService.getViewInfoByViewId(
            SessionManager.getSessionId(),
            viewId,
            languageId = null,
            seance_id = SessionManager.getSeanceId(),
            SessionManager.getContextKey() )
            .subscribeOn(Schedulers.io())
            .compose(withErrorParsingSingle<ResponseBody, ApiError>(ApiError::class.java))
    }

    @Deprecated("Not used")
    fun downloadViewsAssemble(languageId: Long?): Observable<DownloadViewsAssembleResponse> {
        return mViewService.downloadViewsAssemble(
            SessionManager.getSessionId(),
            languageId,
            SessionManager.getSeanceId(),
            SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing<DownloadViewsAssembleResponse, ApiError>(ApiError::class.java))
    }


    fun getViewsByContext(context: ContextModelRequest): Observable<GetViewsByContextResponse> {
        // Mutates the caller's context: a null sa becomes "0" before the request is built.
        if (context.sa == null) {
            context.sa = "0"
        }
        val request = GetViewsByContextRequest.newBuilder()
            .setContext(context)
            .setSeanceId(SessionManager.getSeanceId())
            .setSessionId(SessionManager.getSessionId())
            .build()

        // The request object carries the context and both ids; the key from the response is saved
        // before error parsing.
        return mViewService.getViewsByContext(request)
            .subscribeOn(Schedulers.io())
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing<GetViewsByContextResponse, ApiError>(ApiError::class.java))
    }

    fun notifySuccessViewsAssembleLoadComplete(): Observable<BaseResponse> {
        // No error parsing is composed here, so failures reach the subscriber unparsed and the
        // server time is not updated from this response.
        return mViewService.notifySuccessViewsAssembleLoadComplete(
            SessionManager.getSessionId(),
            SessionManager.getSeanceId(),
            SessionManager.getContextKey()
        )
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The language id is always sent as null, and the previous menu item id is sent as prev_menu_item_id.
     */
    fun downloadViewMenu(
        downloadMenuRequest: DownloadMenuRequest
    ): Observable<ResponseBody> {
        // The result is a raw body, so no context key is saved from it and the server-time step
        // skips it.
        return mViewService.downloadViewMenu(
            sessionId = SessionManager.getSessionId(),
            viewSymbolicName = downloadMenuRequest.symbolicName,
            viewId = downloadMenuRequest.viewId,
            prevMenuId = downloadMenuRequest.prevMenuItemId,
            languageId = null,
            seance_id = SessionManager.getSeanceId(),
            contextKey = SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .compose(withErrorParsing<ResponseBody, ApiError>(ApiError::class.java))
    }

    fun submit(data: SubmitRequest): Single<SubmitResponse> {
        // Overwrites the session id, seance id and context key fields of the caller's object in
        // place before sending.
        data.sessionId = SessionManager.getSessionId()
        data.seanceId = SessionManager.getSeanceId()
        data.contextKey = SessionManager.getContextKey()
        return mViewService.submit(data)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle<SubmitResponse, ApiError>(ApiError::class.java))
    }

    /*
     * Wraps the view and access point services, adding session data
     * to the requests and error handling to the responses.
     */
    /**
     * Submit activity request with session data.
     *
     * @return activity response
     */
    fun submitActivity(data: SubmitActivityRequest): Single<SubmitResponse> {
        // Same in-place stamping as submit, through setter methods, so the caller's request keeps
        // the values afterwards.
        data.setSessionId(SessionManager.getSessionId())
        data.setSeanceId(SessionManager.getSeanceId())
        data.setContextKey(SessionManager.getContextKey())

        return mViewService
            .submitActivity(data)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(
                withErrorParsingSingle(
                    ApiError::class.java
                )
            )
    }

    // Suspend counterpart of submitActivity; exceptions come back as an error Resource.
    suspend fun submitActivityCoroutine(data: SubmitActivityRequest): Resource<SubmitResponse> {
        data.setSessionId(SessionManager.getSessionId())
        data.setSeanceId(SessionManager.getSeanceId())
        data.setContextKey(SessionManager.getContextKey())

        return try {
            val submitResponse = mViewService.submitActivityCoroutine(data)
            SessionManager.saveContextKey(submitResponse.contextKey)
            mResponseHandler.handleSuccess(submitResponse)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    /**
     * Submit request with session data.
     *
     * @return submit response
     */
    suspend fun submitCoroutine(data: SubmitRequest): Resource<SubmitResponse> {
        data.setSessionId(SessionManager.getSessionId())
        data.setSeanceId(SessionManager.getSeanceId())
        data.setContextKey(SessionManager.getContextKey())
        return try {
            val submitResponse = mViewService.submitCoroutine(data)
            SessionManager.saveContextKey(submitResponse.contextKey)
            mResponseHandler.handleSuccess(submitResponse)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }

    }

    suspend fun executeAPOperation(data: AccessPointOperationRequest): Resource<AccessPointResponse> {
        data.sessionId =
            SessionManager.getSessionId()
        data.seanceId =
            SessionManager.getSeanceId()
        data.contextKey =
            SessionManager.getContextKey()

        // Stamped, then turned into a JsonElement with the shared Gson, so Operation values go
        // through ApOperationAdapter and nulls and longs follow the Gson policies. The tree is
        // built before the try; asJsonObject inside the try throws IllegalStateException when the
        // tree is not an object, which becomes an error Resource.
        val json = gson.toJsonTree(
            data,
            AccessPointOperationRequest::class.java
        )

        return try {
            val accessPointResponse = accessPointService.executeOperation(json.asJsonObject)
            SessionManager.saveContextKey(accessPointResponse.contextKey)
            mResponseHandler.handleSuccess(accessPointResponse)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    // Same flow as executeAPOperation for a batch request, sent to executeOperations.
    suspend fun executeAPOperations(data: AccessPointOperationsRequest): Resource<AccessPointResponse> {
        data.sessionId =
            SessionManager.getSessionId()
        data.seanceId =
            SessionManager.getSeanceId()
        data.contextKey =
            SessionManager.getContextKey()

        val json = gson.toJsonTree(
            data,
            AccessPointOperationsRequest::class.java
        )

        return try {
            val accessPointResponse = accessPointService.executeOperations(json.asJsonObject)
            SessionManager.saveContextKey(accessPointResponse.contextKey)
            mResponseHandler.handleSuccess(accessPointResponse)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun executeUISAPOperation(data: UISAccessPointRequest): Resource<AccessPointResponse> {
        data.sessionId = SessionManager.getSessionId()
        data.seanceId = SessionManager.getSeanceId()
        data.contextKey = SessionManager.getContextKey()

        val json = gson.toJsonTree(
            data,
            UISAccessPointRequest::class.java
        )

        return try {
            // Posts to the same executeOperation endpoint as executeAPOperation; only the request
            // type that is serialized differs.
            val accessPointResponse = accessPointService.executeOperation(json.asJsonObject)
            SessionManager.saveContextKey(accessPointResponse.contextKey)
            mResponseHandler.handleSuccess(accessPointResponse)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }


    /**
     * Explore request with session data.
     *
     * @return raw json response
     */
    fun explore(exploreRequest: ExploreRequest): Single<ResponseBody> {
        exploreRequest.sessionId = SessionManager.getSessionId()
        exploreRequest.seanceId = SessionManager.getSeanceId()
        exploreRequest.contextKey = SessionManager.getContextKey()

        // The raw body is returned for the caller to decode; no context key is saved here.
        return mViewService.explore(exploreRequest)
            .subscribeOn(Schedulers.io())
            .compose(withErrorParsingSingle(ApiError::class.java))
    }

    /**
     * DEPRECATED
     *
     * Explore request with session data.
     *
     * @return text data LIST in BaseListExploreResponse
     */
    @Deprecated("Not used")
    fun exploreForExploreDataToText(exploreRequest: ExploreRequest)
            : Single<out BaseListExploreResponse<ExploreDataFormDataModelCollection.ExploreDataFormDataModel>> {
        exploreRequest.sessionId = SessionManager.getSessionId()
        exploreRequest.seanceId = SessionManager.getSeanceId()
        exploreRequest.contextKey = SessionManager.getContextKey()

        // observeOn(main thread) comes before the key save and error parsing, so both run on the
        // main thread.
        return mViewService.exploreForExploreDataToText(exploreRequest)!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle(ApiError::class.java))
    }

    /**
     * Explore request with session data.
     *
     * @return raw json response
     */
    fun exploreWithModelsResponse(exploreRequest: ExploreRequest)
            : Single<ResponseBody> {
        exploreRequest.sessionId = SessionManager.getSessionId()
        exploreRequest.seanceId = SessionManager.getSeanceId()
        exploreRequest.contextKey = SessionManager.getContextKey()

        // observeOn(computation) moves error parsing, the server-time step and all downstream work
        // from the io thread to the computation pool.
        return mViewService.exploreWithRawResponse(exploreRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(withErrorParsingSingle(ApiError::class.java))
    }

    // =========== BADGE RELATED ================
    fun getBadgeItems(badgeItemValue: String): Single<GetBadgeItemsResponse> {
        // Error parsing is composed before the key save here, so the key is saved only for
        // successful results, after the server-time update.
        return mViewService.getBadgeItems(SessionManager.getSessionId(), SessionManager.getSeanceId(), badgeItemValue, SessionManager.getContextKey())
            .compose(withErrorParsingSingle(ApiError::class.java))
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .subscribeOn(Schedulers.io())
    }

    fun listItemOpen(itemId: String): Single<UpdateBadgeData> {
        return mViewService.listItemOpen(SessionManager.getSessionId(), SessionManager.getSeanceId(), itemId, SessionManager.getContextKey())
            .compose(withErrorParsingSingle(ApiError::class.java))
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .subscribeOn(Schedulers.io())
    }

    fun getAddressByAddressName(address: AddressByCoordinatesResponse, languageId: Long?): Single<CheckAndGetAddressResponse> {
        val request = JsonObject()
        // The !! checks run when the method is called, so a missing session or seance id throws
        // synchronously. The address object is serialized through Gson into fields.
        request.addProperty("session_id", SessionManager.getSessionId()!!)
        request.addProperty("seance_id", SessionManager.getSeanceId()!!)
        request.add("fields", gson.toJsonTree(address))
        request.addProperty("context_key", SessionManager.getContextKey())

        // No error parsing is applied. On success the steps run in order: remember the requested
        // address, apply its coordinates, save the key, then parse update time marks from buttons
        // and dataTimes. languageId is not sent.
        return mLocationService.checkAddress(request)
                .doOnSuccess { response -> response.requestedAddress = address }
                .doOnSuccess(AddressCoordinatesApplier(address))
                .doOnSuccess(GetAddressByAddressNameContextKeySaver)
                .doOnSuccess { response -> SessionManager.parseUpdateTimeMarks(response.buttons, response.dataTimes) }
                .subscribeOn(Schedulers.io())
    }

    fun upload(pathToFile: String, imageQuality: Int?): Observable<UploadResponse> {
        // Every text part is a plain-text body; quality is added only when imageQuality is given,
        // so 80 is sent as "80". The file part is named "file".
        val parts: MutableMap<String, RequestBody> = HashMap()

        parts["session_id"] = RequestParamsBuilder.getTextPlainRequestBody(SessionManager.getSessionId())
        parts["seance_id"] = RequestParamsBuilder.getTextPlainRequestBody(SessionManager.getSeanceId())
        parts["context_key"] = RequestParamsBuilder.getTextPlainRequestBody(SessionManager.getContextKey())
        if (imageQuality != null) {
            parts["quality"] = RequestParamsBuilder.getTextPlainRequestBody(imageQuality.toString())
        }

        val file: MultipartBody.Part = RequestParamsBuilder.getImageMultipartBody(pathToFile, "file")

        // No scheduler is set, so the upload runs on the subscribing thread. Time marks are parsed
        // before UploadContextKeySaver runs.
        return mFileService.upload(parts, file)
                .doOnNext { response -> SessionManager.parseUpdateTimeMarks(response.buttons, response.dataTimes) }
                .doOnNext(UploadContextKeySaver)
                .compose(withErrorParsing(ApiError::class.java))
    }

    fun uploadWithProgress(pathToFile: String, imageQuality: Int?, listener: IUploadProgressListener): Observable<UploadResponse> {
        val parts: MutableMap<String, RequestBody> = HashMap()

        parts["session_id"] = RequestParamsBuilder.getTextPlainRequestBody(SessionManager.getSessionId())
        parts["seance_id"] = RequestParamsBuilder.getTextPlainRequestBody(SessionManager.getSeanceId())
        parts["context_key"] = RequestParamsBuilder.getTextPlainRequestBody(SessionManager.getContextKey())
        if (imageQuality != null) {
            parts["quality"] = RequestParamsBuilder.getTextPlainRequestBody(imageQuality.toString())
        }
        // Same parts as upload, but createMultipartBody receives the listener, which is given
        // progress as a Double while the body is written.
        val file: MultipartBody.Part = RequestParamsBuilder.createMultipartBody(pathToFile, "file", listener)

        // subscribeOn(io) moves the upload, and with it the progress callbacks, onto an io thread.
        return mFileService.upload(parts, file).subscribeOn(Schedulers.io())
                .doOnNext { response -> SessionManager.parseUpdateTimeMarks(response.buttons, response.dataTimes) }
                .doOnNext(UploadWithProgressContextKeySaver)
                .compose(withErrorParsing(ApiError::class.java))
    }

    fun callEventModule(moduleCallRequest: ModuleCallRequest): Single<EventModelModuleResponse> {
        // RequestBodyCreator merges the module request with the ids and context key; the argument
        // order is seance then session. The !! checks run at call time.
        val body: ModuleCallRequestBody = RequestBodyCreator.fromCallRequest(moduleCallRequest,
                SessionManager.getSeanceId()!!, SessionManager.getSessionId()!!, SessionManager.getContextKey())

        return eventModelService.callModule(body).subscribeOn(Schedulers.io())
                .doOnSuccess { response -> SessionManager.parseUpdateTimeMarks(response.buttons, response.dataTimes) }
                .doOnSuccess(CallEventModuleContextKeySaver)
                .compose(withErrorParsingSingle(ApiError::class.java))
    }

    fun preferencesChanges(): Observable<InstancePreferences> {
        // Returned typed as Observable, so callers can subscribe but cannot push items.
        return mPreferencesChangesSubject
    }

    // Maps a nullable flag to the integer the service expects: null stays null, true becomes 1,
    // false becomes 0.
    private fun boolToInt(bool: Boolean?): Int? {
        if (bool == null) return null
        return if (bool) 1 else 0
    }

    // Adds a side effect that copies the server time from each emitted BaseResponse; items of
    // other types pass untouched.
    private fun <T> withServerTimeUpdate(): Observable.Transformer<T, T> {
        return Observable.Transformer { observable -> observable.doOnNext { response -> updateServerTime(response) } }
    }

    // Single version of withServerTimeUpdate, run on success only.
    private fun <T> withServerTimeUpdateSingle(): Single.Transformer<T, T> {
        return Single.Transformer { single -> single.doOnSuccess { response -> updateServerTime(response) } }
    }

    /**
     * Syncs the SDK's server time from the ts of a BaseResponse; other values are ignored.
     */
    private fun updateServerTime(response: Any?) {
        if (response is BaseResponse) {
            SynergySDK.setServerTime(response.ts.toLong())
        }
    }

    // Passed to createMultipartBody by uploadWithProgress.
    interface IUploadProgressListener {
        fun onProgressUpdate(progress: Double)
    }

    companion object {

        /**
         * Fully qualified class name of AlsmApi, usable as a log tag.
         */
        val TAG: String = AlsmApi::class.java.getName()

        const val SEANCE_ID: String = "seance_id"

        const val SESSION_ID: String = "session_id"

        const val FILE: String = "file"

        const val CONTEXT_KEY: String = "context_key"

        /**
         * DATE_TIME_TIMESTAMP and DATE_TIME_TIMESTAMP_GMT_NO_Z hold the same pattern; an unquoted
         * Z produces an offset such as +0300, while the quoted 'Z' in the GMT variants is a
         * literal letter.
         */
        const val DATE_TIME_TIMESTAMP: String = "yyyy-MM-dd'T'HH:mm:ssZ"
        const val DATE_TIME_TIMESTAMP_GMT: String = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        const val DATE_TIME_TIMESTAMP_GMT_NO_Z: String = "yyyy-MM-dd'T'HH:mm:ssZ"
        const val DATE_TIME_TIMESTAMP_GMT_NO_T: String = "yyyy-MM-dd HH:mm:ss'Z'"
        const val DATE_TIME_TIMESTAMP_GMT_NO_T_Z: String = "yyyy-MM-dd HH:mm:ss"
        /**
         * X is the ISO 8601 offset letter, producing for example +03, or Z for UTC.
         */
        const val DATE_TIME_TIMESTAMP_GMT_NO_T_Z_WITH_X: String = "yyyy-MM-dd HH:mm:ssX"

        /**
         * Static and written by every constructor; empty until the first AlsmApi exists, so
         * getUrlForFile called before then yields a relative path.
         */
        private var mAddress = ""

        private var mBaseUrl = ""

        /**
         * Builds "?session_id=" from the SESSION_ID constant.
         */
        private val SESSION_ID_PARAM = "?" + SESSION_ID + "="

        private val THUMB_URL_BASE_SUB = "file/thumb/"

        private val MAGIC_WEB_PARAMETER = 1

        /**
         * Returns null for a fileId of 0 or below. Example: fileId 15 at 120 by 90 gives the API
         * address followed by "file/thumb/15_120x90?session_id=" and the current session id.
         */
        fun getUrlForFile(fileId: Long, width: Int, height: Int): String? {
            return if (fileId <= 0) {
                null
            } else getUrlForFile(fileId, "_" + width + "x" + height + SESSION_ID_PARAM)
        }

        private fun getUrlForFile(fileId: Long, imageSizeParam: String): String {
            // The session id is read at call time, so the URL follows the current session; Kotlin
            // string concatenation appends a null id as the text "null".
            return mAddress + THUMB_URL_BASE_SUB + fileId + imageSizeParam + SessionManager.getSessionId()
        }
    }
}
