/*
 * Observable style values for a carousel container. Each setter stores its value and notifies the
 * generated BR id of the matching @Bindable getter, so layouts bound to this object refresh when
 * it changes. The defaults apply until a setter is called.
 */
package co.galtefen.alsma.presentation.adapter.holder.carousel;

import android.graphics.Color;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import co.galtefen.BR;

public class CarouselContainerStyle extends BaseObservable {
    private static final int DEFAULT_LINE_COLOR = Color.parseColor("#f0f0f0");
    private static final int DEFAULT_BACKGROUND_COLOR = Color.WHITE;
    private int lineColor = DEFAULT_LINE_COLOR;
    private int containerBgColor = DEFAULT_BACKGROUND_COLOR;
    private boolean isNoBarStyle = false;

    @Bindable
    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        notifyPropertyChanged(BR.lineColor);
    }

    @Bindable
    public int getContainerBgColor() {
        return containerBgColor;
    }

    public void setContainerBgColor(int containerBgColor) {
        this.containerBgColor = containerBgColor;
        notifyPropertyChanged(BR.containerBgColor);
    }

    @Bindable
    public boolean isNoBarStyle() {
        return isNoBarStyle;
    }

    public void setNoBarStyle(boolean noBarStyle) {
        isNoBarStyle = noBarStyle;
        // The BR id noBarStyle is generated from the getter isNoBarStyle with its "is" prefix
        // dropped.
        notifyPropertyChanged(BR.noBarStyle);
    }
}
