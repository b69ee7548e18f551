/*
 * Places a data-bound list inside the zoomable area of a zoomable layout. The builder collects
 * toolbar, background and list configuration. The constructor applies the first two at once and
 * keeps the list configuration until initView. initView inflates the binding, puts its root into
 * the first ZoomLayout child of the content group and then binds the configuration. The adapter
 * and configuration setters act only once the binding exists.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.view.ZoomLayout;
import co.galtefen.alsma.presentation.view.paged_recycler_view.PageSupportingRecyclerView;
import co.galtefen.databinding.LayoutListLayoutManagerBinding;

import java.lang.reflect.Field;

import timber.log.Timber;

public class ImagesListLayoutManager extends ZoomableLayoutManager implements ListableLayoutManager{

    /**
     * Null before initView; the setters below ignore calls made earlier.
     */
    private LayoutListLayoutManagerBinding mLayoutListManagerBinding;
    /**
     * Applied once at the end of initView; later setListConfiguration calls bind directly and do
     * not update this field.
     */
    private ListConfiguration mListConfiguration;

    public ImagesListLayoutManager(Builder builder){
        mListConfiguration = builder.mListConfiguration;
        this.setToolbarConfiguration(builder.mToolbarConfiguration);
        this.setBackground(builder.background);
    }

    public static Builder builder(){
        return new Builder();
    }

    /**
     * executePendingBindings applies the adapter immediately instead of waiting for the next
     * frame.
     */
    @Override
    public void setAdapter(final RecyclerView.Adapter aAdapter) {
        if (mLayoutListManagerBinding != null) {
            mLayoutListManagerBinding.setListAdapter(aAdapter);
            mLayoutListManagerBinding.executePendingBindings();
        }
    }

    public void setListConfiguration(final ListConfiguration aListConfiguration) {
        if (mLayoutListManagerBinding != null) {
            mLayoutListManagerBinding.setListConfiguration(aListConfiguration);
            mLayoutListManagerBinding.executePendingBindings();
        }
    }

    @Override
    public void initView(final Context context, final ViewGroup parent) {
        super.initView(context, parent);
        // The content group comes from the superclass, so super.initView must run first.
        final ViewGroup contentViewGroup = this.getContentViewGroup();

        mLayoutListManagerBinding = LayoutListLayoutManagerBinding.inflate(
                LayoutInflater.from(context),
                contentViewGroup, false);
        // Runs before the list is added to any parent, so the change is in place before its first
        // measure pass.
        setMeasurementFix();
        if(contentViewGroup.getChildCount() > 0) {
            // Only the first ZoomLayout child receives the list; if there is none, the list is
            // inflated but never added to the view tree.
            for (int i = 0; i < contentViewGroup.getChildCount(); i++) {

                if (contentViewGroup.getChildAt(i) instanceof ZoomLayout) {
                    ((ZoomLayout) contentViewGroup.getChildAt(i)).addView(mLayoutListManagerBinding.getRoot());
                    break;
                }
            }
        }

        setListConfiguration(mListConfiguration);
    }

    private void setMeasurementFix(){
        Field field;
        PageSupportingRecyclerView recyclerView = mLayoutListManagerBinding.list;
        try{
            // Turn off ALLOW_SIZE_IN_UNSPECIFIED_SPEC through reflection
            field = recyclerView.getClass().getDeclaredField("ALLOW_SIZE_IN_UNSPECIFIED_SPEC");
            // The earlier accessibility flag is remembered and restored after the write, so only
            // the field's value changes.
            boolean accessible = field.isAccessible();
            if(!accessible){
                field.setAccessible(true);
            }
            field.set(recyclerView, false);
            if(!accessible){
                field.setAccessible(false);
            }
        } catch (NoSuchFieldException e) {
            // Both failures are only logged; initView carries on and the field keeps whatever
            // value it had.
            Timber.e(e, "Didn't found field ALLOW_SIZE_IN_UNSPECIFIED_SPEC in recycler view");
        } catch(IllegalAccessException e){
            Timber.e(e, "Didn't have access to field ALLOW_SIZE_IN_UNSPECIFIED_SPEC in recycler view");
        }
    }

    /**
     * Returns null before initView, so callers must handle that case.
     */
    @Override
    public View getListView() {
        return mLayoutListManagerBinding == null ? null : mLayoutListManagerBinding.list;
    }

    /**
     * Builder values go straight to the constructor; any left unset are passed on as null.
     */
    public static class Builder{

        protected Drawable background;
        protected ListConfiguration mListConfiguration;
        protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfiguration;

        protected Builder(){}

        public Builder setToolbarConfiguration(final ToolbarLayoutManager.ToolbarConfiguration aToolbarConfiguration) {
            mToolbarConfiguration = aToolbarConfiguration; return this;
        }

        public Builder setBackground(final Drawable background){
            this.background = background; return this;
        }

        public Builder setListConfiguration(final ListConfiguration aListConfiguration) {
            mListConfiguration = aListConfiguration; return this;
        }

        public ImagesListLayoutManager build() {
            return new ImagesListLayoutManager(this);
        }
    }
}
