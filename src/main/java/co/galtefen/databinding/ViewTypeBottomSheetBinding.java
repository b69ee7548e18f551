/*
 * Exposes the four views of the view_type_bottom_sheet layout as final fields: the outer
 * rootLayout frame, the StyleableCardView rootContainer, the ToolbarHolder and the contentHolder
 * frame. No bindable variables are declared, so the binding gives typed view access and nothing
 * more. Static inflate overloads build the layout through ViewDataBinding.inflateInternal, either
 * with a given parent or detached. The bind overloads wrap a view that is already inflated.
 * Overloads without a component pass DataBindingUtil's default one.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;

public abstract class ViewTypeBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentHolder;
    @NonNull
    public final StyleableCardView rootContainer;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ToolbarHolder toolbarHolder;

    /**
     * Parameters follow the field names alphabetically, so the subclass must place each slot from
     * its binding array into the matching position.
     */
    protected ViewTypeBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentHolder, StyleableCardView rootContainer, FrameLayout rootLayout
        , ToolbarHolder toolbarHolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentHolder = contentHolder;
        this.rootContainer = rootContainer;
        this.rootLayout = rootLayout;
        this.toolbarHolder = toolbarHolder;
    }

    @NonNull
    public static ViewTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new view is added to root or only sized against it.
        return ViewDataBinding.<ViewTypeBottomSheetBinding>inflateInternal(inflater, R.layout.view_type_bottom_sheet, root, attachToRoot, component);
    }
    @NonNull
    public static ViewTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false yields a detached view whose layout params are not derived from
        // any parent.
        return ViewDataBinding.<ViewTypeBottomSheetBinding>inflateInternal(inflater, R.layout.view_type_bottom_sheet, null, false, component);
    }
    public static ViewTypeBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTypeBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base result to this type, so the call fails if a different binding type comes
        // back.
        return (ViewTypeBottomSheetBinding)bind(component, view, R.layout.view_type_bottom_sheet);
    }
}
