package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.data

import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.IContextItem
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.CacheStyle
import co.galtefen.alsma.data.model.form.style.DefaultPresetStyle
import co.galtefen.alsma.data.model.form.style.wow.DoNotSendExplore
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import co.galtefen.alsma.data.request.models.ExploreRequest
import co.galtefen.alsma.data.response.FormViewExploreResponse
import co.galtefen.alsma.data.response.base.BaseMapExploreResponse
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.ads.AdsHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.binding.TableFormViewBinder
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit.SubmitHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.toolbar.ToolbarDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view.FormViewHandler
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView
import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection

import com.annimon.stream.Optional

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

/**
 * Делегат для загрузки данных формы через explore запросы.
 *
 * Отвечает за:
 * - Выполнение explore запросов к серверу
 * - Обработку ответов с сохранением предыдущего состояния
 * - Поддержку различных режимов загрузки (form_view, search, nested_view)
 * - Управление языковыми настройками для explore запросов
 * - Обработку кэширования и обновления данных
 * - Определение режима формы по умолчанию (default preset)
 *
 * @property lastResponse Последний полученный ответ explore запроса
 * @property isFirstLoad Флаг первоначальной загрузки данных
 *
 * @constructor Создает делегат и инициализирует зависимости
 * @param presenter Презентер формы, которому принадлежит этот делегат
 */
