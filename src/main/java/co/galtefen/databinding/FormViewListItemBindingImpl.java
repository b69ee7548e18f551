/*
 * Fills a list row from an ILocaleLabeledFormDataItem and passes taps on the row to a click
 * listener. The item is registered as an observed object, so both replacing it and property
 * changes it reports set dirty bits. The icon, the dark-mode flag and the listener are plain
 * fields with their own bits. executeBindings takes a snapshot of the bits and reruns only the
 * reads and setters whose mask overlaps them. Clicks come back through a callback object into
 * _internalCallbackOnClick, which reads the listener only when the tap happens.
 */
package co.galtefen.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem;
import co.galtefen.alsma.presentation.fragment.universal.form.ListFormView;
import co.galtefen.generated.callback.OnClickListener;

public class FormViewListItemBindingImpl extends FormViewListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all four binding slots come from tagged views.
        sViewsWithIds = null;
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;
    /**
     * Created once in the constructor, with this as its listener and source id 1, and attached to
     * the root row on every full rebind.
     */
    private final android.view.View.OnClickListener mCallback1;

    /**
     * The bits are: 0x1 item replaced or changed as a whole, 0x2 icon, 0x4 darkModeEnable, 0x8
     * clickListener, 0x10, 0x20 and 0x40 single item properties, and 0x80 full rebind.
     */
    private long mDirtyFlags = -1L;
    public FormViewListItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FormViewListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observed slot that setItem uses. The binding slots are 0 for
        // the root row, 1 for text1, 2 for the label view and 3 for icon.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.view.AbsImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
        );
        this.icon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.text1.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so the first binding pass has a callback to attach.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x80 attaches the root click listener, so it is set on construction and on
                // later full invalidations, but not on item changes.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 190, 142, 64 and 46 are the ids for item, icon, darkModeEnable and clickListener;
        // unknown ids return false. The value for 64 must be a non-null Boolean for the cast to
        // unbox.
        if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem) variable);
        }
        else if (142 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (46 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.ItemsAdapter.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem Item) {
        // Stops observing the previous item and observes the new one in slot 0, so later
        // notifications from it reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.ItemsAdapter.OnItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // No mask in executeBindings includes 0x8, so a new listener changes no view; it
            // matters only when a click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem Item, int fieldId) {
        // fieldId 0 sets the same bit as replacing the item. The other ids each touch one part of
        // the row, as the masks in executeBindings show: 372 sets 0x10 for the value text, 238
        // sets 0x20 for label visibility, and 197 sets 0x40 for the label text. Unknown ids return
        // false and are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 372) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 238) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 197) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets changes made during this pass be kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem item = mItem;
        android.graphics.drawable.Drawable icon = mIcon;
        boolean darkModeEnable = mDarkModeEnable;
        co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.ItemsAdapter.OnItemClickListener clickListener = mClickListener;
        java.lang.String itemLabel = null;
        java.lang.String itemValue = null;
        boolean itemNoLabel = false;
        int itemNoLabelViewGONEViewVISIBLE = 0;
        int viewContextGetResourcesGetColorRCDrawableLabelDarkModeColorViewContextGetResourcesGetColorRCDrawableLabelLightMode = 0;

        // 0xf1 groups every bit that needs a read from item: the item itself, its three properties
        // and a full rebind. A null item leaves label and value null and noLabel false.
        if ((dirtyFlags & 0xf1L) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (item != null) {
                        // read item.label
                        itemLabel = item.getLabel();
                    }
            }
            // 0x91 rereads only the value, so a change reported for 372 does not touch the label
            // or its visibility.
            if ((dirtyFlags & 0x91L) != 0) {



                    if (item != null) {
                        // read item.value
                        itemValue = item.getValue();
                    }
            }
            // Example: noLabel true hides the label view with GONE; false, or a null item, shows
            // it.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (item != null) {
                        // read item.noLabel
                        itemNoLabel = item.isNoLabel();
                    }
                if ((dirtyFlags & 0xa1L) != 0) {
                    if(itemNoLabel) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read item.noLabel ? View.GONE : View.VISIBLE
                itemNoLabelViewGONEViewVISIBLE = ((itemNoLabel) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Runs on a darkModeEnable change or a full rebind. true picks label_dark_mode_color for
        // text1 and false picks label_light_mode_color, both resolved against text1's resources.
        if ((dirtyFlags & 0x84L) != 0) {

                    if(darkModeEnable) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
        viewContextGetResourcesGetColorRCDrawableLabelDarkModeColorViewContextGetResourcesGetColorRCDrawableLabelLightMode = getColorFromResource(text1, (darkModeEnable) ? (R.color.label_dark_mode_color) : (R.color.label_light_mode_color));
        }
        // A null icon is passed on as is.
        if ((dirtyFlags & 0x82L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, icon);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.mboundView2.setVisibility(itemNoLabelViewGONEViewVISIBLE);
        }
        // The label goes through ListFormView.ListItemViewHolder.setLabeledText and is set even
        // while the label view is hidden.
        if ((dirtyFlags & 0xc1L) != 0) {

            ListFormView.ListItemViewHolder.setLabeledText(this.mboundView2, itemLabel);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text1, itemValue);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.text1, viewContextGetResourcesGetColorRCDrawableLabelDarkModeColorViewContextGetResourcesGetColorRCDrawableLabelLightMode);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId and the clicked view are not read, since this row has a single callback. A null
        // listener drops the click, and a null item is passed on unchanged.
        ListFormView.ItemsAdapter.OnItemClickListener clickListener = mClickListener;
        ILocaleLabeledFormDataItem item = mItem;
        if (clickListener != null) {
            clickListener.onItemClick(item);
        }
    }
}
