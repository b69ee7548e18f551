/*
 * Hosts a nested screen or a plain-text rendering of a nested view's data inside a form field,
 * depending on the styles on the field model. The constructor and every data-set event call
 * applyStyles, which sets the mode flags; getView builds the container once, and onAttach then
 * asks the data provider for the view type and either loads text data or attaches a nested
 * fragment into the container. New data arriving after a first insert triggers refreshView, which
 * clears mInsertedView and runs the insert path again. Visibility depends on the form state, the
 * model's per-state flags and a pending media-item mode.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import co.galtefen.R;
import co.galtefen.alsma.data.ModelsConverter;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.SynergyDimension;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.ClassificationAllValueItem;
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants;
import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.ExploreDataToText;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.ListDotsColorStyle;
import co.galtefen.alsma.data.model.form.style.ListDotsSizeStyle;
import co.galtefen.alsma.data.model.form.style.ListDotsStyle;
import co.galtefen.alsma.data.model.form.style.PreloadDataStyle;
import co.galtefen.alsma.data.model.form.style.general.LeftLabelStyle;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle;
import co.galtefen.alsma.data.model.view.type.INestedViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.listeners.IChangeViewModeListener;
import co.galtefen.alsma.presentation.model.view.type.IconicSelectionViewType;
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.ContentTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;
import co.galtefen.alsma.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/***********************************************************************************************
 *
 * Form View Impl
 *
 */
