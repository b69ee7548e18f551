/*
 * Binds the emoji search screen's views to three inputs: an empty-results flag, a back-button
 * listener and a dark-mode flag. Each setter stores its value, ORs one bit into mDirtyFlags under
 * the object lock and requests a rebind. executeBindings later takes and clears those bits and
 * rewrites only the views whose inputs changed. The constructor ends with invalidateAll, which
 * sets the bit for the fixed texts; every mask tested in executeBindings includes that bit, so the
 * first pass writes every bound view.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.SearchBarView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class FragmentBigComposerSearchEmojiBindingImpl extends FragmentBigComposerSearchEmojiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the search bar is looked up through this id table, into slot 9; mapBindings fills
        // the other slots without it.
        sViewsWithIds.put(R.id.big_composer_search_smiles_search_bar, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentBigComposerSearchEmojiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9: the root layout in slot 0 plus the nine views handed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBigComposerSearchEmojiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable objects are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (AbsTextView) bindings[7]
            , (RelativeLayout) bindings[4]
            , (AbsTextView) bindings[5]
            , (RecyclerView) bindings[8]
            , (SearchBarView) bindings[9]
            , (AbsTextView) bindings[2]
            , (RelativeLayout) bindings[1]
            );
        // Once each reference is held, the tag on that view is cleared.
        this.bigComposerSearchSmilesBackBtn.setTag(null);
        this.bigComposerSearchSmilesEmptyResultsIcon.setTag(null);
        this.bigComposerSearchSmilesEmptyResultsText.setTag(null);
        this.bigComposerSearchSmilesLayout.setTag(null);
        this.bigComposerSearchSmilesLayoutTitle.setTag(null);
        this.bigComposerSearchSmilesRecyclerView.setTag(null);
        this.bigComposerSearchSmilesTitle.setTag(null);
        this.bigComposerSearchSmilesTitleLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The value 0x8 alone is enough, because every mask
                // in executeBindings (0x9, 0xa, 0xc, 0x8) contains it, so the next pass rewrites
                // all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is after a setter or invalidateAll and before
     * executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by numeric id to the setter that passes the same id to notifyPropertyChanged.
     * An unknown id stores nothing and returns false. For ids 161 and 64 the value is unboxed to
     * boolean, so a null value throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (161 == variableId) {
            setIsEmptyResults((boolean) variable);
        }
        else if (23 == variableId) {
            setBackClickListener((View.OnClickListener) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmptyResults(boolean IsEmptyResults) {
        this.mIsEmptyResults = IsEmptyResults;
        synchronized(this) {
            // OR keeps bits from other setters pending. For example, setIsEmptyResults followed by
            // setDarkModeEnable before a pass leaves 0x1 | 0x4 = 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }
    @Override
    public void setBackClickListener(@Nullable View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object , int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs while views are
            // being written sets fresh bits for another pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int layoutTitleVisibility = 0;
        int layoutTint = 0;
        int recyclerViewTint = 0;
        int titleTextColor = 0;
        Drawable titleLayoutBackground = null;
        View.OnClickListener backClickListener = mBackClickListener;
        boolean isEmptyResults = mIsEmptyResults;
        boolean darkModeEnable = mDarkModeEnable;
        boolean isEmptyResults1 = false;
        int emptyResultsTextVisibility = 0;
        int emptyResultsIconVisibility = 0;

        // 0x9 is the empty-results bit plus the full-invalidation bit. The bits ORed below change
        // only the local copy.
        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(isEmptyResults) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }


                isEmptyResults1 = isEmptyResults;
        }
        // 0xc is the dark-mode bit plus the full-invalidation bit.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(darkModeEnable) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }


                darkModeEnable = mDarkModeEnable;
        }

        if ((dirtyFlags & 0x9L) != 0) {

                // The title row and the empty-result views exclude each other. With isEmptyResults
                // true the title layout is GONE and the text and icon are VISIBLE; with false it
                // is the reverse.
                layoutTitleVisibility = ((isEmptyResults1) ? (View.GONE) : (View.VISIBLE));
                emptyResultsTextVisibility = ((isEmptyResults1) ? (View.VISIBLE) : (View.GONE));
                emptyResultsIconVisibility = ((isEmptyResults1) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // Each color is resolved against the view it will be applied to. Dark mode picks
                // the dark form-field colors; otherwise the two tints are white and the title uses
                // the normal text color.
                layoutTint = ((darkModeEnable) ? (getColorFromResource(bigComposerSearchSmilesLayout, R.color.form_fields_color_dark)) : (getColorFromResource(bigComposerSearchSmilesLayout, R.color.white)));
                recyclerViewTint = ((darkModeEnable) ? (getColorFromResource(bigComposerSearchSmilesRecyclerView, R.color.form_fields_color_dark)) : (getColorFromResource(bigComposerSearchSmilesRecyclerView, R.color.white)));
                titleTextColor = ((darkModeEnable) ? (getColorFromResource(bigComposerSearchSmilesTitle, R.color.form_fields_text_color_dark)) : (getColorFromResource(bigComposerSearchSmilesTitle, R.color.form_fields_text_color)));
                titleLayoutBackground = AppCompatResources.getDrawable(bigComposerSearchSmilesTitleLayout.getContext(), darkModeEnable ? R.drawable.bg_big_composer_search_smiles_round_dark : R.drawable.bg_big_composer_search_smiles_round);
        }
        // 0xa is the listener bit plus full invalidation. A null listener is passed on as is.
        if ((dirtyFlags & 0xaL) != 0) {

            this.bigComposerSearchSmilesBackBtn.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.bigComposerSearchSmilesEmptyResultsIcon.setVisibility(emptyResultsIconVisibility);
            this.bigComposerSearchSmilesEmptyResultsText.setVisibility(emptyResultsTextVisibility);
            this.bigComposerSearchSmilesLayoutTitle.setVisibility(layoutTitleVisibility);
        }
        // These texts come from SR constants that no input changes, so they are set only on full
        // invalidation (0x8), as in the first pass after construction.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingAdapters.setText(this.bigComposerSearchSmilesEmptyResultsText, SR.smiles_nosmilesfound);
            BindingAdapters.setText(this.bigComposerSearchSmilesTitle, SR.smiles_featurename);
        }
        // Example: setDarkModeEnable(true) sets 0x4. Since 0x4 & 0xc is nonzero, these four views
        // are restyled. Since 0x4 & 0x9 and 0x4 & 0xa are zero, visibilities, texts and the
        // listener stay as they were.
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.setTintBg(this.bigComposerSearchSmilesLayout, layoutTint);
            BindingAdapters.setTintBg(this.bigComposerSearchSmilesRecyclerView, recyclerViewTint);
            BindingAdapters.setTextColor(this.bigComposerSearchSmilesTitle, titleTextColor);
            ViewBindingAdapter.setBackground(this.bigComposerSearchSmilesTitleLayout, titleLayoutBackground);
        }
    }
    // 0x1: isEmptyResults, 0x2: backClickListener, 0x4: darkModeEnable, 0x8: static bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