open class ExploreDataFetcherDelegate(presenter: TableFormPresenter) :
        BaseFormPresenterDelegate(presenter) {

    var lastResponse: BaseMapExploreResponse<out IFormDataModel>? = null
        private set

    /**
     * Обработчик привязки данных в UI.
     *
     * Управляет привязкой полученных данных к соответствующим элементам интерфейса.
     */
    private val binder: TableFormViewBinder by lazy {
        // The delegates are resolved lazily, at first use, so the presenter can register all of
        // them first. A missing delegate throws at that point.
        presenter.getDelegate(
            TableFormViewBinder::class.java)!!
    }

    /**
     * Обработчик представлений формы.
     *
     * Управляет верхними представлениями формы и их состоянием.
     */
    private val viewHandler: FormViewHandler by lazy {
        presenter.getDelegate(
            FormViewHandler::class.java)!!
    }

    /**
     * Делегат для управления панелью инструментов.
     *
     * Отвечает за настройку языковых параметров и других опций панели инструментов.
     */
    private val toolbarDelegate: ToolbarDelegate by lazy {
        presenter.getDelegate(
            ToolbarDelegate::class.java)!!
    }

    /**
     * Делегат для управления опциями полей.
     *
     * Отвечает за обновление опций полей на основе данных explore ответов.
     */
    private val fieldOptionsDelegate: FieldOptionsDelegate by lazy {
        presenter.getDelegate(
            FieldOptionsDelegate::class.java)!!
    }

    /**
     * Обработчик рекламных блоков.
     *
     * Управляет загрузкой и отображением рекламных блоков в форме.
     */
    private val adsHandler: AdsHandler by lazy {
        presenter.getDelegate(
            AdsHandler::class.java)!!
    }

    /**
     * Обработчик отправки формы.
     *
     * Используется для получения данных поиска для explore запросов.
     */
    private val submitHandler: SubmitHandler? by lazy {
        // SubmitHandler is optional and may be null, unlike the other delegates.
        presenter.getDelegate(
            SubmitHandler::class.java)
    }

    /**
     * Флаг первоначальной загрузки данных.
     * true если это первый запуск explore запроса для формы.
     */
    var isFirstLoad: Boolean = false
        private set

    /**
     * Флаг блокировки ответа из кэша для следующего запроса.
     * Используется для принудительной загрузки свежих данных с сервера.
     */
    private var shouldBlockNextResponseFromCache: Boolean = false

    /**
     * Флаг блокировки отправки explore запроса.
     * Вычисляется на основе наличия стиля DoNotSendExplore в настройках представления.
     */
    private val isDoNotSendExplore: Boolean by lazy {
        // This is evaluated once, on first use. Later style changes are not seen.
        viewType?.styles?.any { it is DoNotSendExplore } == true
    }

    /**
     * SDK Альсма для выполнения API запросов.
     * Получается из презентера для доступа к серверным методам.
     */
    private val alsmSdk = presenter.synergySDK

    /**
     * Тип представления текущей формы.
     * Получается из фрагмента презентера и содержит информацию о стилях и поведении формы.
     */
    private val viewType = presenter.fragment.viewType

    /**
     * Параметры инициализации формы.
     * Содержат данные контекста, переданные при создании фрагмента.
     */
    private val parameters = presenter.fragment.parameters

    /**
     * Список поддерживаемых языков для данных.
     * Фильтрованный список языков, отмеченных как языки данных.
     */
    private val languages: MutableList<LangsEntity> = ArrayList()

    /**
     * Возвращает список поддерживаемых языков.
     *
     * Предоставляет доступ к языкам, которые могут быть использованы
     * для настройки таблицы данных.
     *
     * @return список языков для данных.
     */
    val supportedLanguages: List<LangsEntity>
        get() = languages

    /**
     * Загружает данные формы через explore запрос.
     *
     * Основной метод загрузки данных, который определяет режим работы
     * и выполняет соответствующий explore запрос.
     *
     * @param lastResponse Ранее полученный ответ; если null, выполняется запрос
     * @param showProgress Показывать ли индикатор загрузки
     */
    open fun fetchData(
        lastResponse: BaseMapExploreResponse<out IFormDataModel>?,
        showProgress: Boolean = true,
    ) {
        val viewState = presenter.viewState
        // A default preset counts only in ADD mode. In any other state hasDefaultPreset is false,
        // and caching follows the view's CacheStyle.
        val hasDefaultPreset = viewState === ViewState.ADD && viewType!!.styles.any {
            it is DefaultPresetStyle
        }
        // In ADD mode without a preset no data is loaded. Only the data languages are set up and
        // the top form views are refreshed.
        if (presenter.viewState === ViewState.ADD && !hasDefaultPreset) {
            // если не задан предсет то не делаем explore запрос
            this.languages.addAll(alsmSdk.supportedLanguages.filter { it.isDataLanguage })
            presenter.languageEntities = this.languages

            // An existing language choice is kept. The first data language is used only when
            // nothing is selected, and it stays null if there are no data languages.
            if (presenter.currentLangEntity == null) {
                presenter.currentLangEntity =
                        this.languages.firstOrNull()
            }

            toolbarDelegate.invalidateToolbarModelWithLanguage()
            // Обновляем все FormView
            viewHandler.topFormViews.forEach {
                it.setCurrentLangsEntity(Optional.ofNullable(presenter.currentLangEntity))
                it.onFinishUpdate(presenter)
            }
            return
        } else {
            if (lastResponse == null) {
                // No request goes out here. A response is built from the parameters' data names
                // with null models and passed through the normal handler, so fields, ads and the
                // presenter hook still run.
                if (isDoNotSendExplore || presenter.parameters?.shouldLoadData() == false) {
                    val map = HashMap<String, IFormDataModel>()
                    presenter.parameters?.fillDataModelsMapByNull(map)
                    val response = FormViewExploreResponse(
                        map, emptyList(), null, emptyList(), emptyList()
                    )
                    this.handleExploreResponse(response)
                    return
                } else {
                    // isFirstLoad is set only when a real server request is about to start.
                    // handleExploreResponse resets it, so it stays true only while that first
                    // response is pending.
                    this.isFirstLoad = true
                }
            }
            // A saved response is replayed through Observable.just, so it goes through the same
            // handler as a fresh one and the UI is rebuilt without a network call.
            val source = if (lastResponse == null) this
                .getSource(hasDefaultPreset) else Observable.just<BaseMapExploreResponse<out IFormDataModel>>(
                lastResponse
            )

            if (showProgress) {
                presenter.fragment.showProgress()
            }

            // On error, progress is cancelled and the error is logged. lastResponse and
            // isFirstLoad are left unchanged.
            val subscription = source.subscribe(
                { response -> this.handleExploreResponse(response) },
                { e ->
                    presenter.fragment.cancelProgress()
                    Timber.e(e)
                })
            // The subscription is registered with the base delegate so it can be released together
            // with the presenter.
            addSubscription(subscription)
        }
    }

    /**
     * Сбрасывает последний кэшированный ответ.
     *
     * Очищает кэш последнего ответа, что заставит следующий запрос
     * загрузить свежие данные с сервера, а не из памяти.
     */
    fun resetLastResponse() {
        // After this call, refreshData without isForce goes to the server.
        this.lastResponse = null
    }

    /**
     * Обрабатывает ответ explore запроса.
     *
     * Выполняет полную обработку полученного ответа:
     * 1. Отключает индикатор загрузки
     * 2. Сохраняет ответ для последующего использования
     * 3. Обновляет опции полей
     * 4. Привязывает данные к UI
     * 5. Устанавливает рекламные блоки
     * 6. Выполняет дополнительную логику после обработки
     * 7. Сбрасывает флаг первоначальной загрузки
     *
     * @param exploreResponse Полученный ответ от сервера
     */
    private fun handleExploreResponse(exploreResponse: BaseMapExploreResponse<out IFormDataModel>) {
        Timber.d("handleExploreResponse start")
        presenter.cancelProgress()
        this.lastResponse = exploreResponse

        // Options are updated twice around bind: the false pass runs before the values are bound
        // and the true pass runs after. Do not merge the passes or move either one past
        // binder.bind.
        fieldOptionsDelegate.updateFieldOptions(exploreResponse.getMapItems(), false)
        binder.bind(presenter.parameters)
        fieldOptionsDelegate.updateFieldOptions(exploreResponse.getMapItems(), true)
        adsHandler.installAds(exploreResponse)
        binder.finishBind()

        presenter.onHandleExploreResponse()

        this.isFirstLoad = false
        Timber.d("handleExploreResponse end")
    }

    /**
     * Перезагружает данные формы.
     * isForce если true то выполняем запрос с сервера
     */
    open fun refreshData(isForce: Boolean = false) {
        // Without isForce the last response is replayed with no progress indicator. If nothing was
        // received yet, lastResponse is null and a server request is made anyway.
        fetchData(if (!isForce) lastResponse else null, false)
    }

    /**
     * Загружает данные для вложенного представления формы.
     *
     * Выполняет explore запрос для nested view с указанными параметрами
     * и привязывает полученные данные к NestedViewFormView.
     *
     * @param viewType Тип вложенного представления
     * @param formFieldModel Модель поля
     * @param parameters Параметры запроса
     * @param nestedViewFormView Представление для отображения данных см [NestedViewFormView]
     */
    open fun fetchDataForNestedView(
        viewType: BaseViewType<*>,
        formFieldModel: IFormFieldModel,
        parameters: Parameters,
        nestedViewFormView: NestedViewFormView,
    ) {
        // A mixed language sends no language id, so the request falls back to the server's own
        // language choice.
        val langsEntity = presenter.currentLangEntity?.let {
            if (it.isMixedLanguage) {
                null
            } else {
                it
            }
        }

        val request = ExploreRequest.newBuilder(viewType.selectorId).apply {

            itemId(parameters.itemId)
            setFilters(viewType.filters)
            setViewId(viewType.viewId)
            setDisplayType(DisplayType.LIST)
            setLanguageId(langsEntity?.id)

            val fullContext = ContextConcatenation.combineContext(parameters.context,
                viewType as IContextItem
            )
            setContext(fullContext)
        }.build()

        // The map holds exactly one entry: the field being expanded.
        val fieldsParam = HashMap<String, FormFieldModel.TypeName>(1)
        fieldsParam.put(formFieldModel.dataName, formFieldModel.typeName)

        // Progress is shown on subscribe and cancelled on unsubscribe, so it also ends when the
        // subscription is dropped.
        val source = alsmSdk.exploreForExploreDataToText(request)
            .doOnSubscribe{ presenter.showProgress() }
            .doOnUnsubscribe{ presenter.cancelProgress() }
            .observeOn(AndroidSchedulers.mainThread())

        val subscription = source.subscribe({ exploreDataToTextResponse ->
            val dataModels = ExploreDataFormDataModelCollection(exploreDataToTextResponse.exploreItemList)
            // The nested view is bound directly. lastResponse and the main form are not changed.
            nestedViewFormView.bind(dataModels, null)
        }, { e -> Timber.e(e) })
        addSubscription(subscription)
    }

    /**
     * Получает источник данных для explore запроса.
     *
     * Создает Observable для выполнения explore запроса с учетом:
     * - Языковых настроек
     * - Фильтров и параметров поиска (только для режима search)
     * - Стилей кэширования
     * - Карты полей с их типами данных
     *
     * @param hasDefaultPreset Задан ли предсет по умолчанию для новой формы
     * @return Observable с ответом explore запроса
     */
    protected open fun getSource(
        hasDefaultPreset: Boolean,
    ): Observable<out BaseMapExploreResponse<out IFormDataModel>> {

        // The same mixed-language rule applies to the main request.
        val langsEntity = presenter.currentLangEntity?.let {
            if (it.isMixedLanguage) {
                null
            } else {
                it
            }
        }
        val builder = ExploreRequest.newBuilder(viewType?.selectorId).apply {

            itemId(parameters?.itemId)
            setFilters(viewType?.filters)
            setViewId(viewType?.viewId)
            setDisplayType(presenter.displayType)
            setLanguageId(langsEntity?.id)

            val fullContext = ContextConcatenation.combineContext(parameters?.context,
                viewType as IContextItem?
            )
            setContext(fullContext)
            // Field values from the submit handler are sent only in FORM_SEARCH display. If there
            // is no SubmitHandler, an empty map is sent.
            if (presenter.displayType === DisplayType.FORM_SEARCH) {
                val exploreItemsMap = HashMap<String, IFormDataModel>()
                submitHandler?.getExploreItemsMap(exploreItemsMap)
                setFields(exploreItemsMap)
            }

        }
        // The preset flag tells the server to build a new-form response instead of loading an
        // existing item.
        builder.setIsNewFormMode(hasDefaultPreset)
        // navigation_item_id is forwarded only when the parameters' specific data contains it.
        parameters?.specificData?.getString("navigation_item_id")?.run {
            builder.addForwardField("navigation_item_id", this)
        }

        val map = viewHandler.getFields()
            .associate {
                // Fields without a dataName are all keyed as "null". associate keeps the last
                // entry for a repeated key, so only one of them keeps its dataType.
                val dataName = it.dataName ?: "null"
                dataName to it.dataType
            }

        var currentCacheStyle: CacheStyle? = null
        // When a default preset is set, CacheStyle is ignored.
        if (hasDefaultPreset.not()) {
            currentCacheStyle = viewType!!.styles.find {
                it is CacheStyle
            } as? CacheStyle
        }

        // The cache block lasts for one request only. The flag is cleared as soon as a request is
        // built without the cache, so the request after that one uses the cache again.
        if (!shouldBlockNextResponseFromCache) {
            // With no CacheStyle, or when a default preset disables it, caching stays on with a
            // lifetime of 0L.
            builder.cacheResponse(true, currentCacheStyle?.getValue() ?: 0L)
        } else {
            builder.cacheResponse(false, 0L)
            shouldBlockNextResponseFromCache = false
        }

        // The view state is sent as the form action, so ADD, edit and view requests stay distinct.
        builder.setFormAction(presenter.viewState)

        return alsmSdk.exploreWithModelsResponse(builder.build(), map)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Выполняет бесшовное обновление данных без показа индикатора загрузки.
     *
     * Используется для фоновых обновлений данных, когда не нужно
     * блокировать пользовательский интерфейс.
     */
    fun seamlessReload() {
        binder.onBeforeRefreshView()
        // Passing null always forces a request, and false keeps the progress indicator hidden.
        // binder.onBeforeRefreshView is called before that.
        fetchData(null, false)
    }

    /**
     * Блокирует использование кэшированного ответа для следующего запроса.
     *
     * Принудительно заставляет следующий запрос загрузить свежие данные
     * с сервера, игнорируя кэш.
     */
    open fun blockNextResponseFromCache() {
        shouldBlockNextResponseFromCache = true
    }

}
