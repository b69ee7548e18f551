/*
 * Binds a rating-summary form row: a RatingBar and a reviews count show the average, a "your
 * rating" view shows the user's score, and two alternative labels share one title and one click
 * listener. Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind, and
 * the Rating model is also observed, so its property changes set bits through onFieldChange.
 * executeBindings snapshots and clears the bits, then updates only the views whose mask intersects
 * them. The bits are 0x1 Rating replaced, 0x2 isRightLabel, 0x4 click listener, 0x8 title, 0x10
 * hideRatings, 0x20 a Rating field change, and 0x40 everything.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class FormViewRatingsDisplayBindingImpl extends FormViewRatingsDisplayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * The 6 is the number of views collected into bindings, indices 0 through 5, which the private
     * constructor unpacks into the superclass fields.
     */
    public FormViewRatingsDisplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FormViewRatingsDisplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 holds the Rating model registered
        // in setRating.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[4]
            , (android.widget.RatingBar) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout) bindings[0]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        // Each captured view's tag is reset to null once it is held in a field, and setRootTag
        // then associates the root view with this binding.
        this.label.setTag(null);
        this.ratings.setTag(null);
        this.reviewsCount.setTag(null);
        this.rightLabel.setTag(null);
        this.rootView.setTag(null);
        this.yourRating.setTag(null);
        setRootTag(root);
        // Starts from a full invalidation so the first executeBindings sets every view, including
        // the start drawable, which only the 0x40 bit applies.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so assigning it rather than ORing
                // it still rebinds every view and discards partial bits that are no longer needed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock the setters and executeBindings use, so a bit
            // set by a setter is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; each known id is cast to its setter's type, so a wrong type throws
        // ClassCastException, and a null passed for id 184 or 134 throws NullPointerException when
        // it is unboxed to boolean.
        boolean variableSet = true;
        if (184 == variableId) {
            setIsRightLabel((boolean) variable);
        }
        else if (279 == variableId) {
            setRating((co.galtefen.alsma.data.model.form.data.model.RateFormDataModel) variable);
        }
        else if (46 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (348 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (134 == variableId) {
            setHideRatings((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsRightLabel(boolean IsRightLabel) {
        this.mIsRightLabel = IsRightLabel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    public void setRating(@Nullable co.galtefen.alsma.data.model.form.data.model.RateFormDataModel Rating) {
        // Moves the slot-0 observer to the new model, so only the current model's property changes
        // reach onChangeRating.
        updateRegistration(0, Rating);
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(279);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }
    public void setHideRatings(boolean HideRatings) {
        this.mHideRatings = HideRatings;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRating((co.galtefen.alsma.data.model.form.data.model.RateFormDataModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRating(co.galtefen.alsma.data.model.form.data.model.RateFormDataModel Rating, int fieldId) {
        // Field id 0 means all properties changed and is treated like replacing the model (0x1);
        // field 371 sets 0x20, which recomputes only the user score and the yourRating visibility
        // and leaves the average and reviews count untouched. Any other field returns false,
        // meaning no rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 371) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs while binding is in
            // progress sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean IsRightLabel = mIsRightLabel;
        co.galtefen.alsma.data.model.form.data.model.RateFormDataModel Rating = mRating;
        android.view.View.OnClickListener ClickListener = mClickListener;
        java.lang.String Title = mTitle;
        boolean HideRatings = mHideRatings;
        int RatingsLabelVisibility = 0;
        int RatingsRightLabelVisibility = 0;
        boolean userValueIsZero = false;
        float ratingUserValue = 0.0f;
        int RatingsYourRatingVisibility = 0;
        float ratingAvgValue = 0.0f;
        int RatingsListVisibility = 0;

        // label and rightLabel are mutually exclusive: true shows rightLabel and removes label,
        // and false does the reverse. The 0x200 to 0x4000 bits are written only into the local
        // copy and record which branch was taken.
        if ((dirtyFlags & 0x42L) != 0) {

                if (IsRightLabel) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            RatingsRightLabelVisibility = ((IsRightLabel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            RatingsLabelVisibility = ((IsRightLabel) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x71L) != 0) {

                // safeUnbox turns a null Rating or a null user value into 0.0f, so a missing score
                // is handled exactly like a score of zero.
                ratingUserValue = androidx.databinding.ViewDataBinding.safeUnbox(Rating != null ? Rating.getUserValue() : null);

            userValueIsZero = (((ratingUserValue)) == (0.0f));
                if (((dirtyFlags & 0x71L) != 0)) {
                    if (userValueIsZero) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            // The average is read only when the model was replaced or everything is invalidated.
            // On a field-371 change alone ratingAvgValue stays 0.0f, and the 0x41 block below then
            // does not apply it.
            if ((dirtyFlags & 0x41L) != 0) {
                    ratingAvgValue = androidx.databinding.ViewDataBinding.safeUnbox(Rating != null ? Rating.getAvgValue() : null);

            }
        }
        if ((dirtyFlags & 0x50L) != 0) {

                if (HideRatings) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            // Computed from the hideRatings setter value before the local HideRatings may be
            // overwritten below, so a zero user score hides only yourRating and never the ratings
            // bar or the reviews count.
            RatingsListVisibility = ((HideRatings) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x800L) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                if (HideRatings) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        if ((dirtyFlags & 0x71L) != 0) {

                // without a user rating the "your rating" view is hidden as well
                if (userValueIsZero) {
                    HideRatings = true;
                }
                if (((dirtyFlags & 0x71L) != 0)) {
                    if (HideRatings) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            // Example: with hideRatings false and a user value of 0.0f, userValueIsZero is true
            // and HideRatings is forced to true, so yourRating is GONE while ratings and
            // reviewsCount stay VISIBLE; with a user value of 4.0f all three are VISIBLE.
            RatingsYourRatingVisibility = ((HideRatings) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The drawable depends on no variable, so it is set only on a full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.label, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.label.getContext(), R.drawable.ic_write_review_action));
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // Both labels get the same listener whichever one is visible, so taps still work after
            // isRightLabel flips without this block running again.
            this.label.setOnClickListener(ClickListener);
            this.rightLabel.setOnClickListener(ClickListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // Both labels receive the title for the same reason, which keeps the text right when
            // visibility switches between them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightLabel, Title);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.label.setVisibility(RatingsLabelVisibility);
            this.rightLabel.setVisibility(RatingsRightLabelVisibility);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratings, ratingAvgValue);
            // setReviews receives the whole model, which is null until a Rating has been set.
            co.galtefen.alsma.presentation.fragment.universal.form.RatingsDisplayFormView.setReviews(this.reviewsCount, Rating);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.ratings.setVisibility(RatingsListVisibility);
            this.reviewsCount.setVisibility(RatingsListVisibility);
        }
        if ((dirtyFlags & 0x71L) != 0) {

            this.yourRating.setVisibility(RatingsYourRatingVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The score is applied when the model is replaced or field 371 changes, but mask 0x61
            // omits the hideRatings bit 0x10, so a hideRatings change alone does not push it
            // again.
            co.galtefen.alsma.presentation.fragment.universal.form.RatingsDisplayFormView.setScore(this.yourRating, ratingUserValue);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x40 before
     * executeBindings can run.
     */
    private  long mDirtyFlags = -1L;
}
