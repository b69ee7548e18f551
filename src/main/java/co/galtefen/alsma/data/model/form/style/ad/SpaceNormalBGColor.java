/*
 * A marker style with no value, identified only by the key kept in NAME.
 */
package co.galtefen.alsma.data.model.form.style.ad;

/**
 * The space of the ad keeps its normal background: the item background is cleared.
 */
public class SpaceNormalBGColor implements IAdStyle {

    public static final String NAME = "space_normal_bg_color";
}
