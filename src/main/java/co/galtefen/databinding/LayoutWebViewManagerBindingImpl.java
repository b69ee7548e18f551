/*
 * Connects a WebView to a configuration that supplies its WebChromeClient and WebViewClient.
 * setConfiguration stores the object, sets dirty bit 0x1 and requests a rebind; invalidateAll sets
 * bit 0x2; executeBindings reacts to either bit by copying both clients onto the WebView. The
 * configuration is not observed, so changing a field inside it after it has been set does not
 * rebind; only a new setConfiguration call does.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutWebViewManagerBindingImpl extends LayoutWebViewManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes and no id-only views, so mapBindings gets no extra tables.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutWebViewManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot: the root WebView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutWebViewManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[0]
            );
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is a bit no setter uses; it falls inside the 0x3 mask, so the client step
                // runs.
                mDirtyFlags = 0x2L;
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
        // 50 is the id sent to notifyPropertyChanged; other ids return false and are left for
        // other bindings.
        if (50 == variableId) {
            setConfiguration((co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager.WebViewLayoutConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfiguration(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager.WebViewLayoutConfiguration Configuration) {
        this.mConfiguration = Configuration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step keeps a concurrent setConfiguration from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager.WebViewLayoutConfiguration configuration = mConfiguration;
        android.webkit.WebViewClient configurationWebViewClient = null;
        android.webkit.WebChromeClient configurationWebChromeClient = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null configuration leaves both clients null, and those nulls are then set on
                // the WebView.
                if (configuration != null) {
                    // read configuration.webChromeClient
                    configurationWebChromeClient = configuration.getWebChromeClient();
                    // read configuration.webViewClient
                    configurationWebViewClient = configuration.getWebViewClient();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The chrome client is set before the web view client.
            this.webView.setWebChromeClient(configurationWebChromeClient);
            this.webView.setWebViewClient(configurationWebViewClient);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
