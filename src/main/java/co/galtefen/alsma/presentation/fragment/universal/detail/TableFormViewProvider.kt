/*
 * Picks and builds the view used to show or edit one form field in a table layout, choosing it
 * from the field model's type name. The state shared with FormViewProvider (mViewState,
 * mToolbarStyle, mDataProvider, mRadioChangesListener, mOnFillFormViewListener) is handed to
 * whichever view is built. Click callbacks on buttons, headers and image pickers are wired to the
 * IFormEventsHandler given for that call, so user actions are passed back to the form screen.
 * After a view is built, getFormView gives it the data provider's instant-editable listener and
 * returns it; a type name with no branch yields null.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail

import android.content.Context
import android.view.ViewGroup

import co.galtefen.alsma.data.ModelsConverter
import co.galtefen.alsma.data.model.TimeZoneDictModel
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.wow.FlagsAndExtension
import co.galtefen.alsma.data.model.form.style.wow.ShowResultOnlyStyle
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.models.view.AlsmaActivityParams
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.form.AdSpaceFormView
import co.galtefen.alsma.presentation.fragment.universal.form.ButtonFormView
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView
import co.galtefen.alsma.presentation.fragment.universal.form.ChatActivityButtonFormView
import co.galtefen.alsma.presentation.fragment.universal.form.ChatGroupActivityFormView
import co.galtefen.alsma.presentation.fragment.universal.form.ColorSampleFormView
import co.galtefen.alsma.presentation.fragment.universal.form.CountPickerFormView
import co.galtefen.alsma.presentation.fragment.universal.form.DrawingFormView
import co.galtefen.alsma.presentation.fragment.universal.form.FileFormView
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.HeaderFormView
import co.galtefen.alsma.presentation.fragment.universal.form.HtmlFormView
import co.galtefen.alsma.presentation.fragment.universal.form.ILocalImageReceiverClickListener
import co.galtefen.alsma.presentation.fragment.universal.form.InfoImageFormView
import co.galtefen.alsma.presentation.fragment.universal.form.ListFormView
import co.galtefen.alsma.presentation.fragment.universal.form.LocationFormView
import co.galtefen.alsma.presentation.fragment.universal.form.PhoneFormView
import co.galtefen.alsma.presentation.fragment.universal.form.QRCodeScannerButton
import co.galtefen.alsma.presentation.fragment.universal.form.RatingsDisplayFormView
import co.galtefen.alsma.presentation.fragment.universal.form.RatingsEditFormView
import co.galtefen.alsma.presentation.fragment.universal.form.RolloutButton
import co.galtefen.alsma.presentation.fragment.universal.form.SeparateEntryFormView
import co.galtefen.alsma.presentation.fragment.universal.form.ShareButtonFormView
import co.galtefen.alsma.presentation.fragment.universal.form.StubFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TableActivityButtonView
import co.galtefen.alsma.presentation.fragment.universal.form.TableDateFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TableDateTimeFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TableImageFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TableNestedViewFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TablePickerTextFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TableSingleDateFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TableStaticTextFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TableTextFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TableTextUrlFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TableToggleFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TableTypeablePickerTextFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TableUserNameFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TimeFrameFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TypablePickerTextFormView
import co.galtefen.alsma.presentation.fragment.universal.form.VideoFormView
import co.galtefen.alsma.presentation.fragment.universal.form.group.OnlyResultFormView
import co.galtefen.alsma.presentation.fragment.universal.form.group.TableGroupItemFormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.person.PersonHeaderFormView
import co.galtefen.alsma.presentation.fragment.universal.form.radio.RadioControlFormView
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.router.IExplorableRouter


/**
 * Extends FormViewProvider with table-specific views and passes every constructor argument except
 * adIdeaViewsProvider up to the superclass. Being open, subclasses can override getFormView to
 * change or add type mappings.
 */
