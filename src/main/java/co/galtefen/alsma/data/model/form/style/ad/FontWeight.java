/*
 * Holds a font weight as text and turns it into a Weight enum, which it hands to any
 * FontWeightStyleable target. The text may be the word "bold" in any case, or a numeric weight
 * such as "600".
 */
package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.InheritableByChild;
import co.galtefen.alsma.data.model.form.style.inversion.FontWeightStyleable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;

public class FontWeight implements IAdStyle, InheritableByChild, StyleApplyHelper<FontWeightStyleable> {

    public static final String NAME = "font_weight";

    private String value;

    public FontWeight() {
    }

    public FontWeight(String value) {
        this.value = value;
    }

    @Override
    public void applyStyle(FontWeightStyleable iFontStyleable) {
        iFontStyleable.applyFontWeight(getWeight());
    }

    /**
     * "Bold" in any case maps to BOLD. Any other text is parsed as an int, and number / 100 - 1
     * picks an enum constant by position: "600" gives index 5, which is SEMI_BOLD, and "650"
     * rounds down to the same. Numbers below 100 or from 1000 up fall outside the nine constants
     * and throw. A non-numeric value throws NumberFormatException, and a null value fails at
     * toLowerCase.
     */
    public Weight getWeight() {
        Weight weight = Weight.REGULAR;

        if (value.toLowerCase().equals("bold")) {
            weight = Weight.BOLD;
        } else {
            int number = Integer.parseInt(value);
            weight = Weight.values()[(number / 100) - 1];
        }

        return weight;
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof FontWeightStyleable;
    }



    /**
     * getWeight picks constants by position, so their order must stay in steps of 100, from 100 up
     * to 900.
     */
    public enum Weight {
        THIN            ("thin", 100),
        EXTRA_LIGHT     ("extra_light", 200),
        LIGHT           ("light", 300),
        REGULAR         ("regular", 400),
        MEDIUM          ("medium", 500),
        SEMI_BOLD       ("semi_bold", 600),
        BOLD            ("bold", 700),
        EXTRA_BOLD      ("extra_bold", 800),
        BLACK           ("black", 900);

        public final String weightName;
        public final int weight;

        Weight(String name, int value) {
            weightName = name;
            weight = value;
        }

    }
}
