/*
 * Binds one menu entry's text view to four inputs. The menu configuration styles the view, the
 * item supplies its name, and the text size and selected flag go through BindingAdapters. Each
 * setter stores its value and sets its own bit in mDirtyFlags, and executeBindings then updates
 * only the view properties whose masks match. Only the configuration is observed, so its own
 * changes also cause a rebind, while the other inputs refresh only when their setters run. A click
 * goes through mCallback44 to the configuration's menu item click listener, passing the current
 * item.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Implements the click callback listener so that mCallback44 can call back into
 * _internalCallbackOnClick.
 */
public class ItemTopMenuBindingImpl extends ItemTopMenuBinding implements co.galtefen.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;


    /**
     * Bits: 0x1 configuration, 0x2 text size, 0x4 item, 0x8 selected, 0x10 full refresh. Every
     * check in executeBindings pairs one input's bit with 0x10.
     */
    private long mDirtyFlags = -1;
    private final android.view.View.OnClickListener mCallback44;

    public ItemTopMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One view is mapped: the text view at bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemTopMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
              , (AbsTextView) bindings[0] );
        this.text.setTag(null);


        setRootTag(root);

        // Id 1 returns as sourceId on click; it is the only click source, so the callback ignores
        // it.
        mCallback44 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Overwrites the bits with 0x10, which every mask in executeBindings contains, so all
     * properties and the click listener are set again.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Four variable ids map to the four setters, and any other id returns false. The value for
        // the selected id must be a non-null Boolean, because the cast unboxes it.
        if (344 == variableId) {
            setTextSize((co.galtefen.alsma.data.model.SynergyDimension) variable);
        }
        else if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.MenuItem) variable);
        }
        else if (297 == variableId) {
            setSelected((boolean) variable);
        }
        else if (222 == variableId) {
            setMenuConfiguration((co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTextSize(@Nullable co.galtefen.alsma.data.model.SynergyDimension TextSize) {
        // There is no updateRegistration here, so the binding reacts only when this setter is
        // called again, not to changes reported by the object itself.
        this.mTextSize = TextSize;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(344);
        super.requestRebind();
    }
    public void setItem(@Nullable co.galtefen.alsma.data.model.MenuItem Item) {
        // Like setTextSize, this stores the item without observing it.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(297);
        super.requestRebind();
    }
    public void setMenuConfiguration(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration MenuConfiguration) {
        // Observes the configuration under local field 0, so onChangeMenuConfiguration runs when
        // it reports changes.
        updateRegistration(0, MenuConfiguration);
        this.mMenuConfiguration = MenuConfiguration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMenuConfiguration((co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1; any other reported id returns false and does not refresh the
     * style.
     */
    private boolean onChangeMenuConfiguration(co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration MenuConfiguration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so changes made during this pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.SynergyDimension textSize = mTextSize;
        co.galtefen.alsma.data.model.MenuItem item = mItem;
        boolean selected = mSelected;
        co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration menuConfiguration = mMenuConfiguration;
        android.graphics.drawable.Drawable menuConfigurationItemBackgroundDrawable = null;
        android.content.res.ColorStateList menuConfigurationMenuStyleTextColorSelector = null;
        java.lang.String itemName = null;
        co.galtefen.alsma.presentation.model.MenuStyle menuConfigurationMenuStyle = null;
        boolean menuConfigurationMenuStyleTextAllCaps = false;

        // Style values are read only on 0x11, that is, when the configuration is set or on a full
        // refresh. With a null configuration or a null menuStyle, the locals keep their defaults
        // of null and false.
        if ((dirtyFlags & 0x11L) != 0) {



                if (menuConfiguration != null) {
                    // read menuConfiguration.itemBackgroundDrawable
                    menuConfigurationItemBackgroundDrawable = menuConfiguration.getItemBackgroundDrawable();
                    // read menuConfiguration.menuStyle
                    menuConfigurationMenuStyle = menuConfiguration.getMenuStyle();
                }


                // menuStyle is only assigned inside the configuration null check, so this test
                // also covers a null configuration.
                if (menuConfigurationMenuStyle != null) {
                    // read menuConfiguration.menuStyle.textColorSelector
                    menuConfigurationMenuStyleTextColorSelector = menuConfigurationMenuStyle.getTextColorSelector();
                    // read menuConfiguration.menuStyle.textAllCaps
                    menuConfigurationMenuStyleTextAllCaps = menuConfigurationMenuStyle.isTextAllCaps();
                }
        }
        // 0x14 means the item changed or a full refresh occurred. After setItem alone, dirtyFlags
        // is 0x4 and 0x4 & 0x14 is non-zero, so the name is re-read. 0x4 & 0x11, 0x4 & 0x12 and
        // 0x4 & 0x18 are all zero, so style, size and selection stay as they are.
        if ((dirtyFlags & 0x14L) != 0) {



                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.text, menuConfigurationItemBackgroundDrawable);
            this.text.setTextColor(menuConfigurationMenuStyleTextColorSelector);
            // All-caps from the style is applied only when getBuildSdkInt() reports 14 or higher;
            // below that it is not applied.
            if(getBuildSdkInt() >= 14) {
                this.text.setAllCaps(menuConfigurationMenuStyleTextAllCaps);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // mCallback44 never changes after construction, so it is attached only on a full
            // refresh.
            this.text.setOnClickListener(mCallback44);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemName);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Text size reaches the view only through BindingAdapters.setTextSize, on bit 0x2 or
            // 0x10.
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextSize(this.text, textSize);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The selected flag reaches the view only through BindingAdapters.setSelected, on bit
            // 0x8 or 0x10.
            co.galtefen.alsma.presentation.other.BindingAdapters.setSelected(this.text, selected);
        }
    }
    // Listener Stub Implementations

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // menuConfiguration
        co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration menuConfiguration = mMenuConfiguration;
        // menuConfiguration != null
        boolean menuConfigurationJavaLangObjectNull = false;
        // item
        co.galtefen.alsma.data.model.MenuItem item = mItem;



        // A click with no configuration set does nothing.
        menuConfigurationJavaLangObjectNull = (menuConfiguration) != (null);
        if (menuConfigurationJavaLangObjectNull) {




            // menuConfiguration.menuItemClickListener != null
            boolean menuConfigurationJavaLangObjectNull1 = false;
            // menuConfiguration.menuItemClickListener
            co.galtefen.alsma.presentation.controllers.IMenuItemClickListener menuConfigurationMenuItemClickListener = null;
            // menuConfiguration.menuItemClickListener != null
            boolean menuConfigurationMenuItemClickListenerJavaLangObjectNull = false;



            // The listener is fetched at click time, so replacing it inside the configuration
            // takes effect on the next click without a rebind.
            menuConfigurationMenuItemClickListener = menuConfiguration.getMenuItemClickListener();

            menuConfigurationMenuItemClickListenerJavaLangObjectNull = (menuConfigurationMenuItemClickListener) != (null);
            menuConfigurationJavaLangObjectNull1 = menuConfigurationMenuItemClickListenerJavaLangObjectNull;
            if (menuConfigurationJavaLangObjectNull1) {


                // item is whatever mItem holds when the click happens; it is null if setItem was
                // never called or was given null.
                menuConfigurationMenuItemClickListener.onMenuItemClick(item);
            }
        }
    }
}
