/*
 * Image ad, filled either by the no-argument constructor or by copying a table layout element, and
 * able to write its content back to one. The image URL comes from a dark-theme variant when dark
 * mode is on and a classification supplies it. The click reaction is built once and, on that first
 * build, marks the first event-model classification with an on-click prerequisite as done. Fit,
 * fill and zoom flags are each computed from the styles on first request and then cached.
 */
package co.galtefen.alsma.data.model.ad;

import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification;
import co.galtefen.alsma.data.model.classification.event.model.EventModelType;
import co.galtefen.alsma.data.model.form.style.EnableZoomStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.image.ImageFillStyle;
import co.galtefen.alsma.data.model.form.style.image.ImageFitStyle;
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement;
import co.galtefen.alsma.presentation.model.view.type.table.TableLayoutElement;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ImageAdIdea extends ViewAdIdea implements IAdIdea, IClickable, IImaginable {
    public static final String NAME = "image";
    private String file_id;
    private String file_url;
    private String file_url_dark;
    /**
     * Set only by checkDarkThemeRes from a classification, not copied from the layout element.
     */
    private String alt_text;
    private String url;
    private String item_id;
    private String on_click_view_id;

    public ImageAdIdea() {
    }

    /**
     * Copies placement, file data, link target, styles, link options, row height, ids and
     * classifications; checkDarkThemeRes must run after the classifications are assigned because
     * it reads them.
     */
    public ImageAdIdea(ITableLayoutElement tableLayoutElement) {
        setTop(tableLayoutElement.startRow());
        setLeft(tableLayoutElement.startSpan());
        setWidth(tableLayoutElement.getOccupiedColumns());
        setHeight(tableLayoutElement.getOccupiedRows());
        this.file_url = tableLayoutElement.getFileUrl();
        this.alt_text = tableLayoutElement.getAltText();
        this.url = tableLayoutElement.getUrl();
        this.on_click_view_id = tableLayoutElement.getOnClickViewId();
        this.setStyles(tableLayoutElement.getStyles());
        this.setLinkOptionInfo(tableLayoutElement.getLinkOptionInfo());
        Float rowsHeight = tableLayoutElement.getRowsHeight();
        // A missing row height stays null rather than becoming the text "null".
        this.rows_height = rowsHeight == null ? null : String.valueOf(rowsHeight);
        this.item_id = tableLayoutElement.getItemId();
        this.file_id = tableLayoutElement.getFileId();
        this.classifications_hierarchy = tableLayoutElement.getClassifications();
        checkDarkThemeRes();
        this.media_item_id = tableLayoutElement.getMediaItemId();
    }

    /**
     * Uses the first classification whose symbolic name is "dark_theme_image", skipping ones with
     * no symbolic name. When none matches, the dark URL keeps its previous value. Instances made
     * with the no-argument constructor get a dark URL only if this is called.
     */
    public void checkDarkThemeRes() {
        if (this.classifications_hierarchy != null) {
            for (Classification classification : this.classifications_hierarchy) {
                if (classification.getClassificationSymbolicName() == null) {
                    continue;
                }
                if (classification.getClassificationSymbolicName().equals("dark_theme_image")) {
                    this.file_url_dark = classification.getValueURL();
                    break;
                }
            }
        }
    }

    @Override
    public void setContentToTableLayoutElement(TableLayoutElement element) {
        super.setContentToTableLayoutElement(element);
        element.setAltText(alt_text);
        element.setFileUrl(file_url);
        element.setUrl(url);
        element.setMediaType(MediaType.IMAGE);
        element.setOnClickViewId(on_click_view_id);
    }

    @Override
    public String getImageId() {
        return file_id;
    }

    /**
     * Uses the dark URL only when dark mode is enabled and a dark URL exists; otherwise it uses
     * file_url, which may be null.
     */
    @Override
    public String getImageUrl() {
        String url;
        if (InstanceManager.isDarkModeEnable() && this.file_url_dark != null) {
            url = this.file_url_dark;
        } else {
            url = this.file_url;
        }
        return url;
    }

    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    public String getAltText() {
        return alt_text;
    }

    @Override
    public String getItemId() {
        return item_id;
    }

    /**
     * Cached reaction; only the first getClickReaction call builds it, so later changes to
     * classifications or styles do not affect it.
     */
    private transient ClickReaction clickReaction;

    @Override
    public ClickReaction getClickReaction() {
        if (clickReaction == null) {
            boolean isAuth = false;
            List<EventModelClassification> eventModelInfos = null;
            if (classifications_hierarchy != null) {
                // Finds the first event-model classification with an ON_CLICK prerequisite and
                // marks it done. The event-model list is passed only when one is found. For
                // example, in a hierarchy where A is an event model with an on-click prerequisite,
                // B is an event model without one, and C is another classification, A is marked
                // done and the list A, B is passed. Without A, null is passed.
                Optional<EventModelClassification> eventModelClassificationOptional = Stream.of(classifications_hierarchy).filter(it -> it instanceof EventModelClassification).map(it -> (EventModelClassification) it).filter(it-> {
                    EventModelClassification prerequisiteByType = it.getPrerequisiteByType(EventModelType.Type.ON_CLICK);
                    return prerequisiteByType != null;
                }).findFirst();
                eventModelClassificationOptional.executeIfPresent(classification -> classification.setDone(true));
                isAuth = eventModelClassificationOptional.isPresent();
                eventModelInfos = Stream.of(classifications_hierarchy).filter(it -> it instanceof EventModelClassification).map(it -> (EventModelClassification) it).collect(ArrayList::new, ArrayList::add);
            }
            this.clickReaction = ClickReaction.newInstance(url, on_click_view_id, getLinkOptionInfo(), getOnClickViewFilters(), needAuth(), isAuth ? eventModelInfos : null, null);
            // Links the reaction back to this image as the clicked media item.
            this.clickReaction.setClickedMediaItem(this);
        }
        return clickReaction;
    }

    @Override
    public String getId() {
        return item_id;
    }

    /**
     * Null means not yet computed; the first isFit call scans the styles and stores true or false,
     * so styles added afterwards are not seen.
     */
    private transient Boolean __isFit;

    /**
     * True if any style is an ImageFitStyle; an empty style list gives false.
     */
    public boolean isFit() {
        if (__isFit == null) {
            for (IStyle style : getStyles()) {
                if (style instanceof ImageFitStyle) {
                    __isFit = true;
                    break;
                }
            }
            if (__isFit == null) {
                __isFit = false;
            }
        }
        return __isFit;
    }

    private transient Boolean __isFill;

    /**
     * Same cached scan as isFit, looking for ImageFillStyle.
     */
    public boolean isFill() {
        if (__isFill == null) {
            for (IStyle style : getStyles()) {
                if (style instanceof ImageFillStyle) {
                    __isFill = true;
                    break;
                }
            }
            if (__isFill == null) {
                __isFill = false;
            }
        }
        return __isFill;
    }

    private transient Boolean __isZoomable;

    /**
     * Same cached scan as isFit, looking for EnableZoomStyle.
     */
    public boolean isZoomable() {
        if (__isZoomable == null) {
            for (IStyle style : getStyles()) {
                if (style instanceof EnableZoomStyle) {
                    __isZoomable = true;
                    break;
                }
            }
            if (__isZoomable == null) {
                __isZoomable = false;
            }
        }
        return __isZoomable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImageAdIdea image = (ImageAdIdea) o;
        return Objects.equals(file_id, image.file_id) &&
                Objects.equals(file_url, image.file_url) &&
                Objects.equals(alt_text, image.alt_text) &&
                Objects.equals(url, image.url) &&
                Objects.equals(item_id, image.item_id) &&
                Objects.equals(on_click_view_id, image.on_click_view_id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(file_id, file_url, alt_text, url, item_id, on_click_view_id);
    }

    @Override
    public JsonElement getContext() {
        return null;
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }
}
