/*
 * Implements the roadmap step binding with the dirty-bit scheme: seven setters each mark a bit and
 * request a rebind, and executeBindings writes only the views whose inputs changed. Besides the
 * five parent views it keeps the root and two dotted line views, topLine and bottomLine, that only
 * this class references. The first and last flags hide the connectors at the ends of a list,
 * isClickable shows the trailing arrow, and dark mode selects the title color. mDirtyFlags is
 * shared between the setters and the rebind pass, and is read and written only while synchronized
 * on this.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.VerticalDottedLineView;

public class ItemSheetContentRoadmapBindingImpl extends ItemSheetContentRoadmapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Hidden together with arrowEndDown when isFirst is true.
     */
    @NonNull
    private final VerticalDottedLineView topLine;
    /**
     * Hidden when isLast is true.
     */
    @NonNull
    private final VerticalDottedLineView bottomLine;

    public ItemSheetContentRoadmapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSheetContentRoadmapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            );
        // The mapping tags are cleared after capture, leaving each view's tag free.
        this.arrowEndDown.setTag(null);
        this.indicator.setTag(null);
        this.info.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topLine = (co.galtefen.alsma.presentation.view.VerticalDottedLineView) bindings[1];
        this.topLine.setTag(null);
        this.bottomLine = (co.galtefen.alsma.presentation.view.VerticalDottedLineView) bindings[4];
        this.bottomLine.setTag(null);
        this.name.setTag(null);
        this.nextArrow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask tested in executeBindings, so this makes the next pass
                // apply all seven values.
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
        // Each id matches the one its setter notifies. Ids 163, 64, 172 and 159 need a non-null
        // Boolean and 151 a non-null Integer, since they are unboxed. Unknown ids change nothing
        // and return false.
        if (352 == variableId) {
            setTitleName((String) variable);
        }
        else if (152 == variableId) {
            setInfo((String) variable);
        }
        else if (163 == variableId) {
            setIsFirst((java.lang.Boolean) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((java.lang.Boolean) variable);
        }
        else if (172 == variableId) {
            setIsLast((java.lang.Boolean) variable);
        }
        else if (151 == variableId) {
            setIndicatorDrawableResource((java.lang.Integer) variable);
        }
        else if (159 == variableId) {
            setIsClickable((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All setters share one pattern: store the field, OR in a bit under the lock, notify
     * observers, request a rebind. The bits are 0x1 title, 0x2 info, 0x4 first, 0x8 dark mode,
     * 0x10 last, 0x20 indicator, 0x40 clickable.
     */
    public void setTitleName(@Nullable String TitleName) {
        this.mTitleName = TitleName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(352);
        super.requestRebind();
    }
    public void setInfo(@Nullable String Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }
    public void setIsFirst(boolean IsFirst) {
        this.mIsFirst = IsFirst;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setIsLast(boolean IsLast) {
        this.mIsLast = IsLast;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(172);
        super.requestRebind();
    }
    public void setIndicatorDrawableResource(@DrawableRes int IndicatorDrawableResource) {
        this.mIndicatorDrawableResource = IndicatorDrawableResource;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    public void setIsClickable(boolean IsClickable) {
        this.mIsClickable = IsClickable;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(159);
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
            // Snapshot-and-clear under the lock lets a concurrent setter re-mark its bit for the
            // next pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleName = mTitleName;
        String info = mInfo;
        boolean isFirst = mIsFirst;
        boolean darkModeEnable = mDarkModeEnable;
        boolean isLast = mIsLast;
        int indicatorDrawableResource = mIndicatorDrawableResource;
        boolean isClickable = mIsClickable;

        int arrowEndDownVisibility = 0;
        int bottomLineVisibility = 0;
        int nameColor = 0;
        boolean infoEmpty = false;
        int infoVisibility = 0;
        int nextArrowVisibility = 0;
        int topLineVisibility = 0;

        // 0x82: info changed or full refresh. Null or "" gives GONE; any other text gives VISIBLE.
        if ((dirtyFlags & 0x82L) != 0) {

                // read TextUtils.isEmpty(info)
                infoEmpty = android.text.TextUtils.isEmpty(info);
            if((dirtyFlags & 0x82L) != 0) {
                if(infoEmpty) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

        // read TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE
        infoVisibility = ((infoEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x84: when isFirst is true, arrowEndDown and topLine both become GONE; when it is false,
        // both become VISIBLE.
        if ((dirtyFlags & 0x84L) != 0) {
            if((dirtyFlags & 0x84L) != 0) {
                if(isFirst) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if(isFirst) {
                    // read isFirst ? View.GONE : View.VISIBLE
                arrowEndDownVisibility = ((isFirst) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                    // read isFirst ? View.GONE : View.VISIBLE
                topLineVisibility = ((isFirst) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        else {
                // read isFirst ? View.GONE : View.VISIBLE
                arrowEndDownVisibility = ((isFirst) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // read isFirst ? View.GONE : View.VISIBLE
                topLineVisibility = ((isFirst) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        }
        if ((dirtyFlags & 0x88L) != 0) {
            if ((dirtyFlags & 0x88L) != 0) {
            if(darkModeEnable) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        if(darkModeEnable) {
                // Here name is the name view field, since this method has no local of that name;
                // the colour is resolved against that view.
                nameColor = getColorFromResource(name, R.color.text_dark_mode_color);
        } else {
                nameColor = getColorFromResource(name, R.color.text_light_mode_color);
        }
        }
        // 0x90: isLast true gives bottomLine GONE, otherwise VISIBLE.
        if ((dirtyFlags & 0x90L) != 0) {
            if((dirtyFlags & 0x90L) != 0) {
                if(isLast) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if(isLast) {
                    // read isLast ? View.GONE : View.VISIBLE
                bottomLineVisibility = ((isLast) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        else {
                // read isLast ? View.GONE : View.VISIBLE
                bottomLineVisibility = ((isLast) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        }
        // 0xc0 uses the opposite sense: isClickable true makes nextArrow VISIBLE, false makes it
        // GONE.
        if ((dirtyFlags & 0xc0L) != 0) {
            if((dirtyFlags & 0xc0L) != 0) {
                if(isClickable) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if(isClickable) {
                    // read isClickable ? View.VISIBLE : View.GONE
                nextArrowVisibility = ((isClickable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        else {
                // read isClickable ? View.VISIBLE : View.GONE
                nextArrowVisibility = ((isClickable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        }
        // Example: a first, non-last, non-clickable step leaves topLine and arrowEndDown GONE,
        // bottomLine VISIBLE and nextArrow GONE.
        if ((dirtyFlags & 0x84L) != 0) {

            this.arrowEndDown.setVisibility(arrowEndDownVisibility);
            this.topLine.setVisibility(topLineVisibility);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // 0xa0: runs when the indicator id changed or on a full refresh, and passes the id as
            // stored, 0 if never set.
            co.galtefen.alsma.presentation.other.BindingAdapters.setImageDrawableRes(this.indicator, indicatorDrawableResource);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, info);
            // Text is written before visibility, so an empty info view is also hidden in the same
            // pass.
            this.info.setVisibility(infoVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.bottomLine.setVisibility(bottomLineVisibility);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // 0x88: the name color is written only when dark mode changed or on a full refresh.
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.name, nameColor);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // 0x81: only title changes or a full refresh rewrite the name text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, titleName);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.nextArrow.setVisibility(nextArrowVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleName
        flag 1 (0x2L): info
        flag 2 (0x4L): isFirst
        flag 3 (0x8L): darkModeEnable
        flag 4 (0x10L): isLast
        flag 5 (0x20L): indicatorDrawableResource
        flag 6 (0x40L): isClickable
        flag 7 (0x80L): null
        flag 8 (0x100L): isLast ? View.GONE : View.VISIBLE
        flag 9 (0x200L): isLast ? View.GONE : View.VISIBLE
        flag 10 (0x400L): isFirst ? View.GONE : View.VISIBLE
        flag 11 (0x800L): isFirst ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): darkModeEnable ? @color/text_dark_mode_color : @color/text_light_mode_color
        flag 13 (0x2000L): darkModeEnable ? @color/text_dark_mode_color : @color/text_light_mode_color
        flag 14 (0x4000L): isClickable ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): isClickable ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE
        flag 17 (0x20000L): TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
