/*
 * Carousel ad holding a list of slide items, built either with the no-argument constructor or by
 * copying a table layout element and its children. The first getItems call on a non-null list
 * prepares the slides once. It pushes the carousel's authentication need and its inheritable
 * styles into each item, removes duplicate item styles, and sorts the items by order index. Each
 * item is an inner instance that lazily builds its own click reaction. equals and hashCode go
 * through getItems, so comparing carousels also prepares their slides.
 */
package co.galtefen.alsma.data.model.ad;

import co.galtefen.alsma.data.model.IAuthenticable;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.LinkOptionInfo;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.InheritableByChild;
import co.galtefen.alsma.data.model.form.style.NeedAuth;
import co.galtefen.alsma.presentation.model.view.type.table.FiltersTableLayoutElement;
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement;
import co.galtefen.alsma.utils.CollectionsUtils;
import co.galtefen.alsma.utils.Comparators;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class CarouselAdIdea extends ViewAdIdea {
    public static final String NAME = "carousel_item";
    private int timeout = 5;

    /**
     * Transient marker that getItems has already prepared and sorted the list, so the inheritance
     * and sort run once per instance.
     */
    private transient boolean sorted = false;

    public CarouselAdIdea() {
    }

    /**
     * Copies placement, id, styles, row height, name and classifications from the layout element,
     * then wraps each child element in a CarouselAdIdeaItem.
     */
    public CarouselAdIdea(ITableLayoutElement aTableLayoutElement) {
        setTop(aTableLayoutElement.startRow());
        setLeft(aTableLayoutElement.startSpan());
        setHeight(aTableLayoutElement.getOccupiedRows());
        setWidth(aTableLayoutElement.getOccupiedColumns());
        this.ad_item_id = aTableLayoutElement.getAdItemId();
        setStyles(aTableLayoutElement.getStyles());
        Float rowsHeight = aTableLayoutElement.getRowsHeight();
        // Stored as text so getRowsHeightPercent can parse it back; 0.5f is stored as "0.5".
        if (rowsHeight != null) {
            this.rows_height = rowsHeight.toString();
        }
        name = aTableLayoutElement.getName();
        classifications_hierarchy = aTableLayoutElement.getClassifications();
        List<ITableLayoutElement> elementItems = aTableLayoutElement.getItems();
        // With no child elements, items stays null and getItems returns null.
        if (elementItems != null && elementItems.size() > 0) {
            items = new ArrayList<>();
            for (ITableLayoutElement element : aTableLayoutElement.getItems()) {
                items.add(new CarouselAdIdeaItem(element));
            }
        }
    }

    private List<CarouselAdIdeaItem> items;

    public int getSlidingTimeout() {
        return timeout;
    }

    /**
     * Preparation uses the carousel's styles at the time of the first call; styles added to the
     * carousel later are not passed on, because sorted stays true.
     */
    public List<CarouselAdIdeaItem> getItems() {
        if (items != null && !sorted) {
            Stream.of(items).forEach(item -> {
                                        // Copies the carousel's current need for authentication
                                        // into the item's transient flag, which the item's
                                        // needAuth ORs with its own styles.
                                        item.needAuth = needAuth();
                                        Stream.of(getStyles()).filter(i -> i instanceof InheritableByChild)
                                                .forEach(item::addStyle);
                                        // Deduplicates after the inherited styles are added, since
                                        // an inherited style may already be among the item's own
                                        // styles.
                                        if(item.styles != null && item.styles.size() > 0){
                                            item.styles = Stream.of(item.styles).distinct().toList();
                                        }
                                    }
            );
            // Sorts the stored list in place; items without an order index compare as
            // Integer.MAX_VALUE, so two unindexed items share the same key.
            Collections.sort(items, (o1, o2) -> Comparators.compare(o1.getOrderIndex(), o2.getOrderIndex()));
            sorted = true;
        }
        return items;
    }

    /**
     * Non-static inner class, so each item belongs to an enclosing CarouselAdIdea; getItems writes
     * its needAuth and styles fields directly.
     */
    public class CarouselAdIdeaItem implements IClickable, IImaginable, IMixedAdIdea, IAuthenticable {
        private String url;
        private String file_name;
        private MediaType media_type;
        private String media_file_id;
        private String subject;
        private String on_click_view_id;
        private String description;
        private Integer order_index;
        private List<FilterItem> on_click_view_filters;
        private LinkOptionInfo link_option_info;

        private IExploreListModel item;

        private List<IStyle> styles;

        /**
         * Cached on first use; if getClickReaction runs before the parent's getItems, the
         * inherited needAuth flag is not yet set and the cached reaction keeps the value it had
         * then.
         */
        private transient IClickable.ClickReaction __clickReaction;
        private transient boolean needAuth;

        public CarouselAdIdeaItem() {
        }

        public CarouselAdIdeaItem(ITableLayoutElement aTableLayoutElement) {
            this.url = aTableLayoutElement.getUrl();
            this.file_name = aTableLayoutElement.getFileUrl();
            this.media_type = aTableLayoutElement.getMediaType();
            this.media_file_id = aTableLayoutElement.getMediaFileId();
            this.subject = aTableLayoutElement.getSubject();
            this.on_click_view_id = aTableLayoutElement.getOnClickViewId();
            this.description = aTableLayoutElement.getDescription();
            this.order_index = aTableLayoutElement.getOrderIndex();
            // Click filters are copied only from a FiltersTableLayoutElement; for other elements
            // they stay null.
            if (aTableLayoutElement instanceof FiltersTableLayoutElement) {
                this.on_click_view_filters = ((FiltersTableLayoutElement) aTableLayoutElement).getFilterItems();
            }
            this.link_option_info = aTableLayoutElement.getLinkOptionInfo();
            this.item = aTableLayoutElement.getItem();
            styles = aTableLayoutElement.getStyles();
        }

        public Integer getOrderIndex() {
            // A missing index reads as Integer.MAX_VALUE, so an item without an index compares as
            // the largest possible index when getItems sorts.
            return order_index == null ? Integer.MAX_VALUE : order_index;
        }

        @Override
        public String getImageId() {
            return media_file_id;
        }

        @Override
        public String getImageUrl() {
            return file_name;
        }

        @Override
        public ImageType getImageType() {
            return ImageType.AS_IS;
        }

        public MediaType getMediaType() {
            return media_type;
        }

        @Override
        public List<IStyle> getStyles() {
            if (styles == null) {
                styles = new ArrayList<>();
            }
            return styles;
        }

        @Override
        public JsonElement getContext() {
            return null;
        }

        @Override
        public boolean isWithoutContext() {
            return false;
        }

        @Override
        public String getId() {
            return null;
        }

        @Override
        public String getSubject() {
            return subject;
        }

        public String getDescription() {
            return description;
        }

        public IExploreListModel getItem() {
            return item;
        }

        @Override
        public String getItemId() {
            return item == null ? null : item.getItemId();
        }

        @Override
        public ClickReaction getClickReaction() {
            if (__clickReaction == null) {
                // Built once from the link URL, target view id, link options, filters and current
                // needAuth value.
                __clickReaction = ClickReaction.newInstance(url, on_click_view_id, link_option_info, on_click_view_filters, needAuth());
            }
            return __clickReaction;
        }

        private void addStyle(IStyle style) {
            if (styles == null) {
                styles = new ArrayList<>();
            }
            styles.add(style);
        }

        @Override
        public boolean needAuth() {
            // True if the parent set the flag in getItems or the item's own styles contain a
            // NeedAuth.
            return needAuth || Stream.of(getStyles()).filter(it -> it instanceof NeedAuth).findFirst().isPresent();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CarouselAdIdeaItem that = (CarouselAdIdeaItem) o;
            return needAuth == that.needAuth &&
                    Objects.equals(url, that.url) &&
                    Objects.equals(media_file_id, that.media_file_id) &&
                    Objects.equals(file_name, that.file_name) &&
                    media_type == that.media_type &&
                    Objects.equals(subject, that.subject) &&
                    Objects.equals(description, that.description) &&
                    Objects.equals(on_click_view_id, that.on_click_view_id) &&
                    Objects.equals(order_index, that.order_index) &&
                    Objects.equals(item, that.item) &&
                    Objects.equals(on_click_view_filters, that.on_click_view_filters) &&
                    areStylesTheSame(that.getStyles());
        }

        /**
         * Both lists empty gives true and only one empty gives false. Otherwise lists of different
         * lengths differ, and equal lengths match when the classes agree position by position,
         * ignoring style values. For example, a fit style followed by a NeedAuth against the same
         * two classes in reverse order gives false. getStyles creates an empty list when none
         * exists, so this check can allocate one.
         */
        private boolean areStylesTheSame(List<IStyle> pastStyles){
            if(CollectionsUtils.isEmpty(pastStyles) != CollectionsUtils.isEmpty(getStyles())){
                return false;
            }else if(CollectionsUtils.isEmpty(pastStyles)){
                return true;
            }else{
                if(pastStyles != null && getStyles() != null && pastStyles.size() != getStyles().size()){
                    return false;
                }
                if(getStyles() != null) {
                    for (int i = 0; i < getStyles().size(); i++) {
                        IStyle thisStyle = getStyles().get(i);
                        IStyle pastStyle = pastStyles.get(i);
                        if (!thisStyle.getClass().equals(pastStyle.getClass())) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            return Objects.hash(url, media_file_id, file_name, media_type, subject, description, on_click_view_id, order_index, item, on_click_view_filters, needAuth);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CarouselAdIdea that = (CarouselAdIdea) o;
        return timeout == that.timeout &&
                Objects.equals(getItems(), that.getItems());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getItems(), timeout);
    }
}
