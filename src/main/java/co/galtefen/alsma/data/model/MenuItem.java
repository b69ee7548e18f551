/*
 * Models a menu entry parsed from JSON, with ids, names, icons, styles, a context element and a
 * tree of children built through addChild. Most derived values are computed on first read and
 * cached, including icons, the drill-down flag, font name, font size, badge value and in-list
 * children. addChild does not clear those caches, so values read before the tree is complete stay
 * as computed then. Styles drive behavior: ChildMenuInListStyle marks children shown inline,
 * FontWeight and FontSize set typography, BadgeStyle supplies a badge value and NeedAuth marks
 * entries that require sign-in. Three shared constant items stand for login, register and logout.
 */
package co.galtefen.alsma.data.model;

import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.style.BadgeStyle;
import co.galtefen.alsma.data.model.form.style.ChildMenuInListStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.NeedAuth;
import co.galtefen.alsma.data.model.form.style.ad.FontWeight;
import co.galtefen.alsma.data.model.form.style.text.FontSize;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.CollectionsUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuItem implements IContextItem, IAuthenticable {
    /**
     * Gson maps "hidden_default" and "langs_selector"; UNKNOWN has no serialized name and is what
     * getTypeName returns when type_name is null.
     */
    public enum Type {
        @SerializedName("hidden_default")
        HIDDEN,
        @SerializedName("langs_selector")
        LANGUAGE,
        UNKNOWN
    }

    /**
     * Shared singleton. Its styles gain a 14px FontSize and a semi-bold FontWeight on top of the
     * inherited ones. Its font name is fixed to semi_bold, its name is null and it always reports
     * drill-down. Being static, any addChild call on it affects every user of the constant.
     */
    public static final MenuItem LOGIN = new MenuItem() {
        private IStyle mDefaultFontSizeStyle = new FontSize("14px");
        private IStyle mDefaultFontWeight = new FontWeight(FontWeight.Weight.SEMI_BOLD.weightName);
        private List<IStyle> mModifiedStyles = null;

        @Override
        public List<IStyle> getStyles() {
            // Copies the base list instead of appending to it, because the base getStyles may
            // return the immutable Collections.emptyList or the item's own list. The list is built
            // once, so the two extra styles are added a single time.
            if (mModifiedStyles == null) {
                List<IStyle> styles = super.getStyles();
                if (CollectionsUtils.isNotEmpty(styles)) {
                    mModifiedStyles = new ArrayList<>(styles);
                } else {
                    mModifiedStyles = new ArrayList<>();
                }
                mModifiedStyles.add(mDefaultFontSizeStyle);
                mModifiedStyles.add(mDefaultFontWeight);
            }
            return mModifiedStyles;
        }

        @Override
        public String getFontName() {
            return "semi_bold";
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public boolean isDrillDown() {
            return true;
        }
    };

    /**
     * Same construction as LOGIN, as a separate instance with its own cached style list.
     */
    public static final MenuItem REGISTER = new MenuItem() {
        private IStyle mDefaultFontSizeStyle = new FontSize("14px");
        private IStyle mDefaultFontWeight = new FontWeight(FontWeight.Weight.SEMI_BOLD.weightName);
        private List<IStyle> mModifiedStyles = null;

        @Override
        public List<IStyle> getStyles() {
            if (mModifiedStyles == null) {
                List<IStyle> styles = super.getStyles();
                if (CollectionsUtils.isNotEmpty(styles)) {
                    mModifiedStyles = new ArrayList<>(styles);
                } else {
                    mModifiedStyles = new ArrayList<>();
                }
                mModifiedStyles.add(mDefaultFontSizeStyle);
                mModifiedStyles.add(mDefaultFontWeight);
            }
            return mModifiedStyles;
        }

        @Override
        public String getFontName() {
            return "semi_bold";
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public boolean isDrillDown() {
            return true;
        }
    };

    /**
     * Same construction as LOGIN and REGISTER, as a third separate instance.
     */
    public static final MenuItem LOGOUT = new MenuItem() {
        private IStyle mDefaultFontSizeStyle = new FontSize("14px");
        private IStyle mDefaultFontWeight = new FontWeight(FontWeight.Weight.SEMI_BOLD.weightName);
        private List<IStyle> mModifiedStyles = null;

        @Override
        public List<IStyle> getStyles() {
            if (mModifiedStyles == null) {
                List<IStyle> styles = super.getStyles();
                if (CollectionsUtils.isNotEmpty(styles)) {
                    mModifiedStyles = new ArrayList<>(styles);
                } else {
                    mModifiedStyles = new ArrayList<>();
                }
                mModifiedStyles.add(mDefaultFontSizeStyle);
                mModifiedStyles.add(mDefaultFontWeight);
            }
            return mModifiedStyles;
        }

        @Override
        public String getFontName() {
            return "semi_bold";
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public boolean isDrillDown() {
            return true;
        }
    };

    private long id;
    private String name;
    private String symbolic_name;
    private long view_id;
    @SerializedName("classifications_hierarchy")
    private List<Classification> classificationsHierarchy;
    private boolean active;
    private String icon_id;
    private String selected_icon_id;
    private String icon_url;
    private String selected_icon_url;
    private boolean side_menu;
    private JsonElement context;
    private List<FilterItem> on_click_view_filters;
    /**
     * Null until the first addChild; isLeaf and getChildrenStream treat null like an empty list.
     */
    private List<MenuItem> mChildren;
    private String parent_id;
    private boolean isFontVW;
    private String __fontName;
    private String item_id;
    private boolean is_default_menu_item;

    private Type type_name;
    /**
     * Transient caches, each null until first computed.
     */
    private transient IImaginable.Stub __selectedImages;
    private transient IImaginable.Stub __images;
    private transient Boolean __isDrillDown;
    private transient List<MenuItem> __childMenuInListItems;
    private transient Boolean __isChildMenuInList;

    private long name_tr_id;
    private List<IStyle> styles;
    private FontSize __fontSize;
    private String link;
    private IViewType view_info;
    private transient String __badgeStyleValue;

    public List<Classification> getClassificationHierarchy() {
        return classificationsHierarchy;
    }

    public boolean isHidden() {
        return this.type_name == Type.HIDDEN;
    }

    public boolean isLanguage() {
        return this.type_name == Type.LANGUAGE;
    }

    public Type getTypeName() {
        return this.type_name == null
                ? Type.UNKNOWN
                : this.type_name;
    }

    public String getSymbolicName() {
        return symbolic_name;
    }

    public long getId() {
        return id;
    }

    public String getItemId(){
        return item_id;
    }

    public long getViewId() {
        return view_id;
    }

    public long getNameTrId() {
        return name_tr_id;
    }

    public IViewType getViewInfo() {
        return view_info;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public String getIconId() {
        return icon_id;
    }

    public String getSelectedIconId() {
        return selected_icon_id;
    }

    public boolean isSideMenu() {
        return side_menu;
    }

    @Override
    public JsonElement getContext() {
        return context;
    }

    public List<IStyle> getStyles() {
        return styles == null ? Collections.emptyList() : styles;
    }

    public IImaginable getSelectedIcon() {
        // Wraps the selected icon id and url in a Stub once; later reads return the same object.
        if (__selectedImages == null)
            __selectedImages = new IImaginable.Stub(selected_icon_id, selected_icon_url, ImageType.AS_IS);
        return __selectedImages;
    }

    public IImaginable getIcon() {
        if (__images == null)
            __images = new IImaginable.Stub(icon_id, icon_url, ImageType.AS_IS);
        return __images;
    }

    public boolean isDefaultMenuItem() {
        return is_default_menu_item;
    }

    public void addChild(MenuItem menuItem) {
        // Creates the list lazily. Duplicates are not checked, and cached derived values are not
        // reset.
        if (mChildren == null)
            mChildren = new ArrayList<>();
        mChildren.add(menuItem);
    }

    public Stream<MenuItem> getChildrenStream() {
        return mChildren == null ? Stream.empty() : Stream.of(mChildren);
    }

    public Optional<BadgeStyle> getBadgeStyle(){
        // Gives the first BadgeStyle in style order, or an empty Optional.
        return Stream.of(getStyles())
                .filter(style -> style instanceof BadgeStyle)
                .map(style -> (BadgeStyle) style)
                .findFirst();
    }

    public String getBadgeStyleValue(){
        // Caches "" when no badge style exists, so the lookup runs once. If the style's value is
        // null, the field stays null and the lookup repeats on the next call.
        if (__badgeStyleValue == null){
            Optional<BadgeStyle> badgeStyle = getBadgeStyle();
            if (badgeStyle.isPresent()){
                __badgeStyleValue = badgeStyle.get().getValue();
            } else {
                __badgeStyleValue = "";
            }

        }

        return __badgeStyleValue;
    }

    public List<MenuItem> getChildrenList() {
        // Unlike getChildMenuInListItems, returns null when no child was ever added.
        return mChildren;
    }

    public boolean isLeaf() {
        return mChildren == null || mChildren.isEmpty();
    }

    public boolean isDrillDown() {
        // Leaves are never drill-down, and that answer is not cached.
        if (isLeaf())
            return false;
        if (__isDrillDown == null) {
            // Drill-down when at least one child lacks ChildMenuInListStyle. With 3 children of
            // which 2 are in-list, 2 != 3 gives true; with all 3 in-list it gives false.
            __isDrillDown = getChildMenuInListItems().size() != mChildren.size();
        }
        return __isDrillDown;
    }

    public String getFontName() {
        // The first FontWeight style wins and is cached by the assignment inside the return.
        // Without one, a leaf gets regular. A drill-down item gets semi_bold, and one whose
        // children are all in-list gets semi_bold from the check below, so every non-leaf ends up
        // semi_bold.
        if (__fontName == null) {
            List<IStyle> styles = getStyles();
            if (CollectionsUtils.isNotEmpty(styles)) {
                for (IStyle style : styles) {
                    if (style instanceof FontWeight) {
                        return __fontName = ((FontWeight) style).getWeight().weightName;
                    }
                }
            }
            __fontName = isDrillDown()
                    ? "semi_bold"
                    : "regular";
            if (CollectionsUtils.isNotEmpty(getChildMenuInListItems())) {
                __fontName = "semi_bold";
            }
        }
        return __fontName;
    }

    public List<MenuItem> getChildMenuInListItems() {
        // No children gives an immutable empty list that is not cached. Otherwise the children
        // carrying ChildMenuInListStyle are filtered once, in order, into a cached ArrayList.
        return mChildren == null || mChildren.isEmpty() ? Collections.emptyList() : __childMenuInListItems == null
                ? __childMenuInListItems = Stream.of(mChildren)
                    .filter(MenuItem::isChildMenuInList)
                    .collect(ArrayList::new, ArrayList::add)
                : __childMenuInListItems;
    }

    public String getParentId() {
        return parent_id;
    }

    @Override
    public boolean needAuth() {
        // True when any style is a NeedAuth; no styles gives false.
        return Stream.of(getStyles())
                .filter(style -> style instanceof NeedAuth)
                .findFirst()
                .isPresent();
    }

    public String getLink() {
        return link;
    }

    public List<FilterItem> getOnClickViewFilters() {
        return on_click_view_filters;
    }

    public void applyFontSize(AbsTextView absTextView) {
        // Picks the first FontSize style, or else the default medium size, and caches it. It is
        // applied to the given view on every call.
        if (__fontSize == null) {
            List<IStyle> styles = getStyles();
            if (CollectionsUtils.isNotEmpty(styles)) {
                for (IStyle style : styles) {
                    if (style instanceof FontSize) {
                        __fontSize = (FontSize) style;
                        break;
                    }
                }
            }
            if (__fontSize == null) {
                __fontSize = new FontSize(FontSize.DEFAULT_MEDIUM_FONT_SIZE);
            }
        }
        __fontSize.applyStyle(absTextView);
    }

    public boolean isChildMenuInList() {
        // Cached after the first scan: true when any style is a ChildMenuInListStyle, and false
        // for no styles.
        if (__isChildMenuInList == null) {
            for (IStyle style : getStyles()) {
                if (style instanceof ChildMenuInListStyle) {
                    __isChildMenuInList = true;
                    return true;
                }
            }
            __isChildMenuInList = false;
        }
        return __isChildMenuInList;
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }
}
