/*
 * Declares the base binding for a totals bar with grand total and order count labels, their title
 * labels and a separator view. It holds three bindable inputs: a background color and the two
 * display strings. Subclasses implement the setters, and the getters return the stored fields. The
 * static inflate and bind overloads create or attach the binding for R.layout.grand_total_bar, and
 * the overloads without a component fall back to DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class GrandTotalBarBinding extends ViewDataBinding {
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView grandTotal;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView grandTotalTitle;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView orderCount;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView orderCountTitle;
    @NonNull
    public final View separator;
    /**
     * Stored as an int and read back unchanged by getBgColor. The subclass applies it.
     */
    @Bindable
    protected int mBgColor;
    /**
     * Text for the order count line, set by the subclass and returned as stored, so it may be
     * null.
     */
    @Bindable
    protected String mOrderCountLine;
    @Bindable
    protected String mGrandTotalLine;

    /**
     * The subclass passes views it has already cast, and each is stored once in a final field.
     */
    protected GrandTotalBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , co.galtefen.alsma.presentation.view.text.AbsTextView grandTotal
        , co.galtefen.alsma.presentation.view.text.AbsTextView grandTotalTitle
        , co.galtefen.alsma.presentation.view.text.AbsTextView orderCount
        , co.galtefen.alsma.presentation.view.text.AbsTextView orderCountTitle
        , View separator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.grandTotal = grandTotal;
        this.grandTotalTitle = grandTotalTitle;
        this.orderCount = orderCount;
        this.orderCountTitle = orderCountTitle;
        this.separator = separator;
    }
    /**
     * Like the other abstract setters, it records the value for the subclass to apply on the next
     * binding pass.
     */
    public abstract void setBgColor(int BgColor);

    public int getBgColor() {
        return mBgColor;
    }
    public abstract void setOrderCountLine(String OrderCountLine);

    public String getOrderCountLine() {
        return mOrderCountLine;
    }
    public abstract void setGrandTotalLine(String GrandTotalLine);

    public String getGrandTotalLine() {
        return mGrandTotalLine;
    }

    @NonNull
    public static GrandTotalBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GrandTotalBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates grand_total_bar into root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<GrandTotalBarBinding>inflateInternal(inflater, co.galtefen.R.layout.grand_total_bar, root, attachToRoot, component);
    }
    @NonNull
    public static GrandTotalBarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GrandTotalBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent. The caller must attach the returned root view.
        return ViewDataBinding.<GrandTotalBarBinding>inflateInternal(inflater, co.galtefen.R.layout.grand_total_bar, null, false, component);
    }
    @NonNull
    public static GrandTotalBarBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GrandTotalBarBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an existing view inflated from grand_total_bar. The cast assumes that layout.
        return (GrandTotalBarBinding)bind(component, view, co.galtefen.R.layout.grand_total_bar);
    }
}
