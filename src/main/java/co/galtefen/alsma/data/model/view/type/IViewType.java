/*
 * Contract a view type must meet: ids and names, selector and editor links, display, search,
 * pagination and margin settings, styles, and classification lookups. It also covers the two hooks
 * that tie a type to the screen, a Fragment built by provideView and the response class T used for
 * its explore data. BaseViewType implements the settings side, and concrete types supply the rest.
 */
package co.galtefen.alsma.data.model.view.type;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IAuthenticable;
import co.galtefen.alsma.data.model.IContextItem;
import co.galtefen.alsma.data.model.LinkOptionInfo;
import co.galtefen.alsma.data.model.MosaicViewColumn;
import co.galtefen.alsma.data.model.SynergyDimension;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.classification.ClassificationAllValues;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;

import java.util.List;

import rx.SingleSubscriber;

public interface IViewType<T extends BaseExploreResponse<?>> extends IAuthenticable, IContextItem
{
    /**
     * BaseViewType does not implement this, canContainEdit, provideView or
     * provideExploreResponseClass, so each concrete view type must.
     */
    boolean isMultiLingual(ViewState aState);
    String getViewNameTrId();

    String getViewSymbolicName();
    String getId();
    String getViewId();

    String getEditorViewId();
    String getSelectorId();
    String getSelectorName();

    String getViewTypeSymbolicName();

    String getIconicSelectorId();
    String getIconicSelectorName();
    List<FormFieldModel> getFields();
    List<FilterItem> getFilters();

    String getNewableViewId();

    LinkOptionInfo getNewableLinkOptionInfo();

    boolean isPopupView();

    String getViewName();
    String getName();

    boolean isIndependentNewable();
    boolean isEditable();
    boolean isMultiSelectable();
    boolean isSearchAuth();

    //Бекэнд хранит инвертированные значение
    boolean hasPagination();

    /**
     * In BaseViewType this reports only the configured flag, whereas its needAuth also counts a
     * NeedAuth style.
     */
    boolean realNeedAuth();

    Float getTopMargin();
    Float getInnerMargin();

    boolean isMosaicable();
    List<MosaicViewColumn> getMosaicViewsColumns();

    boolean isMappable();

    DisplayType getSearchDisplayType();
    DisplayType getDisplayType();

    Integer getItemsPerPage();

    List<IStyle> getStyles();

    boolean isScrollable();
    boolean isListable();
    DisplayType getDefaultDisplayType();

    /**
     * The result of showing the view is reported as a Boolean through the SingleSubscriber rather
     * than returned.
     */
    Fragment provideView(Parameters aParams, SingleSubscriber<Boolean> aDisplayResultCallback,
                         ParentActionsSubscriber aParentActionsSubscriber);

    String getSearchPlaceholder();
    boolean canContainEdit();
    Integer getSearchMinCharsCount();

    List<Classification> getClassificationHierarchy();
    ClassificationAllValues getClassificationAllValues();
    Classification getClassificationByName(String aClsName);

    String getBgImageUrl();

    /**
     * The class object matches the type parameter T, which is bounded to BaseExploreResponse.
     */
    Class<T> provideExploreResponseClass();

    boolean isModalGallery();

    SynergyDimension getSvmViewportHeight();
}
