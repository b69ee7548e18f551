/*
 * Declares the binding for a read-only ratings layout. It keeps final references to the label,
 * rating bar, review count, right label, root container and your-rating text. Five bindable values
 * — click listener, hide flag, right-label flag, rating model and title — each have an abstract
 * setter and a concrete getter. Static factories inflate form_view_ratings_display or bind an
 * existing view of it, with or without an explicit binding component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.form.data.model.RateFormDataModel;
import co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class FormViewRatingsDisplayBinding extends ViewDataBinding {
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected boolean mHideRatings;
    @Bindable
    protected boolean mIsRightLabel;
    /**
     * label and rightLabel are separate views, so an implementation chooses between them, as the
     * isRightLabel flag suggests.
     */
    @NonNull
    public final LabelTextView label;
    @Bindable
    protected RateFormDataModel mRating;
    @Bindable
    protected String mTitle;
    @NonNull
    public final RatingBar ratings;
    @NonNull
    public final AbsTextView reviewsCount;
    @NonNull
    public final LabelTextView rightLabel;
    @NonNull
    public final StyleableConstraintLayout rootView;
    @NonNull
    public final AbsTextView yourRating;

    /**
     * Stores the views resolved by the implementation. The count of observed local fields goes to
     * ViewDataBinding unchanged.
     */
    protected FormViewRatingsDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount, LabelTextView label, RatingBar ratings, AbsTextView reviewsCount, LabelTextView rightLabel, StyleableConstraintLayout rootView, AbsTextView yourRating) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.ratings = ratings;
        this.reviewsCount = reviewsCount;
        this.rightLabel = rightLabel;
        this.rootView = rootView;
        this.yourRating = yourRating;
    }

    /**
     * Nullable, so a caller can clear the listener by passing null.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    /**
     * A primitive boolean, so callers going through setVariable must supply a non-null value.
     */
    public abstract void setHideRatings(boolean hideRatings);

    public boolean getHideRatings() {
        return mHideRatings;
    }
    /**
     * The rating model shares its RateFormDataModel type with the edit binding, so one model can
     * feed both layouts.
     */
    public abstract void setRating(@Nullable RateFormDataModel rating);

    @Nullable
    public RateFormDataModel getRating() {
        return mRating;
    }
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setIsRightLabel(boolean isRightLabel);

    public boolean getIsRightLabel() {
        return mIsRightLabel;
    }

    @NonNull
    public static FormViewRatingsDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent from DataBindingUtil, which may be null if none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FormViewRatingsDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on inflateInternal being given this class's own layout id.
        return (FormViewRatingsDisplayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.form_view_ratings_display, root, attachToRoot, component);
    }
    @NonNull
    public static FormViewRatingsDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached with a null parent, so the caller must add the root view to a
        // hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FormViewRatingsDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FormViewRatingsDisplayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.form_view_ratings_display, null, false, component);
    }
    @NonNull
    public static FormViewRatingsDisplayBinding bind(@NonNull View view) {
        // Binds a view that is already inflated; it must come from form_view_ratings_display for
        // the lookup to yield this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FormViewRatingsDisplayBinding bind(@NonNull View view, @Nullable Object component) {
        // The deprecated overloads take the component explicitly, while the shorter ones fill it
        // in from DataBindingUtil.
        return (FormViewRatingsDisplayBinding)bind(component, view, R.layout.form_view_ratings_display);
    }
}
