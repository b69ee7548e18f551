/*
 * Defines the contract for an ad entry: space type, placement position, styles, classifications
 * and media item id, on top of the adapter item type. The two enums carry the wire names Gson
 * uses; the UNKNOWN constants have no annotation and keep their Java names. UnknownAdIdea is a
 * shared placeholder ad that answers every query with UNKNOWN, empty or fixed values.
 */
package co.galtefen.alsma.data.model.ad;

import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public interface IAdIdea extends AdapterDataItem {
    /**
     * These strings equal the serialized names of Position.INNER_TOP and INNER_BOTTOM.
     */
    String PLACEMENT_NAME_INNER_TOP = "inner_top";
    String PLACEMENT_NAME_INNER_BOTTOM = "inner_bottom";

    /**
     * Ad placement; Gson reads a string it does not recognize as null, which
     * BaseAdIdea.getPosition turns into UNKNOWN.
     */
    enum Position {
        @SerializedName("inner_top")
        INNER_TOP,
        @SerializedName("inner_bottom")
        INNER_BOTTOM,
        @SerializedName("right_column")
        RIGHT_COLUMN,
        @SerializedName("left_column")
        LEFT_COLUMN,
        @SerializedName("details_top")
        DETAILS_TOP,
        @SerializedName("details_bottom")
        DETAILS_BOTTOM,
        @SerializedName("serp_top")
        SERP_TOP,
        @SerializedName("serp_bottom")
        SERP_BOTTOM,
        @SerializedName("serp_inline")
        SERP_INLINE,
        @SerializedName("main_grid")
        MAIN_GRID,
        UNKNOWN
    }

    /**
     * Kind of space an ad occupies; BaseAdIdea.getSpaceType reads null as UNKNOWN.
     */
    enum SpaceType {
        @SerializedName("grid")
        GRID,
        @SerializedName("group")
        GROUP,
        @SerializedName("column")
        COLUMN,
        @SerializedName("single")
        SINGLE,
        UNKNOWN
    }

    SpaceType getSpaceType();

    Position getPosition();

    List<IStyle> getStyles();

    List<Classification> getClassifications();

    String getMediaItemId();

    /**
     * Placeholder ad reporting UNKNOWN placement and space, UNKNOWN_AD adapter type, empty lists
     * and the id "Unknown".
     */
    class UnknownAdIdea implements IAdIdea {
        private static UnknownAdIdea INSTANCE;

        /**
         * Creates the single instance on first call, checking again inside the class lock so
         * concurrent first calls create only one.
         */
        public static UnknownAdIdea instance() {
            if (INSTANCE == null) {
                synchronized (IAdIdea.UnknownAdIdea.class) {
                    if (INSTANCE == null) {
                        INSTANCE = new UnknownAdIdea();
                    }
                }
            }
            return INSTANCE;
        }

        @Override
        public SpaceType getSpaceType() {
            return SpaceType.UNKNOWN;
        }

        @Override
        public Position getPosition() {
            return Position.UNKNOWN;
        }

        @Override
        public List<IStyle> getStyles() {
            // Collections.emptyList is immutable, so callers cannot add styles to the placeholder.
            return Collections.emptyList();
        }

        @Override
        public String getItemId() {
            return getId();
        }


        @Override
        public Type getAdapterDataItemType() {
            return Type.UNKNOWN_AD;
        }

        @Override
        public List<Classification> getClassifications() {
            return Collections.emptyList();
        }

        @Override
        public String getId() {
            return "Unknown";
        }

        @Override
        public String getMediaItemId() {
            return null;
        }
    }
}
