/*
 * Pushes a ListConfiguration and an adapter onto the list view. Setters record a dirty bit and
 * request a rebind. executeBindings takes and clears the bits, reads every configuration property
 * at once and applies them together, sets the adapter separately, and turns on nested scrolling
 * only during a full refresh. The previous decoration list is kept between passes, so the
 * decoration adapter receives both the old list and the new one.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.view.paged_recycler_view.PageSupportingRecyclerView;
import co.galtefen.alsma.utils.binding.RecyclerViewBindingAdapter;

import java.util.List;

public class UisViewListBindingImpl extends UisViewListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> mOldListConfigurationItemDecorations;
  private long mDirtyFlags = -1L;

  public UisViewListBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills one slot; with no id map, the list itself is the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private UisViewListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (PageSupportingRecyclerView) bindings[0]
        );
    this.list.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit. executeBindings tests it through the masks 0xa, 0xc and
        // 0x8, so it reapplies the configuration, the adapter and nested scrolling.
        mDirtyFlags = 0x8L;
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
    if (212 == variableId) {
      setListAdapter((RecyclerView.Adapter) variable);
    }
    else if (214 == variableId) {
      setListConfiguration((ListConfiguration) variable);
    }
    else if (183 == variableId) {
      // Unboxes the value, so passing null for this id throws NullPointerException.
      setIsQrVisible((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIsQrVisible(boolean IsQrVisible) {
    this.mIsQrVisible = IsQrVisible;
  }
  public void setListConfiguration(@Nullable ListConfiguration ListConfiguration) {
    this.mListConfiguration = ListConfiguration;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(214);
    super.requestRebind();
  }
  public void setListAdapter(@Nullable RecyclerView.Adapter ListAdapter) {
    this.mListAdapter = ListAdapter;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(212);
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    co.galtefen.alsma.presentation.fragment.list.ListConfiguration listConfiguration = mListConfiguration;
    androidx.recyclerview.widget.RecyclerView.Adapter listAdapter = mListAdapter;
    boolean listConfigurationClipToPadding = false;
    java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> listConfigurationGetItemDecorations = null;
    androidx.recyclerview.widget.RecyclerView.LayoutManager listConfigurationLayoutManager = null;
    boolean listConfigurationIsNested = false;
    boolean listConfigurationIsScrollable = false;
    android.graphics.Rect listConfigurationPadding = null;

    // 0xa means the configuration changed or a full refresh is due; an adapter change alone (0x4)
    // skips every configuration read.
    if ((dirtyFlags & 0xaL) != 0) {



        // With a null configuration the locals keep their defaults: clip false, decorations,
        // layout manager and padding null, scrollable false.
        if (listConfiguration != null) {
          // read listConfiguration.clipToPadding
          listConfigurationClipToPadding = listConfiguration.isClipToPadding();
          // read listConfiguration.itemDecorations
          listConfigurationGetItemDecorations = listConfiguration.getItemDecorations();
          // read listConfiguration.layoutManager
          listConfigurationLayoutManager = listConfiguration.getLayoutManager();
          // read listConfiguration.nested
          listConfigurationIsNested = listConfiguration.isNested();
          // read listConfiguration.scrollable
          listConfigurationIsScrollable = listConfiguration.isScrollable();
          // read listConfiguration.padding
          listConfigurationPadding = listConfiguration.getPadding();
        }
        // read !listConfiguration.nested
        listConfigurationIsNested = !listConfigurationIsNested;
    }
    if ((dirtyFlags & 0xaL) != 0) {

      this.list.setClipToPadding(listConfigurationClipToPadding);
      // hasFixedSize receives the negated nested flag. Nested true gives false, and a null
      // configuration leaves nested false, which gives true.
      this.list.setHasFixedSize(listConfigurationIsNested);
      // Receives the previous pass's decorations as old and the current ones as new; on the first
      // pass the old list is null.
      RecyclerViewBindingAdapter.setItemDecorations(this.list, mOldListConfigurationItemDecorations, listConfigurationGetItemDecorations);
      this.list.setLayoutManager(listConfigurationLayoutManager);
      co.galtefen.alsma.presentation.other.BindingAdapters.setScrollableList(this.list, listConfigurationIsScrollable);
      co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.setPadding(this.list, listConfigurationPadding);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // Runs when the adapter bit 0x4 or the full-refresh bit is set, so invalidateAll also
      // reattaches the adapter.
      this.list.setAdapter(listAdapter);
    }
    // Only during a full refresh, and only when getBuildSdkInt reports 21 or higher.
    if ((dirtyFlags & 0x8L) != 0 && getBuildSdkInt() >= 21) {

      this.list.setNestedScrollingEnabled(true);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // Saved last, after setItemDecorations has already received the old value.
        mOldListConfigurationItemDecorations = listConfigurationGetItemDecorations;
    }
  }
  /* flag mapping
      flag 1 (0x2L): listConfiguration
      flag 2 (0x4L): listAdapter
      flag 3 (0x8L): null
    flag mapping end*/
}
