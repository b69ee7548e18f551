/*
 * Shows a form field that holds a list of text values, such as phones, emails or links, either as
 * read-only rows or as editable rows with add and remove buttons. getView inflates the layout once
 * and builds an ItemsAdapter whose row type is fixed by the state at that moment. The model's
 * data-set listener then calls installItems, which merges incoming rows by id into mSavedData,
 * keeping one entry per id with one label per language, and hands that list to the adapter. Edits
 * change the adapter's list directly; onSaveData and getSubmitData take that list back, and
 * validate checks it against the field's pattern.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem;
import co.galtefen.alsma.data.model.form.data.model.multilangual.LabeledLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.UrlLocaledFormDataModelItem;
import co.galtefen.alsma.data.model.form.data.model.multilangual.ValueLocaledFormDataModelItem;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.IconMarginStyle;
import co.galtefen.alsma.data.model.form.style.IconWithoutTitle;
import co.galtefen.alsma.data.model.form.style.general.LeftLabelStyle;
import co.galtefen.alsma.data.model.form.style.general.NoLabelStyle;
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.utils.ValidationUtils;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.StylesBinder;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.DividerItemDecoration;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.FormViewListItemBinding;
import co.galtefen.databinding.FormViewListItemEditableBinding;
import co.galtefen.databinding.FormViewListTypeBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ListFormView extends FormView
        implements FormView.HasSubmitData, FormView.SingleView, IValidateFormVew, FormView.MultiLanguageView {

    /**
     * Kept separately from the base class state; canBeVisible reads this value given at
     * construction, not a later setState value.
     */
    private final ViewState mState;
    /**
     * Merged rows keyed by id. After onSaveData it is the same list object the adapter edits, not
     * a copy.
     */
    private LabeledLocaleFormDataModel mSavedData = new LabeledLocaleFormDataModel();
    private FormViewListTypeBinding mBinding;
    private ItemsAdapter mAdapter;
    private final ToolbarLayoutManager.ToolbarStyle mToolbarStyle;
    private final IFormEventsHandler mFormEventsHandler;
    /**
     * When the IconWithoutTitle style is present, the title header is hidden even if the field has
     * a title.
     */
    private final boolean mIsIconWithoutTitle;
    /**
     * Source of temporary ids for rows added by the user: the first gets -1, the next 0, then 1,
     * and so on, because the post-increment hands out the current value.
     */
    private int mInternalId = -1;

    public ListFormView(FormEntity model, ViewState state, ToolbarLayoutManager.ToolbarStyle toolbarStyle, IFormEventsHandler aFormEventsHandler) {
        super(model, state);
        mState = state;
        mToolbarStyle = toolbarStyle;
        mFormEventsHandler = aFormEventsHandler;
        mIsIconWithoutTitle = getModel().getStyle(IconWithoutTitle.class).isPresent();

        // Data that arrives before getView has created the binding is not installed here, since
        // installItems reads and writes through mBinding and mAdapter.
        model.setOnDataSetListener(entity -> {
            if (mBinding == null) {
                return;
            }
            installItems();
        });
    }

    /**
     * Picks the model flag that matches the state passed at construction: ADD uses isAtNew, EDIT
     * uses isAtEdit, and every other state uses isAtView.
     */
    private boolean canBeVisible() {
        IFormFieldModel model = getModel();

        switch (mState) {
            case ADD:
                return model.isAtNew();
            case EDIT:
                return model.isAtEdit();
            default:
                return model.isAtView();
        }
    }

    @Override
    public void setState(ViewState viewState) {
        super.setState(viewState);

        // Before getView has run there is no binding to update; getView applies the same mandatory
        // rule itself when it inflates.
        if (mBinding == null)
            return;

        // The mandatory marker is only shown while the field can be changed, so VIEW always hides
        // it.
        if (viewState.equals(ViewState.VIEW)) {
            mBinding.setIsMandatory(false);
        } else {
            mBinding.setIsMandatory(getModel().isMandatory());
        }
    }

    @Override
    protected LabeledFormDataModel getData() {
        return (LabeledFormDataModel) super.getData();
    }

    @Override
    public View getView(ViewGroup root) {
        // Inflates and wires the layout only on the first call; later calls return the same root,
        // so the adapter and listeners are created once.
        if (mBinding == null) {
            LayoutInflater inflater = LayoutInflater.from(root.getContext());

            mBinding = FormViewListTypeBinding.inflate(inflater, root, false);

            IFormFieldModel model = getModel();
            ViewState state = getState();

            mBinding.setToolbarStyle(mToolbarStyle);
            mBinding.setDarkModeEnable(InstanceManager.isDarkModeEnable());

            boolean isNoLabel = model.getStyle(NoLabelStyle.class).isPresent();
            // Without a title, each row shows the type's icon, or the model's image, instead.
            boolean hasNoTitle = !hasTitle();

            // Rows are read-only or editable depending on this state; the adapter keeps it for its
            // whole life.
            mAdapter = new ItemsAdapter(getModel().getTypeName(), state, getKeyboardOptions(), item -> {

                IClickable.ClickReaction clickReaction;
                // For example, an EMAIL value "x" becomes the reaction target "mailto:x", while
                // URL and PHONE values are passed through unchanged. Other types get no reaction,
                // but the handler is still called with the row id.
                switch (getModel().getTypeName()) {
                    case EMAIL:
                        clickReaction = new IClickable.ClickReaction(IClickable.ClickReaction.REACTION_OPEN_EMAIL,
                                "mailto:" + item.getValue());
                        break;
                    case URL:
                        clickReaction = new IClickable.ClickReaction(IClickable.ClickReaction.REACTION_OPEN_URL,
                                item.getValue());
                        break;
                    case PHONE:
                        clickReaction = new IClickable.ClickReaction(IClickable.ClickReaction.REACTION_OPEN_DIAL,
                                item.getValue());
                        break;
                    default:
                        clickReaction = IClickable.ClickReaction.none();
                }
                mFormEventsHandler.showItemScreen(new IClickable.Stub(item.getId(), clickReaction));

            }, hasNoTitle ? getItemIcon(mBinding.getRoot().getContext()) : null,
                    isNoLabel, hasNoTitle ? ImageData.ofImaginable(model) : null,
                    getFormEntity().getModel().getStyle(IconMarginStyle.class).orElse(null)
            );
            // 0 is used as the locale when no current language is set.
            mAdapter.setCurrentLocale(getCurrentLanguageId().orElse(0L));

            mBinding.setAdapter(mAdapter);

            mBinding.setItemDecoration(new DividerItemDecoration(root.getContext()));
            // The add button and the mandatory marker appear only outside VIEW, matching the
            // editable rows the adapter creates then.
            mBinding.setHasAdd(state != ViewState.VIEW);
            mBinding.setIsMandatory(state != ViewState.VIEW && getModel().isMandatory());
            mBinding.setHasTitle(hasTitle() && !mIsIconWithoutTitle);

            mBinding.setAddClickListener(v -> {
                LabeledLocaleFormDataModel items = mAdapter.getItems();
                // prevent empty additions
                if (items != null && !items.isEmpty() && TextUtils.isEmpty(items.get(0).getValue())) {
                    mAdapter.setRequestFirstFocus(true);
                    return;
                }

                ILocaleLabeledFormDataItem addModel;
                // URL fields get the URL item type so their values are kept the same way as rows
                // loaded in installItems.
                if (getModel().getTypeName() == FormFieldModel.TypeName.URL)
                    addModel = new UrlLocaledFormDataModelItem();
                else
                    addModel = new ValueLocaledFormDataModelItem();
                addModel.setTempId(mInternalId++);
                mAdapter.addItem(addModel);
            });

            mBinding.setTitle(model.getName());
            mBinding.setTitleLeftImage(ImageData.ofImaginable(model));
            mBinding.setTitleImagePlaceholder(new DrawablePlaceholder());
            applyStyles();
            mBinding.executePendingBindings();
        }

        return mBinding.getRoot();
    }

    @Override
    protected void showTitleOnly() {
        // Hides only the list; the title stays visible.
        if (mBinding != null) mBinding.valuesList.setVisibility(View.GONE);
    }

    @Override
    public void setCurrentLangsEntity(Optional<LangsEntity> aCurrentLangsEntity) {
        super.setCurrentLangsEntity(aCurrentLangsEntity);
        // Rows pick up the new locale on their next bind, because the adapter only stores it and
        // does not refresh the rows itself.
        if (mAdapter != null) mAdapter.setCurrentLocale(getCurrentLanguageId().orElse(0L));
    }

    private void applyStyles() {
        // Only label styles are bound here, and only to the title view; other styles are handled
        // elsewhere, such as in the getView and constructor checks.
        getModel().getStyles(IStyle.class)
                .forEach(style -> {
                    if (style instanceof ILabelStyle)
                        StylesBinder.INSTANCE.bindLabelStyle(((ILabelStyle) style), mBinding.titleView);
                });
    }

    /**
     * Input type handed to every editable row. The URL case combines TYPE_CLASS_TEXT with the URI
     * variation, like the EMAIL case.
     */
    private int getKeyboardOptions() {
        FormFieldModel.TypeName model = getModel().getTypeName();
        int inputType;
        switch (model) {
            case PHONE:
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case EMAIL:
                inputType = InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
            case URL:
                inputType = InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_URI;
                break;
            default:
                inputType = InputType.TYPE_CLASS_TEXT;
                break;
        }
        return inputType;
    }

    /**
     * Only PHONE and EMAIL have an icon; for other types the rows get no drawable icon.
     */
    private Drawable getItemIcon(Context context) {

        FormFieldModel.TypeName model = getModel().getTypeName();
        Drawable drawable;

        switch (model) {
            case PHONE:
                drawable = ResourcesUtils.getDrawableCompat(context, R.drawable.ic_call_action_ico);
                break;
            case EMAIL:
                drawable = ResourcesUtils.getDrawableCompat(context, R.drawable.ic_email_action_ico);
                break;
            default:
                drawable = null;
        }

        return drawable;
    }

    @Override
    public Optional<CharSequence> validate(boolean checkOnMandatory) {
        // Expects getView to have run, because it reads the adapter and the binding.
        LabeledLocaleFormDataModel items = mAdapter.getItems();
        Context context = mBinding.getRoot().getContext();

        // mandatory check
        if (checkOnMandatory
                && getModel().isMandatory()
                && (items == null || items.isEmpty())) {
            return Optional.of(App.getString(context,
                    SR.mandatory_field_text, getModel().getName()));
        }

        // An empty model passes the mandatory check above only when checkOnMandatory is false or
        // the field is optional, and then the item loop below has nothing to reject.
        if (items != null) {
            return Stream.of(mAdapter.getItems())
                    .filter(item -> {
                        String it = item.getValue();
                        // An empty value always counts as a failure, even when the field has no
                        // pattern, so a blank added row blocks submission.
                        if (TextUtils.isEmpty(it))
                            return true;
                        String trimmed = it.trim();
                        Pattern compiledPattern = ValidationUtils.INSTANCE.getPatternForField(getFormEntity().getModel());
                        // Values are trimmed before matching, so leading or trailing spaces do not
                        // cause a failure; with no pattern, any non-empty value passes.
                        return compiledPattern != null && ValidationUtils.INSTANCE.isNotValid(trimmed, compiledPattern);
                    })
                    .findFirst()
                    .map(item -> {
                        // The message shows the stored value as entered, without the trim used for
                        // matching.
                        String trimmed = item.getValue();
                        IStringResources stringResources = App.getApplication(context).getStringResources();
                        switch (getFormEntity().getModel().getTypeName()) {
                            case EMAIL:
                                return stringResources.getString(
                                        SR.invalid_email, trimmed);
                            case URL:
                                return stringResources.getString(
                                        SR.invalid_url, trimmed);
                            // Every type other than EMAIL and URL, including plain text, gets the
                            // phone message.
                            default:
                                return stringResources.getString(
                                        SR.invalid_phone, trimmed);
                        }
                    });
        }

        return Optional.empty();
    }

    @Override
    public Boolean doSomethingOnErrorValidate() {
        return false;
    }

    /**
     * Called from the data-set listener whenever the model receives data. In VIEW the saved rows
     * are dropped first, so the list shows only the new data; in ADD and EDIT the new data is
     * merged into rows already held.
     */
    void installItems() {
        LabeledFormDataModel data = getData();

        if (getState() == ViewState.VIEW) {
            clear();
        }

        if (data != null) {
            // Several incoming rows can share an id, one per language. For example, rows with id
            // "7" and language ids 1 and 2 become one saved item with two labels.
            Stream.of(data)
                    .forEach(value -> {
                        Optional<ILocaleLabeledFormDataItem> savedLocaledDataOpt = findValueWithId(value.getId(), mSavedData);
                        savedLocaledDataOpt
                                .ifPresent(s -> {
                                    // A row without a language id adds no label to an item that
                                    // already exists.
                                    if (value.getLanguageId() == null) return;
                                    Optional<StringMultilocaleDataContainer> labelOptional = s.getLabels() == null ?
                                            Optional.empty() :
                                            findValueWithId(value.getLanguageId(), s.getLabels());
                                    // The first label seen for a language wins; a later row for
                                    // the same id and language is ignored.
                                    if (labelOptional.isPresent()) return;
                                    if (s.getLabels() == null) s.setLabels(new ArrayList<>());
                                    s.getLabels().add(new StringMultilocaleDataContainer(value.getLanguageId(), value.getLabel()));
                                });

                        // Only rows with an id not yet saved create a new item, holding this row's
                        // value; later rows with the same id keep that value and only add labels.
                        savedLocaledDataOpt
                                .executeIfAbsent(() -> {
                                    ILocaleLabeledFormDataItem item;
                                    if (getModel().getTypeName() == FormFieldModel.TypeName.URL)
                                        item = new UrlLocaledFormDataModelItem();
                                    else
                                    item = new ValueLocaledFormDataModelItem();
                                    item.setValue(value.getValue());
                                    item.setId(value.getId());
                                    List<StringMultilocaleDataContainer> labels = item.getLabels();
                                    if (labels == null)
                                        item.setLabels(labels = new ArrayList<>());
                                    if (value.getLanguageId() != null)
                                        labels.add(new StringMultilocaleDataContainer(value.getLanguageId(), value.getLabel()));
                                    mSavedData.add(item);
                                });
                    });
        }

        boolean hasLeftLabel = getModel().getStyle(LeftLabelStyle.class).isPresent();

        // Read-only display hides the whole field when there are no rows or the model does not
        // allow showing it in this state. When it is hidden the adapter keeps its earlier items.
        if (getState() == ViewState.VIEW) {
            mBinding.setHasLeftLabel(hasLeftLabel);

            if (!mSavedData.isEmpty() && canBeVisible()) {
                mBinding.getRoot().setVisibility(View.VISIBLE);
                mAdapter.setItems(mSavedData);
            } else {
                mBinding.getRoot().setVisibility(View.GONE);
            }

            updateListPosition(hasLeftLabel);
        } else {
            // Editable rows always sit below the title, so a left-label style only affects
            // read-only display.
            mBinding.setHasLeftLabel(false);
            updateListPosition(false);
            mAdapter.setItems(mSavedData);
        }
    }

    private void updateListPosition(boolean hasLeftLabel) {
        if (hasLeftLabel) {
            // With a left label, the list sits to the end of the title and the BELOW rule is
            // removed; otherwise END_OF is removed and BELOW the title view is added. Both rules
            // are set or cleared each time, so switching between the two layouts does not leave
            // the old rule behind.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.valuesList.getLayoutParams();
            params.addRule(RelativeLayout.END_OF, mBinding.title.getId());
            params.removeRule(RelativeLayout.BELOW);
            mBinding.valuesList.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.valuesList.getLayoutParams();
            int viewId = mBinding.titleView.getId();
            params.removeRule(RelativeLayout.END_OF);
            params.addRule(RelativeLayout.BELOW, viewId);
            mBinding.valuesList.setLayoutParams(params);
        }
    }

    /**
     * Finds the label container for one language. Entries with a null language id never match; the
     * comparison unboxes the stored Long.
     */
    private Optional<StringMultilocaleDataContainer> findValueWithId(long langId,
                                                                     List<StringMultilocaleDataContainer> localeLabeledData) {
        return Stream.of(localeLabeledData)
                .filter(labeledLocaleData -> labeledLocaleData.getLangId() != null && labeledLocaleData.getLangId() == langId)
                .findFirst();
    }

    /**
     * Finds the saved item with the given id. Items with no id, such as rows just added by the
     * user, never match.
     */
    private Optional<ILocaleLabeledFormDataItem> findValueWithId(String id, LabeledLocaleFormDataModel localeLabeledData) {
        return Stream.of(localeLabeledData)
                .filter(labeledLocaleData -> labeledLocaleData.getId() != null && labeledLocaleData.getId().equals(id))
                .findFirst();
    }

    @Override
    public LabeledLocaleFormDataModel getSubmitData() {
        // Takes the adapter's current rows first, so the returned model includes unsaved edits,
        // additions and removals.
        onSaveData();
        return mSavedData;
    }

    @Override
    public void onSaveData() {
        mSavedData = mAdapter.getItems();
    }

    @Override
    public void clear() {
        // A new empty model replaces the old one, so a list the adapter handed out earlier is not
        // emptied.
        mSavedData = new LabeledLocaleFormDataModel();
        if (mAdapter != null)
            mAdapter.setItems(mSavedData);
    }

    /**
     * Read-only row. It shows the value, an optional label and an icon, and reports taps to the
     * adapter's click listener.
     */
    public static class ListItemViewHolder extends RecyclerView.ViewHolder
            implements IBindableHolder<ILocaleLabeledFormDataItem> {
        private final FormViewListItemBinding mBinding;

        public ListItemViewHolder(FormViewListItemBinding binding, ItemsAdapter.OnItemClickListener listener,
                                  Drawable aIcon, ImageData aIconUrl, IconMarginStyle aIconMarginStyle) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.setDarkModeEnable(InstanceManager.isDarkModeEnable());

            // An image model takes the place of the drawable icon: it is loaded with Glide into an
            // icon of fixed width placed at the row start, and the text is moved to the end of it
            // with no start margin. Passing 0 to addRule clears the ALIGN_PARENT_END rule.
            if (aIconUrl != null) {
                DrawablePlaceholder imaginableImageViewPlaceholder = new DrawablePlaceholder();
                int iconSize = binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.form_item_title_image_size);
                Glide.with(binding.getRoot().getContext()).load(aIconUrl).dontAnimate().placeholder(imaginableImageViewPlaceholder).into(binding.icon);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.icon.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
                params.width = iconSize;
                params = (RelativeLayout.LayoutParams) binding.text1.getLayoutParams();
                params.addRule(RelativeLayout.END_OF, binding.icon.getId());
                params.setMarginStart(0);
                binding.icon.setPadding(0, 0, 0, 0);
                FormView.applyIconMargin(binding.icon, aIconMarginStyle);
            } else {
                binding.setIcon(aIcon);
            }
            binding.setClickListener(listener);
        }

        @Override
        public void bind(final ILocaleLabeledFormDataItem item) {
            mBinding.setItem(item);
            // The text width is capped once the row has a size: 80% of the row width with no
            // label, 60% with one. For example, a 1000-pixel row gives 800 or 600. The listener
            // removes itself after the first layout change, so each bind sets the cap once.
            mBinding.getRoot().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    mBinding.text1.setMaxWidth((int) ((right - left) * (TextUtils.isEmpty(item.getLabel()) ? 0.8f : 0.6f)));
                }
            });
            mBinding.executePendingBindings();
        }

        @Override
        public void handlePositionBasedActions(int position) {

        }

        @BindingAdapter("labeledText")
        public static void setLabeledText(TextView view, String text) {
            // Empty or null text clears the view; any other text is shown with a bullet and a
            // space in front.
            view.setText(TextUtils.isEmpty(text) ? null : "\u2022 " + text);
        }
    }

    /**
     * Editable row. Its text field uses the keyboard input type of the field, and its remove
     * button calls back to the adapter.
     */
    public static class EditableListItemViewHolder extends RecyclerView.ViewHolder
            implements IBindableHolder<ILocaleLabeledFormDataItem> {
        private final FormViewListItemEditableBinding mBinding;

        public EditableListItemViewHolder(FormViewListItemEditableBinding binding, RemoveClickListener listener,
                                          int keyboardOption) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.setDarkModeEnable(InstanceManager.isDarkModeEnable());
            binding.setRemoveListener(listener);

            binding.text1.setInputType(keyboardOption);
        }

        @Override
        public void bind(final ILocaleLabeledFormDataItem model) {
            mBinding.setItem(model);
            mBinding.executePendingBindings();
        }

        @Override
        public void handlePositionBasedActions(int position) {

        }

        public void startEdit() {
            // The 200 ms delay lets the freshly bound row be laid out before the keyboard is shown
            // and focus is requested. It assumes the row's context is an Activity.
            mBinding.text1.postDelayed(() -> {
                DeviceUtils.showSoftKeyboard((Activity) mBinding.getRoot().getContext());
                mBinding.text1.requestFocus();
            }, 200L);
        }

        public interface RemoveClickListener {
            void onRemoveClick(ILocaleLabeledFormDataItem val);
        }
    }

    /**
     * Holds the list that the user edits and creates read-only or editable rows. In editable mode
     * it acts as its own remove listener.
     */
    public static class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements EditableListItemViewHolder.RemoveClickListener {
        private final OnItemClickListener mClickListener;
        /**
         * Replaced as a whole by setItems; getItems returns this same object, so callers see later
         * edits.
         */
        private LabeledLocaleFormDataModel items = new LabeledLocaleFormDataModel();
        /**
         * One-shot flag. The next editable row bound takes focus and clears the flag, so only one
         * row opens the keyboard.
         */
        private boolean requestFirstFocus;
        private final ViewState mViewState;
        private final int mKeyboardOption;
        private final Drawable mIcon;
        private boolean mIsNoLabel;
        private ImageData mIconUrl = null;
        private co.galtefen.alsma.data.model.form.style.IconMarginStyle mIconMarginStyle = null;
        private long currentLocale;
        private FormFieldModel.TypeName mTypeName;

        public ItemsAdapter(FormFieldModel.TypeName aTypeName, ViewState state, int keyboardOption,
                            OnItemClickListener listener, Drawable icon, boolean aIsNoLabel, ImageData aIconUrl,
                            IconMarginStyle aIconMarginStyle) {
            mTypeName = aTypeName;
            mViewState = state;
            mKeyboardOption = keyboardOption;
            mClickListener = listener;
            mIcon = icon;
            mIconUrl = aIconUrl;
            mIconMarginStyle = aIconMarginStyle;
            mIsNoLabel = aIsNoLabel;
        }


        public void setCurrentLocale(long currentLocale) {
            this.currentLocale = currentLocale;
        }

        public LabeledLocaleFormDataModel getItems() {
            return items;
        }

        /**
         * Drops any pending focus request, so loading data never opens the keyboard.
         */
        public void setItems(LabeledLocaleFormDataModel items) {
            this.items = items;
            requestFirstFocus = false;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ILocaleLabeledFormDataItem formDataItem = items.get(position);
            // Each row is told the current locale, with 0 as the second argument, and whether to
            // hide its label, before it is bound.
            formDataItem.setCurrentLocale(currentLocale, 0L);
            formDataItem.setNoLabel(mIsNoLabel);
            ((IBindableHolder<ILocaleLabeledFormDataItem>) holder).bind(formDataItem);
            if (requestFirstFocus && holder instanceof EditableListItemViewHolder) {
                requestFirstFocus = false;
                ((EditableListItemViewHolder) holder).startEdit();
            }
        }

        /**
         * Rebinds all rows so that the first editable row bound takes focus; setting false just
         * cancels the request without a refresh.
         */
        public void setRequestFirstFocus(boolean requestFirstFocus) {
            this.requestFirstFocus = requestFirstFocus;
            if (requestFirstFocus)
                notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row type depends only on the state given at construction.
            return mViewState == ViewState.VIEW ?
                    new ListItemViewHolder(FormViewListItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                            parent, false), mClickListener, mIcon, mIconUrl, mIconMarginStyle)
                    : new EditableListItemViewHolder(FormViewListItemEditableBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false), this, mKeyboardOption);
        }

        public void addItem(ILocaleLabeledFormDataItem addModel) {
            if (items == null) {
                items = new LabeledLocaleFormDataModel();
            }
            // New rows go first, so the add button's empty check and the focus request both act on
            // index 0.
            items.add(0, addModel);
            requestFirstFocus = true;
            notifyItemInserted(0);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }


        @Override
        public void onRemoveClick(ILocaleLabeledFormDataItem item) {
            // Finds the row with indexOf, so only the first equal item is removed; an item no
            // longer in the list is ignored.
            int pos = items.indexOf(item);
            if (pos >= 0) {
                items.remove(pos);
                notifyItemRemoved(pos);
            }
        }

        public interface OnItemClickListener {
            void onItemClick(ILocaleLabeledFormDataItem item);
        }
    }
}
