/*
 * Builds form views for table elements from the field models of a FieldModelProvider. The
 * constructor wraps every field model in a FormEntity and links child fields to their parents.
 * Each createView call looks up the field for an element, clones its prepared entity and asks a
 * TableFormViewProvider, set to the VIEW state, for the view. When no model or no view is found, a
 * stub entity carrying the numeric id is rendered instead.
 */
package co.galtefen.alsma.presentation.model.view.type.table.prototype;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.form.FormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.detail.TableFormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

import timber.log.Timber;

@Deprecated
class ElementViewFactory implements IElementViewFactory {
    private List<FormEntity> mEntities;
    private FieldModelProvider mModelProvider;
    private FormViewProvider mFormViewProvider;

    ElementViewFactory(FieldModelProvider aModelProvider,
                       ToolbarLayoutManager.ToolbarStyle aToolbarStyle,
                       ScreenCommunication aScreenCommunication,
                       IExplorableRouter aRouter,
                       Function3<ITableLayoutElement, ViewGroup, IMediaItemInfoHolder, BaseViewHolder<Object>> aAdIdeaViewProvider) {
        this.mModelProvider = aModelProvider;
        // The screen component is read from aScreenCommunication only when it is non-null;
        // otherwise null is passed.
        mFormViewProvider = new TableFormViewProvider(new FormDataProvider(aScreenCommunication),
                ViewState.VIEW, aToolbarStyle, null,
                aScreenCommunication != null ? aScreenCommunication.getScreenComponent() : null,
                aRouter, aAdIdeaViewProvider, null);
        // mEntities keeps every field in the provider's order, including the fields that also
        // become children below.
        mEntities = new ArrayList<>(mModelProvider.getFields().size());
        for (FormFieldModel field : mModelProvider.getFields()) {
            mEntities.add(new FormEntity(field, null));
        }

        // An entity with a parent field id of 0 has no parent; the rest are collected first and
        // attached in a second pass.
        List<FormEntity> entitiesCopy = new ArrayList<>();
        for (FormEntity formEntity : mEntities) {
            if (formEntity.getModel().getParentFieldId() != 0) {
                entitiesCopy.add(formEntity);
            }
        }

        // Each child is attached to the first entity whose id equals its parent field id, and the
        // search stops there; a child whose parent is missing stays only in the flat list.
        for (FormEntity entityWithParent : entitiesCopy) {
            for (FormEntity formEntity : mEntities) {
                if (entityWithParent.getModel().getParentFieldId() == formEntity.getModel().getId()) {
                    // non-filtrable radio controls don't take children
                    if (FormFieldModel.TypeName.RADIO_CONTROL != formEntity.getModel().getTypeName() ||
                            formEntity.getModel().hasClassification("filtrable")) {
                        formEntity.addChild(entityWithParent);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public FormView createView(ITableLayoutElement aElement, IMediaItemInfoHolder aParentMediaItemInfoHolder, IFormEventsHandler aFormEventsHandler, View aParentView) {
        // && binds tighter than ||, so the element id is used for a group_item or for any element
        // whose media type is set and is not FIELD. A FIELD element, or one with no media type, is
        // looked up by its param id; for example, UI_SERVICES selects getElementId.
        String id = aElement.getViewTypeSn().equals("group_item") ||
                aElement.getMediaType() != null && aElement.getMediaType() != MediaType.FIELD ?
                aElement.getElementId() : aElement.getParamId();

        return createView(id, aParentMediaItemInfoHolder, aFormEventsHandler, aParentView);
    }

    @Override
    public FormView createView(String aId, IMediaItemInfoHolder aParentMediaItemInfoHolder,
                               IFormEventsHandler aFormEventsHandler, View aParentView) {
        FormFieldModel model = mModelProvider.getModelById(aId);
        // A numeric id becomes the stub's id, e.g. "42" gives 42; anything else, such as a
        // negative element id like "-42", gives 0.
        long id = TextUtils.isDigitsOnly(aId) ? Long.parseLong(aId) : 0;
        FormView formView;
        if (model == null) {
            // With a parent view, its Context is passed to the provider; otherwise the provider is
            // called without one.
            if (aParentView == null) {
                formView = mFormViewProvider.getFormView(new FormEntity(new FormFieldModel.FormFieldModelStub(id), null),
                        aParentMediaItemInfoHolder, aFormEventsHandler);
            } else {
                formView = mFormViewProvider.getFormView(new FormEntity(new FormFieldModel.FormFieldModelStub(id), null),
                        aParentView.getContext(), aParentMediaItemInfoHolder, aFormEventsHandler);
            }
        } else {
            // Finds the prepared entity, with its linked children, whose real model equals the
            // looked-up model; the first match wins.
            FormEntity realEntity = Stream.of(mEntities)
                    .filter(entity -> entity.getModel().getRealModel().equals(model))
                    .findFirst().orElse(null);

            FormEntity entity;
            if (realEntity == null) {
                entity = new FormEntity(model, null);
            } else {
                // Cloning gives each view its own entity; if cloning is refused, the shared entity
                // is used and the error is logged.
                try {
                    entity = realEntity.clone();
                } catch (CloneNotSupportedException e) {
                    entity = realEntity;
                    Timber.e(e);
                }
            }

            // This first attempt never passes a Context, even when aParentView is set; only the
            // stub fallback for a null view uses the parent's Context.
            formView = mFormViewProvider.getFormView(entity, aParentMediaItemInfoHolder, aFormEventsHandler);
            if (aParentView == null) {
                if (formView == null) {
                    formView = mFormViewProvider.getFormView(new FormEntity(new FormFieldModel.FormFieldModelStub(id), null),
                            aParentMediaItemInfoHolder, aFormEventsHandler);
                }
            } else {
                if (formView == null) {
                    formView = mFormViewProvider.getFormView(new FormEntity(new FormFieldModel.FormFieldModelStub(id), null), aParentView.getContext(),
                            aParentMediaItemInfoHolder, aFormEventsHandler);
                }
            }
        }

        return formView;
    }
}
