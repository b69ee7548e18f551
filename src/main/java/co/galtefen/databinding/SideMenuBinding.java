/*
 * Exposes the views of the side_menu layout and the data variables bound into it. Callers reach
 * the menu's containers, header views and nested item bindings through public fields. The
 * constructor fills the final view fields once. The @Bindable fields hold the variables: their
 * getters read them back, while their setters are abstract and left to a concrete subclass. The
 * static inflate methods build the layout through inflateInternal, and bind attaches to a view
 * that is already inflated; each uses DataBindingUtil's default component when none is passed.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentFrameLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;
import co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Abstract, so callers get instances from the static inflate and bind methods below rather than by
 * constructing one directly.
 */
public abstract class SideMenuBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView absTextView2;

  @NonNull
  public final PercentFrameLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final ImageView languageIcon;

  /**
   * Nested binding for an included item, so that item's own views are reached through this object
   * and not through fields here; loginN, logoutN and registerN all share the ItemSideMenuBinding
   * type.
   */
  @NonNull
  public final ItemSideMenuBinding loginN;

  @NonNull
  public final ItemSideMenuBinding logoutN;

  @NonNull
  public final LinearLayout navigationItemsContainer;

  @NonNull
  public final ItemSideMenuBinding registerN;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final LinearLayout stickyItemsContainer;

  /**
   * Uses ItemSideMenuTitleBinding, a different binding type from the three ItemSideMenuBinding
   * fields, so its views differ from theirs.
   */
  @NonNull
  public final ItemSideMenuTitleBinding title;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final AbsTextView userName;

  @NonNull
  public final AbsTextView versionText;

  /**
   * Boxed Integer, so null stands for no value; it stays null until setArrowColor stores one.
   */
  @Bindable
  protected Integer mArrowColor;

  @Bindable
  protected MenuItem mCurrentMenuItem;

  /**
   * Primitive boolean, so unlike mHasNavigation and mHasSticky it can never be null and reads
   * false until set.
   */
  @Bindable
  protected boolean mHasLangMenu;

  /**
   * May be null, so auto-unboxing the getter's result in a condition would throw
   * NullPointerException.
   */
  @Bindable
  protected Boolean mHasNavigation;

  @Bindable
  protected Boolean mHasSticky;

  @Bindable
  protected View.OnClickListener mLanguageClickListener;

  @Bindable
  protected CharSequence mLanguageName;

  @Bindable
  protected CharSequence mLanguageNameLocal;

  @Bindable
  protected SideMenuItemViewModel mLoginViewModel;

  @Bindable
  protected SideMenuItemViewModel mLogoutViewModel;

  @Bindable
  protected IMenuItemClickListener mMenuItemClickListener;

  @Bindable
  protected String mName;

  @Bindable
  protected InstancePreferences mPreferences;

  @Bindable
  protected SideMenuItemViewModel mRegisterViewModel;

  @Bindable
  protected Integer mSeparatorColor;

  @Bindable
  protected String mVersionText;

  protected SideMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView absTextView2, PercentFrameLayout container, ImageView image,
      LinearLayout itemsContainer, ImageView languageIcon, ItemSideMenuBinding loginN,
      ItemSideMenuBinding logoutN, LinearLayout navigationItemsContainer,
      ItemSideMenuBinding registerN, ScrollView scrollContainer,
      LinearLayout stickyItemsContainer, ItemSideMenuTitleBinding title, ImageView userAvatar,
      AbsTextView userName, AbsTextView versionText) {
    // Java requires the base-class call first; _localFieldCount is handed on to ViewDataBinding
    // along with the root view and component.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view reference is stored once and is final, so a newly inflated layout needs a new
    // binding instance rather than reassigned fields.
    this.absTextView2 = absTextView2;
    this.container = container;
    this.image = image;
    this.itemsContainer = itemsContainer;
    this.languageIcon = languageIcon;
    this.loginN = loginN;
    this.logoutN = logoutN;
    this.navigationItemsContainer = navigationItemsContainer;
    this.registerN = registerN;
    this.scrollContainer = scrollContainer;
    this.stickyItemsContainer = stickyItemsContainer;
    this.title = title;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.versionText = versionText;
  }

  /**
   * Setters are abstract, so storing the value and refreshing the views is up to the concrete
   * subclass; each getter returns only what that subclass has written into its field.
   */
  public abstract void setArrowColor(@Nullable Integer arrowColor);

  /**
   * Gets the arrowColor.
   */
  @Nullable
  public Integer getArrowColor() {
    // Returns null if setArrowColor has not stored a value yet.
    return mArrowColor;
  }

  public abstract void setCurrentMenuItem(@Nullable MenuItem item);

  /**
   * Gets the currentMenuItem.
   */
  @Nullable
  public MenuItem getCurrentMenuItem() {
    return mCurrentMenuItem;
  }

  public abstract void setHasLangMenu(boolean hasLangMenu);

  /**
   * Gets the hasLangMenu.
   */
  public boolean getHasLangMenu() {
    // Returns false before setHasLangMenu has run, because that is the primitive's default.
    return mHasLangMenu;
  }

  public abstract void setHasNavigation(@Nullable Boolean navigation);

  /**
   * Gets the hasNavigation.
   */
  @Nullable
  public Boolean getHasNavigation() {
    // Can return null; Boolean.TRUE.equals(getHasNavigation()) tests it without risking an
    // unboxing exception.
    return mHasNavigation;
  }

  public abstract void setHasSticky(@Nullable Boolean hasSticky);

  /**
   * Gets the hasSticky.
   */
  @Nullable
  public Boolean getHasSticky() {
    // Same null rule as getHasNavigation: null, TRUE and FALSE are three distinct states.
    return mHasSticky;
  }

  public abstract void setLanguageClickListener(@Nullable View.OnClickListener listener);

  /**
   * Gets the languageClickListener.
   */
  @Nullable
  public View.OnClickListener getLanguageClickListener() {
    return mLanguageClickListener;
  }

  public abstract void setLanguageName(@Nullable CharSequence languageName);

  /**
   * Gets the languageName.
   */
  @Nullable
  public CharSequence getLanguageName() {
    return mLanguageName;
  }

  public abstract void setLanguageNameLocal(@Nullable CharSequence languageNameLocal);

  /**
   * Gets the languageNameLocal.
   */
  @Nullable
  public CharSequence getLanguageNameLocal() {
    return mLanguageNameLocal;
  }

  public abstract void setLoginViewModel(@Nullable SideMenuItemViewModel viewModel);

  /**
   * Gets the loginViewModel.
   */
  @Nullable
  public SideMenuItemViewModel getLoginViewModel() {
    return mLoginViewModel;
  }

  public abstract void setLogoutViewModel(@Nullable SideMenuItemViewModel viewModel);

  /**
   * Gets the logoutViewModel.
   */
  @Nullable
  public SideMenuItemViewModel getLogoutViewModel() {
    return mLogoutViewModel;
  }

  public abstract void setMenuItemClickListener(@Nullable IMenuItemClickListener listener);

  /**
   * Gets the menuItemClickListener.
   */
  @Nullable
  public IMenuItemClickListener getMenuItemClickListener() {
    return mMenuItemClickListener;
  }

  public abstract void setName(@Nullable String name);

  /**
   * Gets the name.
   */
  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setPreferences(@Nullable InstancePreferences preferences);

  /**
   * Gets the preferences.
   */
  @Nullable
  public InstancePreferences getPreferences() {
    return mPreferences;
  }

  public abstract void setRegisterViewModel(@Nullable SideMenuItemViewModel viewModel);

  /**
   * Gets the registerViewModel.
   */
  @Nullable
  public SideMenuItemViewModel getRegisterViewModel() {
    return mRegisterViewModel;
  }

  public abstract void setSeparatorColor(@Nullable Integer separatorColor);

  /**
   * Gets the separatorColor.
   */
  @Nullable
  public Integer getSeparatorColor() {
    return mSeparatorColor;
  }

  public abstract void setVersionText(@Nullable String text);

  /**
   * Gets the versionText.
   */
  @Nullable
  public String getVersionText() {
    return mVersionText;
  }

  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component, so callers
    // without a custom component never touch the deprecated form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.side_menu under root; if that layout did not yield a
    // SideMenuBinding, the cast would throw ClassCastException.
    return (SideMenuBinding)inflateInternal(inflater, R.layout.side_menu, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers with no parent view; it forwards to the two-argument form with the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null root and false, so the view is inflated without a parent and is not attached
    // to one; as with LayoutInflater, no parent is there to supply layout params.
    return (SideMenuBinding)inflateInternal(inflater, R.layout.side_menu, null, false, bindingComponent);
  }

  public static SideMenuBinding bind(@NonNull View view) {
    // For a view already inflated from side_menu; it forwards with DataBindingUtil's default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SideMenuBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Uses the base class's three-argument bind, keyed by R.layout.side_menu, and casts its result
    // to this type.
    return (SideMenuBinding)bind(bindingComponent, view, R.layout.side_menu);
  }
}
