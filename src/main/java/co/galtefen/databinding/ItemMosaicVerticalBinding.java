/*
 * Binds the item_mosaic_vertical layout to a typed object. It exposes the inflated views as final
 * fields and holds nine bindable inputs that decide what those views show. Callers get an instance
 * through inflate or bind, then push data through the abstract setters. The implementing subclass
 * turns those values into view state. Each getter only returns the last value handed to its
 * setter, never anything read back from the views.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemMosaicVerticalBinding extends ViewDataBinding {
    /**
     * The bindable inputs are protected, so only the subclass writes them, from its setters. A
     * getter can return a value whose effect on the views is still waiting for the next binding
     * pass.
     */
    @Bindable
    protected IClickableClickListener mItemClickListener;
    @Bindable
    protected IActivityClickListener mActionClickListener;
    @Bindable
    protected StructuredListItem mItem;
    /**
     * Boxed so that null can be passed. The subclass hands it unchanged to the formatting of both
     * sublines.
     */
    @Bindable
    protected Integer mSublineDateFlags;
    @Bindable
    protected SublineItem mSubline1;
    @Bindable
    protected SublineItem mSubline2;
    @Bindable
    protected AlsmaActivity mChatActivity;
    @Bindable
    protected View.OnClickListener mMenuClickListener;
    @Bindable
    protected CalendarActivityButtonView.CalendarActivityButtonViewModel mCalendarViewModel;
    /**
     * The subclass finds these views in the inflated layout and passes them up through the
     * constructor. statusIcon is a nested binding for an included layout, not a plain View.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView menu;
    @NonNull
    public final StyleableCardView root;
    @NonNull
    public final FormViewCalendarActivityButtonBinding statusIcon;
    @NonNull
    public final AbsTextView subline1View;
    @NonNull
    public final AbsTextView subline2View;
    @NonNull
    public final AbsTextView title;

    /**
     * _localFieldCount sizes the base class's table of observed inputs. The view arguments are
     * assigned in the order given, so the subclass must pass them in exactly this order.
     */
    protected ItemMosaicVerticalBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            View divider,
            Guideline guideline,
            ImageView image,
            ImageView menu,
            StyleableCardView root,
            FormViewCalendarActivityButtonBinding statusIcon,
            AbsTextView subline1View,
            AbsTextView subline2View,
            AbsTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.guideline = guideline;
        this.image = image;
        this.menu = menu;
        this.root = root;
        this.statusIcon = statusIcon;
        this.subline1View = subline1View;
        this.subline2View = subline2View;
        this.title = title;
    }

    /**
     * Each setter is abstract because the subclass marks the value dirty and schedules a rebind.
     * The paired getter just returns the stored field.
     */
    public abstract void setItemClickListener(@Nullable IClickableClickListener itemClickListener);
    @Nullable
    public IClickableClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public abstract void setActionClickListener(@Nullable IActivityClickListener actionClickListener);
    @Nullable
    public IActivityClickListener getActionClickListener() {
        return mActionClickListener;
    }

    public abstract void setItem(@Nullable StructuredListItem item);
    @Nullable
    public StructuredListItem getItem() {
        return mItem;
    }

    public abstract void setSublineDateFlags(@Nullable Integer sublineDateFlags);
    @Nullable
    public Integer getSublineDateFlags() {
        return mSublineDateFlags;
    }

    public abstract void setSubline1(@Nullable SublineItem subline1);
    @Nullable
    public SublineItem getSubline1() {
        return mSubline1;
    }

    public abstract void setSubline2(@Nullable SublineItem subline2);
    @Nullable
    public SublineItem getSubline2() {
        return mSubline2;
    }

    public abstract void setChatActivity(@Nullable AlsmaActivity chatActivity);
    @Nullable
    public AlsmaActivity getChatActivity() {
        return mChatActivity;
    }

    public abstract void setMenuClickListener(@Nullable View.OnClickListener menuClickListener);
    @Nullable
    public View.OnClickListener getMenuClickListener() {
        return mMenuClickListener;
    }

    public abstract void setCalendarViewModel(@Nullable CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel);
    @Nullable
    public CalendarActivityButtonView.CalendarActivityButtonViewModel getCalendarViewModel() {
        return mCalendarViewModel;
    }

    /**
     * Uses the default binding component. attachToRoot follows LayoutInflater rules: with false,
     * the parent is only used to work out layout params.
     */
    @NonNull
    public static ItemMosaicVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMosaicVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here with the fixed layout resource, so the result always
        // matches item_mosaic_vertical.
        return ViewDataBinding.<ItemMosaicVerticalBinding>inflateInternal(inflater, R.layout.item_mosaic_vertical, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMosaicVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. Layout params declared on the layout's
        // root element are therefore not resolved against any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMosaicVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMosaicVerticalBinding>inflateInternal(inflater, R.layout.item_mosaic_vertical, null, false, component);
    }
    /**
     * Wraps a view that already holds this layout, using the default component.
     */
    public static ItemMosaicVerticalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMosaicVerticalBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_mosaic_vertical. The layout id is
        // passed so that the base class can pick the matching implementation.
        return (ItemMosaicVerticalBinding)bind(component, view, R.layout.item_mosaic_vertical);
    }
}
