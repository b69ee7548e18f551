/*
 * Declares the binding for a rating edit layout. It holds the inflated rating bars and text views
 * along with a bindable rating data model, and it offers static factories that either inflate that
 * layout or bind an existing view of it. The abstract setData is left to an implementation that
 * turns the model into view updates.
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
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FormViewRatingEditBinding extends ViewDataBinding {
    /**
     * Each view reference is final and assigned once, from the views passed to the constructor.
     */
    @NonNull
    public final RatingBar averageRatings;
    @NonNull
    public final AbsTextView label;
    @NonNull
    public final AbsTextView ratingLabel;
    @NonNull
    public final RatingBar ratings;
    @NonNull
    public final AbsTextView reviewsCount;
    @Bindable
    protected RateFormDataModel mData;

    /**
     * _localFieldCount is the number of observed values the implementation watches; it is passed
     * straight on to ViewDataBinding.
     */
    protected FormViewRatingEditBinding(Object _bindingComponent, View _root, int _localFieldCount, RatingBar averageRatings, AbsTextView label, AbsTextView ratingLabel, RatingBar ratings, AbsTextView reviewsCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.averageRatings = averageRatings;
        this.label = label;
        this.ratingLabel = ratingLabel;
        this.ratings = ratings;
        this.reviewsCount = reviewsCount;
    }

    public abstract void setData(@Nullable RateFormDataModel data);

    @Nullable
    public RateFormDataModel getData() {
        return mData;
    }

    @NonNull
    public static FormViewRatingEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default DataBindingComponent has been set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FormViewRatingEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates form_view_rating_edit and returns its binding. The cast holds
        // because the layout id is fixed to this binding's layout.
        return (FormViewRatingEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.form_view_rating_edit, root, attachToRoot, component);
    }
    @NonNull
    public static FormViewRatingEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the view is inflated unattached, so parent layout params from the XML
        // root are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FormViewRatingEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FormViewRatingEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.form_view_rating_edit, null, false, component);
    }
    @NonNull
    public static FormViewRatingEditBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated; the view must come from form_view_rating_edit for
        // the lookup against that layout id to yield this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FormViewRatingEditBinding bind(@NonNull View view, @Nullable Object component) {
        return (FormViewRatingEditBinding)bind(component, view, R.layout.form_view_rating_edit);
    }
}