public class NestedViewFormView extends FormView implements FormView.SingleView,
                                                            ILoadableView, IFormBinder {

    protected final IFormEventsHandler      mEventsHandler;
    protected final IFormDataProvider       mDataProvider;

    protected StyleableLinearLayout mContainer;
    protected LabelTextView         mLeftLabel;
    protected ContentTextView       mTextView;

    protected ExploreDataFormDataModelCollection mData;

    /**
     * Set asynchronously by the insertViewOnAttach callback, so it is null until the data provider
     * answers.
     */
    private IViewType             mCurrentViewType;
    protected IViewType           mParentViewType;
    protected Parameters          mParameters;

    /**
     * When set, it replaces the parent parameters' item id in the parameters built for the nested
     * view.
     */
    protected String              mChangedItemId;

    /**
     * Guards onAttach from inserting the nested view twice; refreshView clears it so the next
     * attach inserts again.
     */
    protected boolean             mInsertedView;
    protected boolean             mIsExploreToText;
    protected boolean             mIsPreload;
    protected boolean             mIsContentFlexible = false;
    protected boolean             mIsListDots;
    protected Integer             mListDotsColor;
    protected SynergyDimension    mListDotsSize;

    /**
     * Makes setDataAsText apply the model's styles to the text view only once.
     */
    protected boolean             mAreStylesApplied;


    public NestedViewFormView(FormEntity model, IFormEventsHandler eventsHandler, IFormDataProvider dataProvider) {
        super(model);
        mEventsHandler = eventsHandler;
        mDataProvider  = dataProvider;
        applyStyles();

        // Runs for each data set on the model, re-reading styles before the text-mode check below
        // uses the flags.
        model.setOnDataSetListener(data -> {
                    applyStyles();

                    ExploreDataFormDataModelCollection preData = mData;
                    // A refresh is needed only if something was shown or loaded before, the
                    // collection is a different object, and it is non-null; for example the first
                    // arrival, with mData null and nothing inserted, gives false and does not
                    // refresh.
                    boolean update = (preData != null || mInsertedView) && preData != data && data != null;
                    mData = (ExploreDataFormDataModelCollection)data;

                    if (mIsExploreToText) {
                        setDataAsText(mData);
                    }

                    // Container visibility and refresh are only touched when the view exists and
                    // the new collection has data.
                    if (mData != null && mData.hasData() && mContainer != null) {
                        mContainer.setVisibility(isVisibleInState(getState()) ? View.VISIBLE : View.GONE);
                        if (update) {
                            refreshView();
                        }
                    }
        });

    }

    /**
     * Flags are only ever set to true here, never reset, so calling it again on each data event
     * can add modes but not remove them. Each style matches the first type test in the chain that
     * fits it.
     */
    protected void applyStyles() {
        this.<IStyle>getModel().getStyles(IStyle.class).forEach(style -> {
            if (style instanceof ExploreDataToText)
                mIsExploreToText = true;
            else if (style instanceof PreloadDataStyle)
                mIsPreload = true;
            else if (style instanceof ListDotsStyle)
                mIsListDots = true;
            else if (style instanceof ListDotsColorStyle)
                mListDotsColor = ((ListDotsColorStyle) style).getColor();
            else if (style instanceof ListDotsSizeStyle)
                mListDotsSize = ((ListDotsSizeStyle) style).getDimension();
            else if (style instanceof FlexibleContentStyle)
                mIsContentFlexible = true;
        });
    }

    public boolean isExploreDataToText() {
        return mIsExploreToText;
    }

    @Override
    public void bind(IFormDataModel data, List<? extends IStyle> additionalStyles) {
        if (data != null && mIsExploreToText) {
            setDataAsText((ExploreDataFormDataModelCollection) data);
        } else if (data != null && !mIsExploreToText) {
            getFormEntity().setData(data, true);
        }
    }

    public IViewType getCurrentViewType() {
        return mCurrentViewType;
    }

    /**
     * Does nothing until getView has created the text view, and mContainer is non-null whenever
     * mTextView is, since both are made together there.
     */
    protected void setDataAsText(ExploreDataFormDataModelCollection data) {
        if (!mIsExploreToText || mTextView == null)
            return;

        if (!mAreStylesApplied) {
            getModel().getStyles(IStyle.class)
                    .filter(iStyle -> iStyle instanceof StyleApplyHelper)
                    .map(iStyle -> (StyleApplyHelper) iStyle)
                    .filter(helper -> helper.isSupported(mTextView) )
                    .forEach(helper -> helper.applyStyle(mTextView));
            mAreStylesApplied = true;
        }


        mTextView.setVisibility(View.VISIBLE);

        // List-dots mode shows one bullet line per model; otherwise the collection's single result
        // string is shown.
        if (mIsListDots && data != null) {
            mTextView.setText(applyListDots(data));
        } else { // other way set as simple text
            mTextView.setText(data == null ? null : data.getResultString());
        }

        // Null data hides the whole field, including any left label.
        mContainer.setVisibility(data == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds one line per model text, each a bullet, a space and the text, with newlines only
     * between lines; for ["A", "B"] the result is "• A\n• B". Size and colour spans cover only
     * index 0 to 1 of each line, the bullet, and the exclusive flags keep the appended text from
     * inheriting them. The size is read in dp and converted to pixels for the text view's context.
     */
    private Spannable applyListDots(ExploreDataFormDataModelCollection data) {
        List<String> modelsAsText = data.getModelsAsText();
        SpannableStringBuilder result = new SpannableStringBuilder();
        for (int i = 0; i < modelsAsText.size(); i++) {
            String ls = modelsAsText.get(i);
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("•"); // &#8226;
            if (mListDotsSize != null) {
                int dp = mListDotsSize.getValue(mTextView);
                sb.setSpan(new AbsoluteSizeSpan(DeviceUtils.convertDpToPixel(dp, mTextView.getContext())),
                        0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (mListDotsColor != null) {
                int clr = mListDotsColor;
                sb.setSpan(new ForegroundColorSpan(clr), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            sb.append(" ");
            sb.append(ls);
            if (i != modelsAsText.size() - 1) sb.append("\n");
            result.append(sb);
        }

        return result;
    }

    @Override
    protected ExploreDataFormDataModelCollection getData() {
        return (ExploreDataFormDataModelCollection) super.getData();
    }

    @Override
    public void setParentParameters(Parameters parameters, IViewType parentViewType) {
        mParameters    = parameters;
        mParentViewType = parentViewType;
    }

    public void setChangedItemId(String itemId) {
        mChangedItemId = itemId;
    }

    public List<IItemIdentificable> getSubmitData() {
        return Collections.emptyList();
    }

    /**
     * True only when the model's classification values contain an entry under that key.
     */
    public boolean shouldSendValuesToMainSubmit(){
        Map<String, ClassificationAllValueItem> classificationAllValues = getModel().getClassificationAllValues();

        return classificationAllValues != null && classificationAllValues.get("send_value_to_main_submit") != null;
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mContainer == null) {
            IFormFieldModel model = getModel();

            mContainer = new StyleableLinearLayout(parent.getContext());
            // Horizontal in text mode so an optional left label sits beside the text; vertical
            // when the container hosts a nested screen.
            mContainer.setOrientation(mIsExploreToText ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL );
            // The container's id is what attachNestedScreen uses as the fragment host; the
            // remainder keeps it below 65536, for example 70000 gives 4464.
            mContainer.setId((int) (model.getId() % 65536));

            mTextView  = new ContentTextView(parent.getContext());
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                               ViewGroup.LayoutParams.MATCH_PARENT);
            mContainer.addView(mTextView, lp);

            // The text view exists in both modes but is only shown in text mode; in nested mode
            // the fragment fills the container.
            mTextView.setVisibility(mIsExploreToText ? View.VISIBLE : View.GONE);

            // A left label is added only in text mode, when LeftLabelStyle is present and the
            // label is not marked invisible; index 0 places it before the text view.
            if (getModel().getStyle(LeftLabelStyle.class).isPresent() && !getModel().isLabelIsInvisible() && mIsExploreToText) {
                mLeftLabel = new LabelTextView(parent.getContext());

                mLeftLabel.setText(model.getName());

                getModel().getStyles(IStyle.class)
                        .filter(iStyle -> iStyle instanceof StyleApplyHelper)
                        .map(iStyle -> (StyleApplyHelper) iStyle)
                        .forEach(helper -> {
                            if (helper.isSupported(mLeftLabel))
                                helper.applyStyle(mLeftLabel);
                        });

                LinearLayout.LayoutParams leftLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                                 ViewGroup.LayoutParams.WRAP_CONTENT);
                leftLp.setMarginEnd(parent.getContext().getResources().getDimensionPixelSize(R.dimen.margin_small));
                mContainer.addView(mLeftLabel, 0, leftLp);
            }

            getModel().getStyles(IStyle.class)
                    .filter(iStyle -> iStyle instanceof StyleApplyHelper)
                    .map(iStyle -> (StyleApplyHelper) iStyle)
                    .filter(styleHelper -> styleHelper.isSupported(mContainer))
                    .forEach(helper -> helper.applyStyle(mContainer));

            getModel().getStyles(IStyle.class)
                    .filter(iStyle -> iStyle instanceof StyleApplyHelper)
                    .map(iStyle -> (StyleApplyHelper) iStyle)
                    .filter(styleHelper -> styleHelper.isSupported(mTextView))
                    .forEach(helper -> helper.applyStyle(mTextView));

            ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mContainer.setLayoutParams(containerParams);
            // In VIEW state the container always starts hidden; other states follow
            // isVisibleInState.
            mContainer.setVisibility(getState() != ViewState.VIEW && isVisibleInState(getState()) ? View.VISIBLE : View.GONE);
        }

        return mContainer;
    }

    /**
     * A pending ID_EDIT media-item mode makes the field visible in any state, overriding the
     * per-state model flags.
     */
    private boolean isVisibleInState(ViewState viewState) {
        return  (viewState == ViewState.EDIT && getModel().isAtEdit()) ||
                (viewState == ViewState.VIEW && getModel().isAtView()) ||
                (viewState == ViewState.ADD && getModel().isAtNew()) ||
                (changeViewModeListenerModeID == ClassificationValueConstants.ModeID.ID_EDIT);
    }

    @Override
    protected void showTitleOnly() {
        if (mContainer != null)
            mContainer.setVisibility(View.GONE);
    }

    // IFormView
    @Override
    public void onAttach() {
        super.onAttach();

        if (!mInsertedView) {
            insertViewOnAttach();
        }
    }

    protected void insertViewOnAttach() {

        // Fields of type VIEW load their selection view; all other types load their explore view.
        mDataProvider.getViewData(getModel().getTypeName() ==  FormFieldModel.TypeName.VIEW
                        ? getModel().getSelectionViewId()
                        : getModel().getExploreViewId(),
                (viewType) -> {
                    this.mCurrentViewType = viewType;
                    if (isAttached() && mContainer != null) {
                        final Parameters.Builder builder = Parameters.newBuilder();
                        // The nested view gets the field's own styles as additional styles, the
                        // parent's filters and load flag, and a state reduced to ADD, EDIT or VIEW
                        // by map.
                        final Parameters parameters = builder.itemId(mChangedItemId == null ? mParameters.getItemId() : mChangedItemId)
                                .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mParentViewType, getModel()))
                                .setViewState(map(getState()))
                                .setAdditionalStyles(NestedViewFormView.this.<IStyle>getModel().getStyles(IStyle.class)
                                        .collect(ArrayList::new, ArrayList::add))
                                .addFilters(mParameters.getAdditionalFilters())
                                .setShouldLoadData(mParameters.shouldLoadData())
                                .setFormFieldModel(getModel())
                                .build();

                        if(mIsExploreToText) {
                            // With preload the data is expected to come through bind or the data
                            // listener rather than a load request.
                            if (!mIsPreload) {
                                mEventsHandler.loadDataForNestedSimpleView(mCurrentViewType, parameters, getModel(), NestedViewFormView.this);
                            }
                            mInsertedView = true;
                            mContainer.setVisibility(View.VISIBLE);
                        } else if (mCurrentViewType instanceof INestedViewType) {
                            // Preloaded data is handed to the nested view only for structured
                            // tables that already have data; every other case builds the view from
                            // the parameters alone.
                            final Fragment view =
                                    mData != null && mIsPreload && mCurrentViewType instanceof StructuredTableViewType
                                            ? ((INestedViewType) mCurrentViewType)
                                            .provideNestedView(getModel(), ModelsConverter.INSTANCE.transform(mData), parameters)
                                            : ((INestedViewType) mCurrentViewType).provideNestedView(getModel(), parameters);
                            mEventsHandler.attachNestedScreen(view, mContainer.getId());
                            mInsertedView = true;

                            // Show the container once the iconic selection screen is attached
                            if (mCurrentViewType instanceof IconicSelectionViewType) {
                                // Posting defers showing the container until after the fragment
                                // attach has been queued; the null check covers a container
                                // cleared in between.
                                mContainer.post(() -> {
                                    if (mContainer != null)
                                        mContainer.setVisibility(View.VISIBLE);
                                });
                            }
                        }
                    }
                });



    }

    protected IFormEventsHandler getEventsHandler() {
        return mEventsHandler;
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        // Only ADD and EDIT re-evaluate visibility; switching to VIEW leaves the current
        // visibility as it is.
        switch (state) {
            case ADD:
            case EDIT:
                if (mContainer != null)
                    mContainer.setVisibility(isVisibleInState(state) ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Keeps ADD and EDIT and maps every other state to VIEW.
     */
    protected ViewState map(ViewState viewState) {
        if (viewState == ViewState.ADD)
            return ViewState.ADD;
        else if (viewState == ViewState.EDIT)
            return ViewState.EDIT;
        else
            return ViewState.VIEW;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called once loaded data is present, to show or hide the field for the current state.
     */
    public void onDataArrived() {
        mContainer.setVisibility(isVisibleInState(getState()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBeforeRefreshView() {
        this.changeViewModeListener = null;
        this.mInsertedView = false;
    }

    /**
     * Resetting mInsertedView first is what lets onAttach run insertViewOnAttach again.
     */
    @Override
    public void refreshView() {
        onBeforeRefreshView();
        onAttach();
    }

    @Override
    protected void checkVisibility() {
        // visibility is driven by the view state and the loaded data
    }

    protected IChangeViewModeListener changeViewModeListener = null;
    protected ClassificationValueConstants.ModeID changeViewModeListenerModeID = null;

    @Override
    public void setMediaItemMode(ClassificationValueConstants.ModeID aModeID) {
        Timber.d("Nested setMediaItemMode: changeViewModeListener =  " + changeViewModeListener + "aModeID =  " + aModeID);
        if (changeViewModeListener != null) {
            changeViewModeListener.onChangeViewMode(aModeID);
            changeViewModeListenerModeID = null;
        } else {
            changeViewModeListenerModeID = aModeID;
        }

        // ID_EDIT always shows the field, regardless of state.
        if (aModeID == ClassificationValueConstants.ModeID.ID_EDIT) {
            mContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldConsiderState() {
        return true;
    }
}
