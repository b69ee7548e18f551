/*
 * Connects a rating form model to a layout with a title label, an average-rating bar, a review
 * count, an editable rating bar and a label that names the chosen rating. Setting the model
 * registers it for change events and marks it dirty. Model events then set bits in mDirtyFlags,
 * and each rebind pass reads and clears those bits to decide which views to refresh. The editable
 * bar also writes back: its change listener pushes the user's rating into the model, which can
 * trigger another pass.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FormViewRatingEditBindingImpl extends FormViewRatingEditBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views that are
     * reached only by id, so all six views are found through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener ratingsandroidRatingAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.userValue
            //         is data.setUserValue((java.lang.Float) callbackArg_0)
            float callbackArg_0 = ratings.getRating();
            // localize variables for thread safety
            // data
            co.galtefen.alsma.data.model.form.data.model.RateFormDataModel data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            // With no model set, the rating the user picked is not stored anywhere.
            if (dataJavaLangObjectNull) {

                data.setUserValue(((java.lang.Float) (callbackArg_0)));
            }
        }
    };

    public FormViewRatingEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots are filled by view index; the private constructor relies on this order
        // when it casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FormViewRatingEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 matches the single observation slot that setData claims with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.RatingBar) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (android.widget.RatingBar) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags that were used to locate the views leaves them free for other code
        // once binding has begun.
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        this.ratings.setTag(null);
        this.ratingLabel.setTag(null);
        this.averageRatings.setTag(null);
        this.reviewsCount.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, so the first pass can reach them all and attach
        // the rating listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with just the full-rebind bit 0x4, which
                // both view masks include and which alone attaches the listener.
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
        // Only variable id 65 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (65 == variableId) {
            setData((co.galtefen.alsma.data.model.form.data.model.RateFormDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable co.galtefen.alsma.data.model.form.data.model.RateFormDataModel Data) {
        // Moves the change subscription from the old model to the new one before the field is
        // replaced, so later events from the old model no longer reach onChangeData.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((co.galtefen.alsma.data.model.form.data.model.RateFormDataModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(co.galtefen.alsma.data.model.form.data.model.RateFormDataModel Data, int fieldId) {
        // Field id 0 means the whole model changed and sets bit 0x1; field id 371 sets only bit
        // 0x2, so the pass refreshes the two user-rating views and leaves the name, average and
        // reviews alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 371) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a change that
            // arrives during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.form.data.model.RateFormDataModel data = mData;
        java.lang.String dataName = null;
        float dataAvgValue = 0.0f;
        float dataUserValue = 0.0f;
        co.galtefen.alsma.data.model.form.data.model.RateFormDataModel.Title dataRatingTitle = null;
        java.lang.String dataRatingTitleTitle = null;

        // For example, dirty 0x2 passes this 0x7 test but fails 0x5, so only userValue and its
        // title are read. A null model or null user value becomes 0.0f through safeUnbox, and a
        // null title leaves the label text null.
        if ((dirtyFlags & 0x7L) != 0) {

                // read data.userValue
                dataUserValue = androidx.databinding.ViewDataBinding.safeUnbox(data != null ? data.getUserValue() : null);
                if (data != null) {
                    // read data.getRatingTitle(data.userValue)
                    dataRatingTitle = data.getRatingTitle(dataUserValue);
                }
                if (dataRatingTitle != null) {
                    // read data.getRatingTitle(data.userValue).title
                    dataRatingTitleTitle = dataRatingTitle.getTitle();
                }
            if ((dirtyFlags & 0x5L) != 0) {

                    if (data != null) {
                        // read data.name
                        dataName = data.getName();
                    }
                    // read data.avgValue
                    dataAvgValue = androidx.databinding.ViewDataBinding.safeUnbox(data != null ? data.getAvgValue() : null);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A new model or a full rebind refreshes the name, the average bar and the review
            // count. setReviews receives the whole model, which may be null.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.averageRatings, dataAvgValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, dataName);
            co.galtefen.alsma.presentation.fragment.universal.form.RatingsDisplayFormView.setReviews(this.reviewsCount, data);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingLabel, dataRatingTitleTitle);
            // Writing the model's value back into the bar can fire the inverse listener, which
            // sets the same value on the model.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratings, dataUserValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind, so the listener is installed once rather than on
            // every model change.
            androidx.databinding.adapters.RatingBarBindingAdapter.setListeners(this.ratings, (android.widget.RatingBar.OnRatingBarChangeListener)null, ratingsandroidRatingAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.userValue
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
