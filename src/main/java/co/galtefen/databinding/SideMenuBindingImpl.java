/*
 * Binds a side-menu layout to sixteen variables, including a user name, language labels, colors,
 * preferences and view models. The layout is held in a 25-slot view array and includes one title
 * row and three menu-item rows. Each setter stores its value, raises one bit in a shared dirty
 * mask and requests a rebind. executeBindings later takes and clears that mask under the object
 * lock, derives visibilities, and updates only views whose governing bits are set. Changes inside
 * the four included bindings arrive through onFieldChange, and every pass ends by running those
 * bindings so they apply the values just pushed into them.
 */
package co.galtefen.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.percentlayout.widget.PercentFrameLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;
import co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Holds the sixteen variable values in superclass fields and keeps one long bit mask. Bits 0 to 20
 * record which inputs changed. Higher bits record which branch each conditional took during the
 * current pass.
 */
public class SideMenuBindingImpl extends SideMenuBinding {

    /**
     * Describes which slots of the binding array hold included layouts. It is shared by every
     * instance and read by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slots in the binding array, so
     * mapBindings can still place them there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 25 is the size of the binding array. It must match the count passed to mapBindings and
        // cover every index read in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The view in slot 1 contains the title row, whose binding lands in slot 16.
        sIncludes.setIncludes(1,
                        new String[] {"item_side_menu_title"},
                        new int[] {16},
                        new int[] {R.layout.item_side_menu_title});
        // The view in slot 3 contains three rows from the same item layout, stored in slots 17, 18
        // and 19. The private constructor hands these slots to the superclass in the order 18, 19,
        // 17.
        sIncludes.setIncludes(3,
                        new String[] {"item_side_menu", "item_side_menu", "item_side_menu"},
                        new int[] {17, 18, 19},
                        new int[] {R.layout.item_side_menu, R.layout.item_side_menu, R.layout.item_side_menu});
        // Slots 20 to 24 are plain views. Only the image in slot 24 and the containers and avatar
        // in slots 20 to 23 are reached through the superclass fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_container, 20);
        sViewsWithIds.put(R.id.navigation_items_container, 21);
        sViewsWithIds.put(R.id.sticky_items_container, 22);
        sViewsWithIds.put(R.id.user_avatar, 23);
        sViewsWithIds.put(R.id.image, 24);
    }
    // views
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView11;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView9;
    /**
     * One bit per input, as listed in the flag mapping at the end of the class. The all-ones start
     * value is replaced by invalidateAll in the constructor before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Fills a 25-element array with the root's views and included bindings, then delegates to the
     * private constructor.
     */
    public SideMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the views out of the array by slot index. It also registers the included bindings and
     * schedules the first full pass.
     */
    private SideMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields. These are the four included bindings that
        // onFieldChange numbers 0 to 3.
        super(bindingComponent, root, 4
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[13]
            , (androidx.percentlayout.widget.PercentFrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (co.galtefen.databinding.ItemSideMenuBinding) bindings[18]
            , (co.galtefen.databinding.ItemSideMenuBinding) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (co.galtefen.databinding.ItemSideMenuBinding) bindings[17]
            , (android.widget.ScrollView) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (co.galtefen.databinding.ItemSideMenuTitleBinding) bindings[16]
            , (android.widget.ImageView) bindings[23]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[15]
            );
        // Tags are cleared on every mapped view, presumably so that the markers written into the
        // layout for mapBindings are not left visible to other code reading view tags.
        this.absTextView2.setTag(null);
        this.container.setTag(null);
        this.itemsContainer.setTag(null);
        this.languageIcon.setTag(null);
        // Registering an included binding makes this binding its parent, so changes inside it are
        // reported through onFieldChange.
        setContainedBinding(this.loginN);
        setContainedBinding(this.logoutN);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        setContainedBinding(this.registerN);
        setContainedBinding(this.title);
        this.userName.setTag(null);
        this.versionText.setTag(null);
        // Ties the root view to this binding so it can be found from the view later.
        setRootTag(root);
        // Must come last. It sets the refresh-all bit and requests a rebind, so the first
        // executeBindings pushes every value and constant into the views.
        invalidateAll();
    }

