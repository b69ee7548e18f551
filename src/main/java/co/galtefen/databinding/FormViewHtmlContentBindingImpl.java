/*
 * Maps two variables onto the HTML content form row: name becomes the title text, and viewState
 * chooses between a web view and the editing controls. Each setter stores its value, sets a dirty
 * bit and requests a rebind. executeBindings then reads the bits and applies only the groups whose
 * inputs changed. The constructor locates six views, clears their tags and invalidates everything,
 * so the first pass sets both the visibility and the title.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ViewState;

public class FormViewHtmlContentBindingImpl extends FormViewHtmlContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // image has no expression, so it is found by id and placed at index 5, the last of the six
        // binding slots.
        sViewsWithIds.put(R.id.image, 5);
    }
    /**
     * The root row is kept only so its tag can be cleared; executeBindings never touches it.
     */
    @NonNull
    private final co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout mboundView0;

    /**
     * Bit 0x1 is name, 0x2 is viewState and 0x4 is a full rebind.
     */
    private long mDirtyFlags = -1L;
    public FormViewHtmlContentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FormViewHtmlContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout) bindings[1]
            , (android.webkit.WebView) bindings[4]
        );
        this.editText.setTag(null);
        this.mboundView0 = (co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.titleLayout.setTag(null);
        this.webview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 230 and 380 are the ids this layout uses for name and viewState. Any other id changes
        // nothing and returns false.
        if (230 == variableId) {
            setName((String) variable);
        }
        else if (380 == variableId) {
            setViewState((co.galtefen.alsma.data.model.ViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }
    public void setViewState(@Nullable co.galtefen.alsma.data.model.ViewState ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(380);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no objects are observed and nothing
        // reported by them causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a setter that runs during the pass
        // queue work for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        co.galtefen.alsma.data.model.ViewState viewState = mViewState;
        int editContentVisibility = 0;
        boolean viewStateEqualsViewStateVIEW = false;
        boolean viewStateEqualsViewStateVIEW1 = false;
        int webviewVisibility = 0;

        // 0x6 means viewState changed or a full rebind is due. A null viewState counts as not VIEW
        // instead of being dereferenced.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read viewState.equals(ViewState.VIEW)
                    viewStateEqualsViewStateVIEW = (viewState) != (null) ? (viewState.equals(ViewState.VIEW)) : false;
            if ((dirtyFlags & 0x6L) != 0) {
                if(viewStateEqualsViewStateVIEW) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // Example: with viewState VIEW, webview is VISIBLE while editText and titleLayout
                // are GONE. Any other value, or null, gives the reverse, so only one of the two
                // groups shows at a time.
                webviewVisibility = (viewStateEqualsViewStateVIEW) ? (View.VISIBLE) : (View.GONE);
                    // read !viewStateEqualsViewStateVIEW
                    viewStateEqualsViewStateVIEW1 = !viewStateEqualsViewStateVIEW;
            if ((dirtyFlags & 0x6L) != 0) {
                if(viewStateEqualsViewStateVIEW1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                editContentVisibility = (viewStateEqualsViewStateVIEW1) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.editText.setVisibility(editContentVisibility);
            this.titleLayout.setVisibility(editContentVisibility);
            this.webview.setVisibility(webviewVisibility);
        }
        // 0x5 means name changed or a full rebind is due. A null name is passed to setText as is.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, name);
        }
    }
}
