/*
 * Binds an order-item row to a ProductSubViewModel, an image request and a dark-mode flag, pushing
 * visibility, text, colour and drawable values into the row's views. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the
 * bits under the lock and recomputes only the groups of views whose input bit, or the 0x10
 * invalidate-all bit, is set. Further bits set during that pass record which side of each
 * condition was taken, and later steps test them to decide whether a survey id or a survey session
 * id must be read. The included payment-scheme binding is registered as a contained binding,
 * receives the dark-mode flag and the lifecycle owner, and is executed at the end of every pass.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrderItem;
import co.galtefen.alsma.presentation.adapter.marketplace.viewModels.OrderItemViewModel;

import com.bumptech.glide.DrawableRequestBuilder;

import java.util.List;

public class ItemComponentBindingImpl extends ItemComponentBinding  {

    /**
     * Slot 0, the root, includes the payment-scheme layout, whose binding lands in slot 10 of the
     * 11-slot array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"item_component_payment_scheme"},
            new int[] {10},
            new int[] { co.galtefen.R.layout.item_component_payment_scheme});
        // Null because no bound view is looked up by id; the slot indices used in the constructor
        // come from mapBindings alone.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices must match the layout's slot order: 1 image, 2 name, 3 more, 4
        // classifications, 5 qty title, 6 quantity selector, 7 timer, 8 customize, 9 survey
        // button, 10 payment scheme. The 1 before them reserves one observed local field, used by
        // paymentScheme.
        super(bindingComponent, root, 1
            , (com.nex3z.flowlayout.FlowLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (co.galtefen.databinding.ItemComponentPaymentSchemeBinding) bindings[10]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[6]
            , (co.galtefen.alsma.presentation.view.ReserveTimerItemView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[9]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.classificationsContainer.setTag(null);
        this.componentImage.setTag(null);
        this.componentName.setTag(null);
        this.customizeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.more.setTag(null);
        // Registers the included binding as local field 0, so its changes reach onFieldChange and
        // its pending work is tied to this binding.
        setContainedBinding(this.paymentScheme);
        this.qtyTitle.setTag(null);
        this.quantitySelector.setTag(null);
        this.reservedTimerView.setTag(null);
        this.viewSurveyButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with just 0x10, so the first pass binds every
        // group, including the static labels, with dark mode false.
        invalidateAll();
    }

    /**
     * mDirtyFlags bits are 0x1 for the included binding changed, 0x2 for dark mode, 0x4 for glide,
     * 0x8 for the view model and 0x10 for invalidate all. All reads and writes after construction
     * happen inside synchronized blocks.
     */
    @Override
    public void invalidateAll() {
        // 0x10 is part of every group mask in executeBindings, so it forces a full rebind. The
        // child is invalidated as well because it rebinds its own background separately.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        paymentScheme.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any own bit is set or the included binding still has work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (paymentScheme.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 64, 102 and 379 route to the three setters, and any other id returns false with
        // nothing changed. A null value for id 64 throws a NullPointerException when unboxed to
        // boolean.
        boolean variableSet = true;
        if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (102 == variableId) {
            setGlide((com.bumptech.glide.DrawableRequestBuilder) variable);
        }
        else if (379 == variableId) {
            setViewModel((co.galtefen.alsma.presentation.adapter.marketplace.viewModels.OrderItemViewModel.ProductSubViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 selects the dark-mode group, mask 0x12, in executeBindings.
     */
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 0x4, mask 0x14, only reloads componentImage through withGlide.
     */
    public void setGlide(@Nullable com.bumptech.glide.DrawableRequestBuilder Glide) {
        this.mGlide = Glide;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    /**
     * Bit 0x8, mask 0x18, recomputes every value driven by the view model, including the
     * survey-dependent customize button.
     */
    public void setViewModel(@Nullable co.galtefen.alsma.presentation.adapter.marketplace.viewModels.OrderItemViewModel.ProductSubViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Keeps the included binding's lifecycle owner in step with this one.
        super.setLifecycleOwner(lifecycleOwner);
        paymentScheme.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePaymentScheme((co.galtefen.databinding.ItemComponentPaymentSchemeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentScheme(co.galtefen.databinding.ItemComponentPaymentSchemeBinding PaymentScheme, int fieldId) {
        // field 0 stands for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    // No group mask in executeBindings contains 0x1, so the pass it triggers only
                    // does work in executeBindingsOn(paymentScheme).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: a setter that runs during the pass sets its bit again
        // and causes another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the view model is null: more is INVISIBLE,
        // the quantity controls and the survey button are GONE, and because not being in the cart
        // is assumed, the customize button stays GONE.
        boolean viewModelShowOptionsSelector = false;
        boolean viewModelCart = false;
        boolean viewModelEnableQtySelector = false;
        String viewModelReservedUntil = null;
        String viewModelMeasurementLine = null;
        List<Classification> viewModelClassifications = null;
        String viewModelName = null;
        SynergyOrderItem viewModelOrderItem = null;
        String viewModelOrderItemSurveySessionId = null;
        String viewModelOrderItemSurveyId = null;
        boolean notCart = false;
        boolean surveySessionIdIsNull = false;
        boolean surveyIdIsNull = false;
        boolean surveyIdMissing = false;
        boolean surveySessionIdMissing = false;
        boolean hideCustomizeButton = true;
        int moreVisibility = 0;
        int qtySelectorVisibility = 0;
        int viewSurveyButtonVisibility = 0;
        int customizeButtonVisibility = 0;
        int mboundView0TintColor = 0;
        int componentNameTextColor = 0;
        int quantitySelectorTextColor = 0;
        Drawable quantitySelectorDrawableEnd = null;
        // Inputs are read once into locals so every group in this pass works from the same values.
        boolean androidxDatabindingViewDataBindingSafeUnboxDarkModeEnable = mDarkModeEnable;
        DrawableRequestBuilder glide = mGlide;
        OrderItemViewModel.ProductSubViewModel viewModel = mViewModel;

        // Colours and the arrow drawable are only resolved here. They are applied in the 0x12
        // block near the end, together with forwarding the flag to paymentScheme.
        if ((dirtyFlags & 0x12L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxDarkModeEnable) {
                    dirtyFlags |= 0x100L | 0x400L | 0x100000L | 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x80L | 0x200L | 0x80000L | 0x800000L;
            }
            mboundView0TintColor = getColorFromResource(mboundView0, androidxDatabindingViewDataBindingSafeUnboxDarkModeEnable ? R.color.form_fields_color_dark : R.color.white);
            componentNameTextColor = getColorFromResource(componentName, androidxDatabindingViewDataBindingSafeUnboxDarkModeEnable ? R.color.text_dark_mode_color : R.color.text_light_mode_color);
            quantitySelectorDrawableEnd = AppCompatResources.getDrawable(quantitySelector.getContext(), androidxDatabindingViewDataBindingSafeUnboxDarkModeEnable ? R.drawable.ic_qty_selector_arrows_dark : R.drawable.ic_qty_selector_arrows);
            quantitySelectorTextColor = androidxDatabindingViewDataBindingSafeUnboxDarkModeEnable ? getColorFromResource(quantitySelector, R.color.label_dark_mode_color) : getColorFromResource(quantitySelector, R.color.label_light_mode_color);
        }

        if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    viewModelShowOptionsSelector = viewModel.getShowOptionsSelector();
                    viewModelReservedUntil = viewModel.getReservedUntil();
                    viewModelOrderItem = viewModel.getOrderItem();
                    viewModelCart = viewModel.isCart();
                    viewModelMeasurementLine = viewModel.getMeasurementLine();
                    viewModelEnableQtySelector = viewModel.getEnableQtySelector();
                    viewModelClassifications = viewModel.getClassifications();
                    viewModelName = viewModel.getName();
                }
            if((dirtyFlags & 0x18L) != 0) {
                if(viewModelShowOptionsSelector) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(viewModelEnableQtySelector) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
                // INVISIBLE keeps the space of more, while the quantity title and selector use
                // GONE and collapse.
                moreVisibility = viewModelShowOptionsSelector ? View.VISIBLE : View.INVISIBLE;
                notCart = !viewModelCart;
                qtySelectorVisibility = viewModelEnableQtySelector ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0x18L) != 0) {
                // Bit 0x2000000, meaning in the cart, gates the survey-id lookup below; bit
                // 0x4000000 marks the case outside the cart.
                if(notCart) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
                if (viewModelOrderItem != null) {
                    viewModelOrderItemSurveySessionId = viewModelOrderItem.getSurveySessionId();
                }
                // This first read decides the view-survey button: it shows whenever a session id
                // is non-null, even "0", whatever the cart state.
                surveySessionIdIsNull = viewModelOrderItemSurveySessionId == null;
            if((dirtyFlags & 0x10000L) != 0) {
                if(surveySessionIdIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(surveySessionIdIsNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                viewSurveyButtonVisibility = surveySessionIdIsNull ? View.GONE : View.VISIBLE;
        }

        // in the cart: look at the survey id
        if ((dirtyFlags & 0x2000000L) != 0) {
                if (viewModel != null) {
                    viewModelOrderItem = viewModel.getOrderItem();
                }
                if (viewModelOrderItem != null) {
                    viewModelOrderItemSurveyId = viewModelOrderItem.getSurveyId();
                }
                // A null survey id sets 0x40000 and a non-null one sets 0x20000; only the non-null
                // case needs the "0" comparison.
                surveyIdIsNull = viewModelOrderItemSurveyId == null;
            if((dirtyFlags & 0x2000000L) != 0) {
                if(surveyIdIsNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        if((dirtyFlags & 0x20000L) != 0) {
            // A survey id counts as missing when it is null or the string "0". For example, "0"
            // gives true and "12" gives false.
            surveyIdMissing = "0".equals(viewModelOrderItemSurveyId);
        }
        // Outside the cart surveyIdMissing is forced false. Inside the cart a missing id sets
        // 0x10000, which is what makes the session-id block below run.
        if((dirtyFlags & 0x2000000L) != 0) {
            if(surveyIdIsNull) {
                    surveyIdMissing = true;
            }
            if((dirtyFlags & 0x2000000L) != 0) {
                if(surveyIdMissing) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        else {
            surveyIdMissing = false;
        }

        // no survey id: look at the survey session id
        if((dirtyFlags & 0x10000L) != 0) {
                if (viewModel != null) {
                    viewModelOrderItem = viewModel.getOrderItem();
                }
                if (viewModelOrderItem != null) {
                    viewModelOrderItemSurveySessionId = viewModelOrderItem.getSurveySessionId();
                }
                // Same rule as for the survey id: a session id that is null or "0" counts as
                // missing.
                surveySessionIdIsNull = viewModelOrderItemSurveySessionId == null;
            if((dirtyFlags & 0x10000L) != 0) {
                if(surveySessionIdIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(surveySessionIdIsNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        if((dirtyFlags & 0x20L) != 0) {
            surveySessionIdMissing = "0".equals(viewModelOrderItemSurveySessionId);
        }
        if((dirtyFlags & 0x10000L) != 0) {
            if(surveySessionIdIsNull) {
                    surveySessionIdMissing = true;
            }
        }
        else {
            surveySessionIdMissing = false;
        }
        // Session-id absence only counts when the row is in the cart and the survey id is also
        // missing, so surveySessionIdMissing ends up true only when all three conditions hold.
        if((dirtyFlags & 0x2000000L) == 0 || !surveyIdMissing) {
            surveySessionIdMissing = false;
        }

        // customizeButton is hidden outside the cart, or when both survey id and survey session id are missing
        if((dirtyFlags & 0x18L) != 0) {
            // hideCustomizeButton starts true, so outside the cart the button is GONE. In the cart
            // with survey id "0" and session id null, both are missing and the button is GONE.
            // With survey id "0" and session id "s1" it is VISIBLE, and with survey id "12" it is
            // VISIBLE without the session id being read.
            if(!notCart) {
                    hideCustomizeButton = surveySessionIdMissing;
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(hideCustomizeButton) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            customizeButtonVisibility = hideCustomizeButton ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // Null classifications and a null name are passed straight to the binders when there
            // is no view model.
            co.galtefen.alsma.presentation.other.DataToViewBinder.bindOrderItemClassificationsToContainer(this.classificationsContainer, viewModelClassifications);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.componentName, viewModelName);
            this.customizeButton.setVisibility(customizeButtonVisibility);
            this.more.setVisibility(moreVisibility);
            this.qtyTitle.setVisibility(qtySelectorVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantitySelector, viewModelMeasurementLine);
            this.quantitySelector.setVisibility(qtySelectorVisibility);
            co.galtefen.alsma.presentation.other.DataToViewBinder.bindReserveTimer(this.reservedTimerView, viewModelReservedUntil);
            this.viewSurveyButton.setVisibility(viewSurveyButtonVisibility);
        }
        // Only the glide bit or a full invalidate reloads the image, so view-model changes alone
        // leave componentImage untouched.
        if ((dirtyFlags & 0x14L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.withGlide(this.componentImage, glide);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.componentName, componentNameTextColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView0, mboundView0TintColor);
            // The flag is pushed into the included binding before executeBindingsOn below, so its
            // background updates in this same pass.
            this.paymentScheme.setDarkModeEnable(androidxDatabindingViewDataBindingSafeUnboxDarkModeEnable);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.quantitySelector, quantitySelectorTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.quantitySelector, quantitySelectorDrawableEnd);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The SR labels are set only on a full invalidate, which the constructor triggers
            // once.
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.customizeButton, co.galtefen.alsma.presentation.resources.SR.add_survey);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.qtyTitle, co.galtefen.alsma.presentation.resources.SR.quantity_short);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.viewSurveyButton, co.galtefen.alsma.presentation.resources.SR.view_survey);
        }
        // Runs the included binding's pending work after this binding's own; it does nothing when
        // the child's flags are clear.
        executeBindingsOn(paymentScheme);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