    /**
     * Forces the next pass to redo every binding, here and in the four included bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR. Any bits already pending are dropped, which is
                // harmless because bit 20 is part of every mask tested in executeBindings.
                mDirtyFlags = 0x100000L;
        }
        // The children are invalidated too, so their own next pass also refreshes everything.
        title.invalidateAll();
        registerN.invalidateAll();
        loginN.invalidateAll();
        logoutN.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true while this mask holds any bit, or while any included binding still has work,
     * checked in title, register, login, logout order.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked outside the lock so their own locking is not nested inside this
        // one.
        if (title.hasPendingBindings()) {
            return true;
        }
        if (registerN.hasPendingBindings()) {
            return true;
        }
        if (loginN.hasPendingBindings()) {
            return true;
        }
        if (logoutN.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a numeric variable id to the matching typed setter and returns false for ids this
     * layout does not declare. A value of the wrong type fails with ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (305 == variableId) {
            setSeparatorColor((Integer) variable);
        }
        else if (127 == variableId) {
            setHasSticky((Boolean) variable);
        }
        else if (202 == variableId) {
            setLanguageNameLocal((CharSequence) variable);
        }
        else if (281 == variableId) {
            setRegisterViewModel((SideMenuItemViewModel) variable);
        }
        else if (201 == variableId) {
            setLanguageName((CharSequence) variable);
        }
        else if (200 == variableId) {
            setLanguageClickListener((android.view.View.OnClickListener) variable);
        }
        else if (61 == variableId) {
            setCurrentMenuItem((MenuItem) variable);
        }
        else if (218 == variableId) {
            setLogoutViewModel((SideMenuItemViewModel) variable);
        }
        else if (18 == variableId) {
            setArrowColor((Integer) variable);
        }
        else if (230 == variableId) {
            setName((String) variable);
        }
        else if (118 == variableId) {
            // setHasLangMenu takes a primitive boolean, so a null passed here fails while unboxing
            // with NullPointerException. The other Boolean setters accept null.
            setHasLangMenu((Boolean) variable);
        }
        else if (121 == variableId) {
            setHasNavigation((Boolean) variable);
        }
        else if (377 == variableId) {
            setVersionText((String) variable);
        }
        else if (274 == variableId) {
            setPreferences((InstancePreferences) variable);
        }
        else if (223 == variableId) {
            setMenuItemClickListener((IMenuItemClickListener) variable);
        }
        else if (217 == variableId) {
            setLoginViewModel((SideMenuItemViewModel) variable);
        }
        else {
            // Unknown ids are not an error, which lets a caller try several bindings with the same
            // id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same three steps. It stores the value, sets its own dirty bit under
     * the lock, and notifies listeners with the same id that setVariable accepts before scheduling
     * a rebind.
     */
    @Override
    public void setSeparatorColor(@Nullable Integer SeparatorColor) {
        this.mSeparatorColor = SeparatorColor;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Separator color sets bit 4, value 0x10. executeBindings reads this bit both to unbox the
        // value and to tint the five separator views.
        notifyPropertyChanged(305);
        super.requestRebind();
    }
    @Override
    public void setHasSticky(@Nullable Boolean HasSticky) {
        this.mHasSticky = HasSticky;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    @Override
    public void setLanguageNameLocal(@Nullable CharSequence LanguageNameLocal) {
        this.mLanguageNameLocal = LanguageNameLocal;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }
    @Override
    public void setRegisterViewModel(@Nullable SideMenuItemViewModel RegisterViewModel) {
        this.mRegisterViewModel = RegisterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(281);
        super.requestRebind();
    }
    @Override
    public void setLanguageName(@Nullable CharSequence LanguageName) {
        this.mLanguageName = LanguageName;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }
    @Override
    public void setLanguageClickListener(@Nullable View.OnClickListener LanguageClickListener) {
        this.mLanguageClickListener = LanguageClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }
    @Override
    public void setCurrentMenuItem(@Nullable MenuItem CurrentMenuItem) {
        this.mCurrentMenuItem = CurrentMenuItem;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setLogoutViewModel(@Nullable SideMenuItemViewModel LogoutViewModel) {
        this.mLogoutViewModel = LogoutViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }
    @Override
    public void setArrowColor(@Nullable Integer ArrowColor) {
        this.mArrowColor = ArrowColor;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }
    /**
     * Sets bit 14, value 0x4000. The language row in slot 11 becomes VISIBLE for true and GONE for
     * false.
     */
    @Override
    public void setHasLangMenu(boolean HasLangMenu) {
        this.mHasLangMenu = HasLangMenu;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    public void setHasNavigation(@Nullable Boolean HasNavigation) {
        this.mHasNavigation = HasNavigation;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    @Override
    public void setVersionText(@Nullable String VersionText) {
        this.mVersionText = VersionText;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(377);
        super.requestRebind();
    }
    @Override
    public void setPreferences(@Nullable InstancePreferences Preferences) {
        this.mPreferences = Preferences;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(274);
        super.requestRebind();
    }
    @Override
    public void setMenuItemClickListener(@Nullable IMenuItemClickListener MenuItemClickListener) {
        this.mMenuItemClickListener = MenuItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }
    @Override
    public void setLoginViewModel(@Nullable SideMenuItemViewModel LoginViewModel) {
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }

    /**
     * The owner is passed on to each included binding so they can observe data tied to the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
        registerN.setLifecycleOwner(lifecycleOwner);
        loginN.setLifecycleOwner(lifecycleOwner);
        logoutN.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId follows the order the four bindings were registered in the superclass
     * constructor. An unknown id returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterN((co.galtefen.databinding.ItemSideMenuBinding) object, fieldId);
            case 1 :
                return onChangeLoginN((co.galtefen.databinding.ItemSideMenuBinding) object, fieldId);
            case 2 :
                return onChangeLogoutN((co.galtefen.databinding.ItemSideMenuBinding) object, fieldId);
            case 3 :
                return onChangeTitle((co.galtefen.databinding.ItemSideMenuTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole-object change, marks anything. Other ids return false and cause
     * no rebind. The same pattern holds for the login, logout and title handlers, with bits 0x2,
     * 0x4 and 0x8.
     */
    private boolean onChangeRegisterN(co.galtefen.databinding.ItemSideMenuBinding RegisterN, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginN(co.galtefen.databinding.ItemSideMenuBinding LoginN, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLogoutN(co.galtefen.databinding.ItemSideMenuBinding LogoutN, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(co.galtefen.databinding.ItemSideMenuTitleBinding Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass. It takes and clears the dirty mask, derives values only for inputs whose bits
     * are set, writes to views, and finally runs the four included bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is cleared while still locked. A setter called during this pass therefore
        // leaves its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so one pass uses a consistent set of values even if setters
        // run meanwhile.
        java.lang.Integer separatorColor = mSeparatorColor;
        java.lang.Boolean hasSticky = mHasSticky;
        java.lang.CharSequence languageNameLocal = mLanguageNameLocal;
        co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel registerViewModel = mRegisterViewModel;
        java.lang.CharSequence languageName = mLanguageName;
        android.view.View.OnClickListener languageClickListener = mLanguageClickListener;
        co.galtefen.alsma.data.model.MenuItem currentMenuItem = mCurrentMenuItem;
        co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel logoutViewModel = mLogoutViewModel;
        java.lang.Integer arrowColor = mArrowColor;
        java.lang.String name = mName;
        boolean hasLangMenu = mHasLangMenu;
        java.lang.Boolean hasNavigation = mHasNavigation;
        java.lang.String versionText = mVersionText;
        co.galtefen.alsma.data.response.InstancePreferences preferences = mPreferences;
        co.galtefen.alsma.presentation.controllers.IMenuItemClickListener menuItemClickListener = mMenuItemClickListener;
        co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel loginViewModel = mLoginViewModel;

        // Defaults are used when a block below is skipped. Its views are skipped by the same mask,
        // so the defaults are never written.
        int separatorColorUnboxed = 0;
        int hasStickyVisibility = 0;
        int currentMenuItemVisibility = 0;
        boolean nameEmpty = false;
        int nameVisibility = 0;
        int hasLangMenuVisibility = 0;
        int hasNavigationVisibility = 0;
        boolean signupFeature = false;
        boolean loginFeature = false;
        int loginVisibility = 0;
        int signupVisibility = 0;

        // Masks combine an input bit with bit 20. For example, 0x100010 is separator color or
        // refresh-all. safeUnbox turns a null color into 0.
        if ((dirtyFlags & 0x100010L) != 0) {
            separatorColorUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(separatorColor);
        }
        // A null hasSticky unboxes to false, so the sticky image in slot 5 becomes GONE.
        if ((dirtyFlags & 0x100020L) != 0) {
            boolean hasStickyUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(hasSticky);
            if (hasStickyUnboxed) {
                // Branch bits above bit 20 record the outcome of a conditional for later steps in
                // this same pass. They are rebuilt each pass from the cleared mask.
                dirtyFlags |= 0x100000000L;
            }
            else {
                dirtyFlags |= 0x80000000L;
            }
            // hasSticky ? View.VISIBLE : View.GONE
            hasStickyVisibility = hasStickyUnboxed ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The title row is hidden while no current menu item is set. When it is visible, it shows
        // that item.
        if ((dirtyFlags & 0x100400L) != 0) {
            boolean currentMenuItemNull = currentMenuItem == null;
            if (currentMenuItemNull) {
                dirtyFlags |= 0x400000000L;
            }
            else {
                dirtyFlags |= 0x200000000L;
            }
            // currentMenuItem == null ? View.GONE : View.VISIBLE
            currentMenuItemVisibility = currentMenuItemNull ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Mask 0x122000 is name, preferences or refresh-all. Any of these recomputes nameEmpty,
        // because the login and signup rows depend on both the name and the preferences.
        if ((dirtyFlags & 0x122000L) != 0) {
            nameEmpty = android.text.TextUtils.isEmpty(name);
            if ((dirtyFlags & 0x102000L) != 0) {
                if (nameEmpty) {
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            // These two branch bits select the path that reads preference features. They are set
            // only when the name is empty, and they gate the reads under the existing comment
            // below.
            if ((dirtyFlags & 0x122000L) != 0) {
                if (nameEmpty) {
                    dirtyFlags |= 0x40000000L | 0x4000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000L | 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x102000L) != 0) {
                // TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE
                nameVisibility = nameEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x104000L) != 0) {
            if (hasLangMenu) {
                dirtyFlags |= 0x400000L;
            }
            else {
                dirtyFlags |= 0x200000L;
            }
            // hasLangMenu ? View.VISIBLE : View.GONE
            hasLangMenuVisibility = hasLangMenu ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // A null hasNavigation counts as false and hides the image in slot 4.
        if ((dirtyFlags & 0x108000L) != 0) {
            boolean hasNavigationUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(hasNavigation);
            if (hasNavigationUnboxed) {
                dirtyFlags |= 0x1000000L;
            }
            else {
                dirtyFlags |= 0x800000L;
            }
            // hasNavigation ? View.VISIBLE : View.GONE
            hasNavigationVisibility = hasNavigationUnboxed ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // the preference features are only read while no user name is shown
        if ((dirtyFlags & 0x4040000000L) != 0) {
            // A null preferences object leaves both features false, so the login and signup rows
            // end up GONE.
            if ((dirtyFlags & 0x4000000000L) != 0 && preferences != null) {
                signupFeature = preferences.isSignupFeature();
            }
            if ((dirtyFlags & 0x40000000L) != 0 && preferences != null) {
                loginFeature = preferences.isLoginFeature();
            }
        }
        // Worked example: with name "" and preferences reporting login true and signup false, the
        // login row is VISIBLE and the register row GONE. With name "Ann" both rows are GONE
        // whatever the preferences say.
        if ((dirtyFlags & 0x122000L) != 0) {
            // A non-empty name forces both features off. This repeats the gate above, since the
            // features were not read in that case anyway.
            if (!nameEmpty) {
                loginFeature = false;
            }
            if (!nameEmpty) {
                signupFeature = false;
            }
            if (loginFeature) {
                dirtyFlags |= 0x1000000000L;
            }
            else {
                dirtyFlags |= 0x800000000L;
            }
            if (signupFeature) {
                dirtyFlags |= 0x10000000L;
            }
            else {
                dirtyFlags |= 0x8000000L;
            }
            // These visibilities are applied to the login and register rows further down, under
            // the same 0x122000 mask.
            loginVisibility = loginFeature ? android.view.View.VISIBLE : android.view.View.GONE;
            signupVisibility = signupFeature ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Sets the local language name text in the view at slot 13.
        if ((dirtyFlags & 0x100040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.absTextView2, languageNameLocal);
        }
        // Runs only on a full refresh. It applies colors from CR and the logged-in label from SR,
        // which do not depend on any variable. setTextColorWithBackup passes a second color,
        // side_menu_items_text_color, alongside the primary one.
        if ((dirtyFlags & 0x100000L) != 0) {
            BindingAdapters.setTint(this.absTextView2, CR.side_menu_language_local_name_text_color);
            BindingAdapters.setTextColorWithBackup(this.absTextView2, CR.side_menu_language_local_name_text_color, CR.side_menu_items_text_color);
            BindingAdapters.setTint(this.languageIcon, CR.side_menu_language_icon_tint_color);
            BindingAdapters.setTextColorWithBackup(this.mboundView14, CR.side_menu_language_name_text_color, CR.side_menu_items_text_color);
            BindingAdapters.setText(this.mboundView6, SR.logged_as_text);
            BindingAdapters.setTextColorWithBackup(this.mboundView6, CR.side_menu_logged_label_text_color, CR.side_menu_items_text_color);
            BindingAdapters.setTextColor(this.userName, CR.side_menu_items_actions_text_color);
            BindingAdapters.setTextColor(this.versionText, CR.side_menu_language_name_text_color);
        }
        // Bit 19 passes the login view model on. The child applies it during its own pass at the
        // end of this method.
        if ((dirtyFlags & 0x180000L) != 0) {
            this.loginN.setViewModel(loginViewModel);
        }
        // Login and register rows follow the feature flags computed above. The logout row is
        // handled separately by the name block.
        if ((dirtyFlags & 0x122000L) != 0) {
            this.loginN.getRoot().setVisibility(loginVisibility);
            this.registerN.getRoot().setVisibility(signupVisibility);
        }
        if ((dirtyFlags & 0x100800L) != 0) {
            this.logoutN.setViewModel(logoutViewModel);
        }
        // A non-empty name shows the logout row, the separator at slot 10, the logged-in label,
        // the container at slot 7 and the image at slot 9. An empty or null name hides them all.
        if ((dirtyFlags & 0x102000L) != 0) {
            this.logoutN.getRoot().setVisibility(nameVisibility);
            this.mboundView10.setVisibility(nameVisibility);
            this.mboundView6.setVisibility(nameVisibility);
            this.mboundView7.setVisibility(nameVisibility);
            this.mboundView9.setVisibility(nameVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, name);
        }
        // The separator background tint takes the unboxed int, where null becomes 0. The four
        // image tints receive the boxed Integer as is, which may be null.
        if ((dirtyFlags & 0x100010L) != 0) {
            BindingAdapters.setTintBg(this.mboundView10, separatorColorUnboxed);
            BindingAdapters.setTint(this.mboundView2, separatorColor);
            BindingAdapters.setTint(this.mboundView4, separatorColor);
            BindingAdapters.setTint(this.mboundView5, separatorColor);
            BindingAdapters.setTint(this.mboundView9, separatorColor);
        }
        // The language click listener is attached to the language row in slot 11, the same row
        // whose visibility follows hasLangMenu.
        if ((dirtyFlags & 0x100200L) != 0) {
            this.mboundView11.setOnClickListener(languageClickListener);
        }
        if ((dirtyFlags & 0x104000L) != 0) {
            this.mboundView11.setVisibility(hasLangMenuVisibility);
        }
        if ((dirtyFlags & 0x100100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, languageName);
        }
        // Only the image in slot 4 follows hasNavigation. The navigation container itself is not
        // changed here.
        if ((dirtyFlags & 0x108000L) != 0) {
            this.mboundView4.setVisibility(hasNavigationVisibility);
        }
        if ((dirtyFlags & 0x100020L) != 0) {
            this.mboundView5.setVisibility(hasStickyVisibility);
        }
        // Bit 7 passes the register view model to the register row.
        if ((dirtyFlags & 0x100080L) != 0) {
            this.registerN.setViewModel(registerViewModel);
        }
        // The arrow color is passed to the title row, which applies it in its own pass.
        if ((dirtyFlags & 0x101000L) != 0) {
            this.title.setArrowColor(arrowColor);
        }
        // The item and the visibility are applied together, so a null item leaves the title row
        // hidden with a null item.
        if ((dirtyFlags & 0x100400L) != 0) {
            this.title.setItem(currentMenuItem);
            this.title.getRoot().setVisibility(currentMenuItemVisibility);
        }
        // Bit 18 gives the title row the listener for menu item clicks.
        if ((dirtyFlags & 0x140000L) != 0) {
            this.title.setClickListener(menuItemClickListener);
        }
        // Bit 16 sets the version label text. A null or empty string is passed to the adapter
        // unchanged.
        if ((dirtyFlags & 0x110000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, versionText);
        }
        // Included bindings run last, after they have received their new view models, colors and
        // items. Each child checks its own pending state.
        executeBindingsOn(title);
        executeBindingsOn(registerN);
        executeBindingsOn(loginN);
        executeBindingsOn(logoutN);
    }
    /* flag mapping
        flag 0 (0x1L): registerN
        flag 1 (0x2L): loginN
        flag 2 (0x4L): logoutN
        flag 3 (0x8L): title
        flag 4 (0x10L): separatorColor
        flag 5 (0x20L): hasSticky
        flag 6 (0x40L): languageNameLocal
        flag 7 (0x80L): registerViewModel
        flag 8 (0x100L): languageName
        flag 9 (0x200L): languageClickListener
        flag 10 (0x400L): currentMenuItem
        flag 11 (0x800L): logoutViewModel
        flag 12 (0x1000L): arrowColor
        flag 13 (0x2000L): name
        flag 14 (0x4000L): hasLangMenu
        flag 15 (0x8000L): hasNavigation
        flag 16 (0x10000L): versionText
        flag 17 (0x20000L): preferences
        flag 18 (0x40000L): menuItemClickListener
        flag 19 (0x80000L): loginViewModel
        flag 20 (0x100000L): null
    flag mapping end*/
}