open class TableFormViewProvider(formDataProvider: IFormDataProvider,
                                 viewState: ViewState,
                                 toolbarStyle: ToolbarLayoutManager.ToolbarStyle?,
                                 radioChangesListener: RadioControlFormView.RadioChangesListener?,
                                 screenComponent: ScreenComponent,
                                 router: IExplorableRouter,
                                 protected val adIdeaViewsProvider: Function3<ITableLayoutElement, ViewGroup, IMediaItemInfoHolder?, BaseViewHolder<Any>>,
                                 onFillFormViewListener: FormView.OnFillFormViewListener?) : FormViewProvider(formDataProvider,
                                                                                                              viewState,
                                                                                                              toolbarStyle,
                                                                                                              radioChangesListener,
                                                                                                              screenComponent,
                                                                                                              router,
                                                                                                              onFillFormViewListener) {

    /**
     * Returns a new view for the field, or null when its type name matches no branch.
     * formEventsHandler may be null: views receive it as is, and the click callbacks built here
     * check it and do nothing when it is absent. aParentMediaItemInfoHolder is read only by the
     * AD_SPACE branch.
     */
    public override fun getFormView(field: FormEntity,
                                    context: Context,
                                    aParentMediaItemInfoHolder: IMediaItemInfoHolder?,
                                    formEventsHandler: IFormEventsHandler?): FormView? {
        // Starts as null and stays null for unmatched types, which is why the listener call at the
        // end uses a safe call.
        var view: FormView? = null

        when (field.model.typeName) {
            FormFieldModel.TypeName.SHARE_BUTTON -> view = ShareButtonFormView(field, mViewState)
            // Only this branch and a few others hand the Context to the view's constructor.
            FormFieldModel.TypeName.STUB         -> view = StubFormView(context, field)

            // This is the only ratings type that receives the events handler; the edit variant
            // below gets just the field and view state.
            FormFieldModel.TypeName.RATINGS_VIEW  -> {
                view = RatingsDisplayFormView(field, mViewState, formEventsHandler)
            }
            FormFieldModel.TypeName.RATINGS_EDIT  -> view = RatingsEditFormView(field, mViewState)
            FormFieldModel.TypeName.TOGGLE        -> view = TableToggleFormView(field, mViewState, mToolbarStyle)
            FormFieldModel.TypeName.MULTI_LINE_STATIC_TEXT -> view = TableStaticTextFormView(field, mViewState, formEventsHandler)
            FormFieldModel.TypeName.VIEW_HEADER_NAME -> view = HeaderFormView(field, mViewState)
            // Both text types share one view, which also receives this provider and the events
            // handler.
            FormFieldModel.TypeName.SINGLE_LINE_TEXT,
            FormFieldModel.TypeName.MULTI_LINE_TEXT -> view = TableTextFormView(field, context, this, formEventsHandler)
            FormFieldModel.TypeName.USERNAME -> view = TableUserNameFormView(field, context, this)
            // The listener does not open anything when the view is built. openImageIntent runs
            // only when the image view asks for a local file receiver. The handler and data
            // provider are captured as they are at build time.
            FormFieldModel.TypeName.IMAGE -> {
                val imageReceiverListener = ILocalImageReceiverClickListener { aLocalFileReceiver ->
                    openImageIntent(aLocalFileReceiver,
                                    formEventsHandler,
                                    mDataProvider)
                }
                view = TableImageFormView(field, imageReceiverListener, this)
            }
            // The typeable variant receives the fill listener and the data provider, but no view
            // state.
            FormFieldModel.TypeName.TYPEABLE_ENTITY_ITEM -> view =
                    TableTypeablePickerTextFormView(field, mOnFillFormViewListener, this, mDataProvider)
            FormFieldModel.TypeName.LOCATION -> view = LocationFormView(field, this, mDataProvider, null)
            // The view depends on the parent field: under a LOCATION field a typeable picker is
            // used with editing locked, otherwise a plain picker is used, first prefilled with a
            // time zone.
            FormFieldModel.TypeName.ENTITY_ITEM -> {
                val parentFieldModel = field.parent
                if (parentFieldModel != null && parentFieldModel.model.typeName ==
                    FormFieldModel.TypeName.LOCATION) {
                    view =
                            TypablePickerTextFormView(field, mOnFillFormViewListener, this, mDataProvider)
                    (view as TypablePickerTextFormView).apply {
                        lockEditMode()
                    }
                } else {
                    // Prefill the field with the time zone passed in the extra data
                    mDataProvider.provideExtraData()?.apply {
                        // The prefill is skipped when provideExtraData returns null or when the
                        // extra data holds no "KEY_EXTRA_TZ" entry.
                        val tzModel = getParcelable<TimeZoneDictModel>("KEY_EXTRA_TZ") ?: return@apply
                        // The data is set on the field before TablePickerTextFormView is
                        // constructed, so the new view is built from a field that already holds
                        // the time zone value.
                        field.setData(ModelsConverter.toEntityDataModel(tzModel), true)
                    }
                    view = TablePickerTextFormView(field, mViewState, mDataProvider, formEventsHandler)
                }
            }
            // PhoneFormView is chosen only when the FlagsAndExtension style is present and the
            // state is not VIEW. For example, a phone field with that style in VIEW state falls
            // through to the multi-value check. A multi-value phone field then gets a list, and a
            // single one gets the plain text view.
            FormFieldModel.TypeName.PHONE -> view = if (field.model.getStyle<FlagsAndExtension>(co.galtefen.alsma.data.model.form.style.wow.FlagsAndExtension::class.java)
                            .isPresent && mViewState !== ViewState.VIEW) {
                PhoneFormView(field)
            } else if (field.model.isMultiValue) {
                ListFormView(field, mViewState, mToolbarStyle, formEventsHandler)
            } else {
                TableTextFormView(field, context, this, formEventsHandler)
            }
            // Unlike PHONE, no style is checked here: multi-value fields get a list, and single
            // values get the URL-aware text view.
            FormFieldModel.TypeName.EMAIL, FormFieldModel.TypeName.URL -> view = if (field.model.isMultiValue) {
                ListFormView(field, mViewState, mToolbarStyle, formEventsHandler)
            } else {
                TableTextUrlFormView(field, context, this, formEventsHandler)
            }
            // Both date-time variants, with and without a time zone, use the same view; any
            // difference in how they are handled is left to that view.
            FormFieldModel.TypeName.DATE_TIME,
            FormFieldModel.TypeName.DATE_TIME_WITHOUT_TIMEZONE -> {
                view = TableDateTimeFormView(field, mViewState)
            }
            FormFieldModel.TypeName.TIME_FRAME -> {
                // date is null when the data provider has no extra data or the extra data has no
                // "KEY_EXTRA_DATE" string. In that case TimeFrameFormView receives null.
                val extra = mDataProvider.provideExtraData()
                val date = extra?.getString("KEY_EXTRA_DATE")
                view = TimeFrameFormView(field, this, date)
            }
            // The header's two callbacks go to different handler calls. A chat click starts a
            // "chat" activity for the person, and an info click opens the person's item screen.
            FormFieldModel.TypeName.PERSON_FORM_HEADER -> {
                view = PersonHeaderFormView(field).apply {
                    setOnActivityClickListener(object : PersonHeaderFormView.OnActivityClickListener {

                        // The person ID is wrapped in a stub clickable with no click reaction, so
                        // only the activity decides what happens.
                        override fun onChatActivityClick(personID: String) {
                            if (formEventsHandler != null) {
                                formEventsHandler.handleActivity(IClickable.Stub(personID, null),
                                                                 AlsmaActivity("chat", AlsmaActivityParams(null, true)))
                            }
                        }

                        override fun onInfoActivityClick(personId: String, selectionViewId: Long) {
                            if (formEventsHandler != null) {
                                // The selection view id goes into a REACTION_OPEN_VIEW click
                                // reaction as a string, so that showItemScreen opens the person in
                                // that selection view.
                                formEventsHandler.showItemScreen(IClickable.Stub(personId,
                                                                      IClickable.ClickReaction(IClickable.ClickReaction.REACTION_OPEN_VIEW, selectionViewId.toString())))
                            }

                        }
                    })
                }
            }


            // A click either writes a field value or deletes, depending on the clicked model's
            // classifications. The delete runs only when no "set_field_value" classification is
            // found, or when the model or its hierarchy is null.
            FormFieldModel.TypeName.DELETE_ACTIVITY_BUTTON -> {
                view = ButtonFormView(field)
                view.setOnFormViewClickListener { aModel: IFormFieldModel? ->
                    var className: String? = null
                    var classVal: String? = null
                    // The first "set_field_value" classification gives the target name, and its
                    // first "new_value" child gives the value. For example, values "status" and
                    // "closed" lead to setFieldValue("status", "closed").
                    aModel?.classificationsHierarchy?.firstOrNull { it.classificationSymbolicName == "set_field_value" }
                        ?.let { classification ->
                        className = classification.valueAsString
                        classification.childClassifications?.firstOrNull { it.classificationSymbolicName == "new_value" }
                            ?.let {
                            classVal = it.valueAsString
                        }
                        // If the child classification or either value is missing, nothing happens
                        // at all. The let block evaluates to Unit, not null, so the run block with
                        // the delete is skipped.
                        if (className != null && classVal != null) {
                            // The non-null assertions are needed because className and classVal
                            // are local vars captured and changed inside lambdas, so Kotlin cannot
                            // smart-cast them, even after this check.
                            formEventsHandler?.setFieldValue(className!!, classVal!!)
                        }
                    } ?: run {
                        // Reached only when the lookup above produced null, and aModel may itself
                        // be null here.
                        executeDelete(formEventsHandler, aModel, context)
                    }
                }
            }
            // All three choice types share one view, and only this branch receives the radio
            // changes listener.
            FormFieldModel.TypeName.RADIO_CONTROL,
            FormFieldModel.TypeName.CHECKBOXES,
            FormFieldModel.TypeName.CHECKBOX_GROUP -> view = RadioControlFormView(field,
                                                                                  mToolbarStyle,
                                                                                  this,
                                                                                  mRadioChangesListener,
                                                                                  formEventsHandler)
            // A non-zero parentFieldId marks a date nested under another field and selects
            // TableDateFormView. A value of 0L selects the standalone single-date view.
            FormFieldModel.TypeName.DATE -> view = if(field.model.parentFieldId!=0L) TableDateFormView(
                    field) else TableSingleDateFormView(
                    field)
            FormFieldModel.TypeName.VIEW_INFO -> view = InfoImageFormView(field)
            // Both types share the nested view, and this is the only branch that passes
            // screenComponent and router.
            FormFieldModel.TypeName.VIEW, FormFieldModel.TypeName.EXPLORE_DATA -> view =
                    TableNestedViewFormView(field,
                                            formEventsHandler,
                                            mDataProvider,
                                            screenComponent,
                                            router)
            FormFieldModel.TypeName.ROLLOUT         -> view = RolloutButton(field, formEventsHandler)
            FormFieldModel.TypeName.ACTIVITY_BUTTON -> view =
                    TableActivityButtonView(context, field, formEventsHandler)
            FormFieldModel.TypeName.FILE -> view = FileFormView(field, mDataProvider, formEventsHandler)
            FormFieldModel.TypeName.CHAT_GROUP_ACTIVITY -> view =
                    ChatGroupActivityFormView(field, mViewState, formEventsHandler)

            FormFieldModel.TypeName.QR_CODE_SCANNER -> view = QRCodeScannerButton(field, formEventsHandler)
            FormFieldModel.TypeName.HTML_CONTENT    -> view = HtmlFormView(field)
            FormFieldModel.TypeName.CALENDAR_ACTIVITY -> view = CalendarActivityButtonView(field,
                                                                                           mViewState,
                                                                                           formEventsHandler)
            FormFieldModel.TypeName.GROUP_ITEM -> {
                // If any style on the field is a ShowResultOnlyStyle, a result-only view is built
                // from the field alone. Otherwise the group item view also gets this provider and
                // the events handler.
                view = if (field.model.styles.any { style -> style is ShowResultOnlyStyle }) OnlyResultFormView(field) else TableGroupItemFormView(field,
                                                                                                                 this,
                                                                                                                 formEventsHandler)
            }
            // The parent media holder may be null and is passed unchanged together with the ad
            // views factory.
            FormFieldModel.TypeName.AD_SPACE -> view = AdSpaceFormView(field,
                                                                       aParentMediaItemInfoHolder,
                                                                       adIdeaViewsProvider)

            // Activity fields are shown with the same text view as single- and multi-line text.
            FormFieldModel.TypeName.ACTIVITY -> view =
                    TableTextFormView(field, context, this, formEventsHandler)
            FormFieldModel.TypeName.COUNT_PICKER -> view = CountPickerFormView(field, null)
            FormFieldModel.TypeName.COLOR_SAMPLE -> view = ColorSampleFormView(field)
            FormFieldModel.TypeName.SEPARATE_ENTRY -> view = SeparateEntryFormView(field, mViewState, formEventsHandler)
            FormFieldModel.TypeName.VIDEO -> view = VideoFormView(field)
            // Only the chat callback exists here. It builds the same "chat" activity request as
            // the person header's chat click.
            FormFieldModel.TypeName.CHAT_ACTIVITY -> {
                view = ChatActivityButtonFormView(field).apply {
                    setOnActivityClickListener(object : ChatActivityButtonFormView.OnActivityClickListener {

                        override fun onChatActivityClick(personID: String) {
                            if (formEventsHandler != null) {
                                formEventsHandler.handleActivity(IClickable.Stub(personID, null),
                                                                 AlsmaActivity("chat", AlsmaActivityParams(null, true)))
                            }
                        }

                    })

                }
            }
            // Uses the same deferred image-receiver listener as IMAGE, and the drawing view also
            // receives the Context.
            FormFieldModel.TypeName.DRAWING -> {
                val imageReceiverListener = ILocalImageReceiverClickListener { aLocalFileReceiver ->
                    openImageIntent(aLocalFileReceiver,
                                    formEventsHandler,
                                    mDataProvider)
                }
                view = DrawingFormView(field, context, imageReceiverListener)
            }
            else -> {
            }

        }
        // Set after construction and after any click listener from the branches. The safe call
        // skips this step when no branch matched.
        view?.setInstantEditableListener(mDataProvider.instantEditableListener)

        // Null here tells the caller that the field's type has no table view.
        return view
    }

}
