/*
 * Holds typed references to thirteen views of the wizard_form_fragment layout, among them the root
 * ConstraintLayout, a ScrollView, several LinearLayout and FrameLayout containers, two texts, two
 * images and a progress-button view. It declares no bindable variables, so its only job is view
 * lookup by name. The static factories either inflate the layout or wrap an existing view of it.
 * The shorter overloads supply DataBindingUtil's default component and delegate to the ones marked
 * deprecated, which call inflateInternal or bind with the layout id.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.wizard.view.WizardProgressBarButtonView;

public abstract class WizardFormFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AbsTextView addMoreBtn;

    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final FrameLayout childFragmentsContainer;

    @NonNull
    public final LinearLayout fieldsContainer;

    @NonNull
    public final LinearLayout formContainer;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final WizardProgressBarButtonView progressButtonView;

    /**
     * Same view as the root passed to the constructor, exposed under its concrete ConstraintLayout
     * type.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final AbsTextView titleText;

    @NonNull
    public final ImageView titleTextImage;

    @NonNull
    public final FrameLayout toolbar;

    @NonNull
    public final ImageView userIcon;

    /**
     * _localFieldCount is the number of observable fields a subclass tracks.
     * WizardFormFragmentBindingImpl passes 0.
     */
    protected WizardFormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AbsTextView addMoreBtn, FrameLayout bottomContainer,
            FrameLayout childFragmentsContainer, LinearLayout fieldsContainer,
            LinearLayout formContainer, LinearLayout headerContainer,
            WizardProgressBarButtonView progressButtonView, ConstraintLayout root,
            ScrollView scrollContainer, AbsTextView titleText, ImageView titleTextImage,
            FrameLayout toolbar, ImageView userIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as given. Because the fields are final, a binding always refers
        // to the views it was built with.
        this.addMoreBtn = addMoreBtn;
        this.bottomContainer = bottomContainer;
        this.childFragmentsContainer = childFragmentsContainer;
        this.fieldsContainer = fieldsContainer;
        this.formContainer = formContainer;
        this.headerContainer = headerContainer;
        this.progressButtonView = progressButtonView;
        this.root = root;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.titleTextImage = titleTextImage;
        this.toolbar = toolbar;
        this.userIcon = userIcon;
    }

    @NonNull
    public static WizardFormFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Common entry point. It supplies the default component and delegates to the four-argument
        // overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WizardFormFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Resolves to inflateInternal with the wizard_form_fragment layout id. A non-null root
        // lends layout parameters, and it also becomes the parent only when attachToRoot is true.
        return ViewDataBinding.<WizardFormFragmentBinding>inflateInternal(inflater, R.layout.wizard_form_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static WizardFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form. It supplies the default component and delegates to the two-argument
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WizardFormFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root ConstraintLayout gets no layout parameters from a
        // container; the caller must add it to one.
        return ViewDataBinding.<WizardFormFragmentBinding>inflateInternal(inflater, R.layout.wizard_form_fragment, null, false, component);
    }

    public static WizardFormFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WizardFormFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from wizard_form_fragment. The cast fixes the return type
        // to this class.
        return (WizardFormFragmentBinding)bind(component, view, R.layout.wizard_form_fragment);
    }
}
