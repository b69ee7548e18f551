/*
 * Shows one boolean form field as a switch or a checkbox. The view is built once, by the first
 * getView call. That call inflates the binding and tints the switch track in dark mode. It binds
 * the title, image and toolbar style, and pushes the current value through installData. It then
 * applies the model's styles to the title and value views, and checkShowCheckBox decides between
 * switch and checkbox. checkVisibility shows or hides the children for VIEW, EDIT and any other
 * state, and in instant-edit VIEW mode it wires the checkbox back into the binding. getSubmitData
 * reads the bound state into a BooleanFormDataModel.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.Shape;
import co.galtefen.alsma.data.model.form.style.ad.TextAlign;
import co.galtefen.alsma.data.model.form.style.checkbox.CheckboxShape;
import co.galtefen.alsma.data.model.form.style.checkbox.CheckboxStyle;
import co.galtefen.alsma.data.model.form.style.checkbox.ICheckboxColorStyle;
import co.galtefen.alsma.data.model.form.style.checkbox.ICheckboxStyle;
import co.galtefen.alsma.data.model.form.style.general.HAlignStyle;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.ColorStateListBuilder;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.glide.HideImageRequestListener;
import co.galtefen.databinding.FormViewToggleBinding;

import com.bumptech.glide.Glide;

public class ToggleFormView extends FormView implements FormView.SingleView, FormView.HasSubmitData {

    /**
     * Fixed at construction and handed to the binding in getView.
     */
    private final ToolbarLayoutManager.ToolbarStyle mToolbarStyle;
    /**
     * Set while styles are applied in getView, to a non-label horizontal-alignment style that the
     * value view accepted; checkShowCheckBox uses it to place the checkbox and it stays null when
     * no such style exists.
     */
    private HAlignStyle mCheckBoxHorAlignStyle = null;
    /**
     * Null until the first getView call; installData and setState check for that, while
     * checkVisibility and onInstantEditableSubmit dereference it directly, so they depend on
     * getView having run first.
     */
    protected FormViewToggleBinding mBinding;

    public ToggleFormView(FormEntity aModel, ViewState aState, ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
        super(aModel, aState);
        mToolbarStyle = toolbarStyle;
        // Later data arrivals refresh the shown value; installData ignores calls made before the
        // binding exists, and getView calls it again once inflated.
        aModel.setOnDataSetListener(t -> installData());
    }

    /**
     * Empty: this field does nothing extra when only the title is to be shown.
     */
    @Override
    protected void showTitleOnly() {

    }

    @Override
    public View getView(ViewGroup aContainerView) {
        // All setup runs only on the first call; later calls return the same root without
        // reapplying styles or tints.
        if (mBinding == null) {
            mBinding = FormViewToggleBinding.inflate(LayoutInflater.from(aContainerView.getContext()), aContainerView, false);

            // The checked state takes the toggle-on colour and every other state falls back to the
            // text colour, set as the track tint.
            if (InstanceManager.isDarkModeEnable()){
                mBinding.setDarkModeEnable(true);

                ColorStateList colorStateList = ColorStateListBuilder.newBuilder()
                        .addState(new int[]{android.R.attr.state_checked}, ResourcesUtils.getColorCompat(mBinding.getRoot().getContext(), R.color.toggle_on_dark_mode))
                        .addDefaultState(ResourcesUtils.getColorCompat(mBinding.getRoot().getContext(), R.color.text_dark_mode_color))
                        .build();

                mBinding.switchWidget.getTrackDrawable().setTintList(colorStateList);
            }

            mBinding.setTitle(getModel().getName());

            // Loads the model's image through Glide into the image view, with a
            // HideImageRequestListener built on that same view.
            reloadImage();

            mBinding.setToolbarStyle(mToolbarStyle);
            mBinding.setHasTitle(!getModel().isLabelIsInvisible());
            // Flushes the bound title, toolbar style and title flag onto the views now, so the
            // styles applied below act on views that already hold them.
            mBinding.executePendingBindings();

            // The binding now exists, so the model's current value can be pushed into it.
            installData();

            // Hook for subclasses; empty in this class.
            applyDefaultMarginsAndPadding();

            // Each StyleApplyHelper style goes to one view: label styles to the title when it
            // supports them, otherwise to the value view if supported, so an unsupported label
            // style can still land on the value view.
            getModel().getStyles(IStyle.class)
                    .filter(style -> {
                        return style instanceof StyleApplyHelper;
                    })
                    .map(style -> (StyleApplyHelper) style)
                    .forEach(style -> {
                        boolean styleIsILabelStyle = style instanceof ILabelStyle;
                        if (styleIsILabelStyle && style.isSupported(mBinding.toggleViewTitleInViewMode)) {
                            style.applyStyle(mBinding.toggleViewTitleInViewMode);

                        } else if (style.isSupported(mBinding.toggleViewValueInViewMode)) {
                            style.applyStyle(mBinding.toggleViewValueInViewMode);
                            // Only an alignment style that reached the value view and is not a
                            // label style is kept, for placing the checkbox later.
                            if (style instanceof HAlignStyle && !styleIsILabelStyle) {
                                mCheckBoxHorAlignStyle = (HAlignStyle) style;
                            }
                        }
                    });

            // In VIEW state with a content-flexible style, the title is allowed to grow to its
            // text height.
            if (getState() == ViewState.VIEW && hasContentFlexibleStyle()) {
                ViewGroup.LayoutParams params = mBinding.toggleViewTitleInViewMode.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mBinding.toggleViewTitleInViewMode.setLayoutParams(params);
            }
            // Must run after the style loop, because it reads the alignment style captured there.
            checkShowCheckBox();
        }
        return mBinding != null
                ? mBinding.getRoot()
                : null;
    }

    /**
     * Empty default, so no extra margins or padding are applied unless a subclass overrides it.
     */
    protected void applyDefaultMarginsAndPadding() {
    }

    /**
     * Starts from the switch and the round radio-button selector; a CheckboxStyle with needApply
     * swaps the switch for the checkbox, a RECTANGLE shape swaps in the square selector, and
     * colour styles go straight to the checkbox.
     */
    private void checkShowCheckBox() {
        // single-element holder so the style lambda can replace the drawable
        Drawable[] checkboxDrawable = {mBinding.checkboxWidget.getContext().getResources().getDrawable(R.drawable.selector_radio_button, null)};

        getModel().getStyles(IStyle.class)
                .filter(style -> style instanceof ICheckboxStyle)
                .forEach(style -> {
                    if (style instanceof CheckboxStyle) {
                        if (((CheckboxStyle) style).needApply()) {
                            mBinding.checkboxWidget.setVisibility(View.VISIBLE);
                            mBinding.switchWidget.setVisibility(View.GONE);
                        }
                    } else if (style instanceof CheckboxShape) {
                        if (((CheckboxShape) style).getValue() == Shape.RECTANGLE) {
                            checkboxDrawable[0] = mBinding.checkboxWidget.getContext().getResources().getDrawable(R.drawable.selector_square_check_box, null);
                        }
                    } else if (style instanceof ICheckboxColorStyle) {
                        ((ICheckboxColorStyle) style).applyStyle(mBinding.checkboxWidget);
                    }
                });

        // Alignment only matters when the checkbox is shown and there is no title; RIGHT pins the
        // checkbox between guideline4 and the parent's end, and any other value leaves the
        // constraints as they were.
        if (mCheckBoxHorAlignStyle != null
                && mBinding.checkboxWidget.getVisibility() == View.VISIBLE
                && !hasTitle()
        ) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.checkboxWidget.getLayoutParams();

            if (mCheckBoxHorAlignStyle.getValue() == TextAlign.HorAlign.RIGHT) {
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.startToStart = mBinding.guideline4.getId();
            }
            mBinding.checkboxWidget.setLayoutParams(layoutParams);
        }

        // Applied once after every style has been seen, so the selector chosen by a shape style is
        // the one used.
        mBinding.checkboxWidget.setButtonDrawable(checkboxDrawable[0]);
    }

    private void reloadImage() {
        Glide.with(mBinding.getRoot().getContext())
                .load(ImageData.ofImaginable(getModel()))
                .listener(new HideImageRequestListener<>(mBinding.image))
                .into(mBinding.image);
    }

    /**
     * Mirrors "not in VIEW" into the binding once it exists; before getView only the superclass
     * records the state.
     */
    @Override
    public void setState(ViewState aState) {
        super.setState(aState);
        if (mBinding != null) {
            mBinding.setIsNotAtView(aState != ViewState.VIEW);
        }
    }

    /**
     * Each branch first checks the model's per-state flag and hides the whole root when it is
     * false; the checkbox's visibility, set by checkShowCheckBox, decides whether EDIT and new
     * states show the switch.
     */
    @Override
    protected void checkVisibility() {
        switch (getState()) {
            case VIEW:
                if (getModel().isAtView()) {
                    // Without instant editing the checkbox is hidden in VIEW; with it, each toggle
                    // stores the value in the binding, notifies the parent, and shows the progress
                    // spinner while changes are still pending.
                    if (!isInstantEditable()) {
                        mBinding.checkboxWidget.setVisibility(View.GONE);
                    } else {
                        mBinding.checkboxWidget.setClickable(true);
                        mBinding.checkboxWidget.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            mBinding.setState(isChecked);
                            onInstantEditDataChanged();
                            if (isInstantEditableDataChanges())
                                mBinding.waitSubmitProgress.setVisibility(View.VISIBLE);
                            else
                                mBinding.waitSubmitProgress.setVisibility(View.GONE);
                        });
                    }

                    // An instant-editable field without a title shows only the checkbox, so the
                    // text title and value rows are hidden.
                    if (isInstantEditable() && !hasTitle()) {
                        mBinding.toggleViewTitleInViewMode.setVisibility(View.GONE);
                        mBinding.toggleViewValueInViewMode.setVisibility(View.GONE);
                    } else {
                        mBinding.toggleViewTitleInViewMode.setVisibility(View.VISIBLE);
                        mBinding.toggleViewValueInViewMode.setVisibility(View.VISIBLE);
                    }
                    mBinding.topBorder.setVisibility(View.GONE);
                    mBinding.bottomBorder.setVisibility(View.GONE);
                    mBinding.switchWidget.setVisibility(View.GONE);
                    mBinding.titleInEdit.setVisibility(View.GONE);
                    // Both follow titleInEdit, which was set GONE just above, so the image and
                    // edit title are hidden in VIEW.
                    mBinding.image.setVisibility(mBinding.titleInEdit.getVisibility());
                    mBinding.editTitleText.setVisibility(mBinding.titleInEdit.getVisibility());
                    mBinding.getRoot().setVisibility(View.VISIBLE);
                } else {
                    mBinding.getRoot().setVisibility(View.GONE);
                }
                break;

            case EDIT:
                if (getModel().isAtEdit()) {
                    // The switch is shown only when checkShowCheckBox did not choose the checkbox.
                    if (mBinding.checkboxWidget.getVisibility() != View.VISIBLE) {
                        mBinding.switchWidget.setVisibility(View.VISIBLE);
                    }
                    mBinding.titleInEdit.setVisibility(View.VISIBLE);
                    mBinding.toggleViewTitleInViewMode.setVisibility(View.GONE);
                    mBinding.editTitleText.setVisibility(mBinding.titleInEdit.getVisibility());
                    mBinding.toggleViewValueInViewMode.setVisibility(View.GONE);
                    mBinding.getRoot().setVisibility(View.VISIBLE);
                    reloadImage();
                } else {
                    mBinding.getRoot().setVisibility(View.GONE);
                }
                break;

            // Covers every state other than VIEW and EDIT, gated on the model's isAtNew flag.
            default:
                if (getModel().isAtNew()) {
                    if (mBinding.checkboxWidget.getVisibility() != View.VISIBLE) {
                        mBinding.switchWidget.setVisibility(View.VISIBLE);
                    }
                    mBinding.titleInEdit.setVisibility(View.VISIBLE);
                    mBinding.toggleViewTitleInViewMode.setVisibility(View.GONE);
                    mBinding.toggleViewValueInViewMode.setVisibility(View.GONE);
                    mBinding.editTitleText.setVisibility(mBinding.titleInEdit.getVisibility());
                    mBinding.getRoot().setVisibility(View.VISIBLE);
                    reloadImage();
                } else {
                    mBinding.getRoot().setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Does nothing until both the binding and the data exist; otherwise it shows the stored
     * boolean and then lets the superclass record it as the instant-edit starting point.
     */
    private void installData() {
        if (mBinding != null && getData() != null) {
            mBinding.setState(getData().getValue());
            onInstantEditInitData();
        }
    }

    /**
     * Reuses the held data model, or makes a new one when there is none; before getView the model
     * is returned without reading any value from the UI.
     */
    @Override
    public BooleanFormDataModel getSubmitData() {
        BooleanFormDataModel result = getData();
        if (result == null) {
            result = new BooleanFormDataModel();
        }
        if (mBinding != null) {
            result.setValue(mBinding.getState());
        }
        return result;
    }

    /**
     * Assumes the superclass holds a BooleanFormDataModel; any other type fails here with
     * ClassCastException.
     */
    @Override
    protected BooleanFormDataModel getData() {
        return (BooleanFormDataModel) super.getData();
    }

    /**
     * Hides the spinner that the instant-edit checkbox listener may have shown.
     */
    @Override
    public void onInstantEditableSubmit() {
        super.onInstantEditableSubmit();
        mBinding.waitSubmitProgress.setVisibility(View.GONE);
    }
}
