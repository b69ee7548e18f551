/*
 * Resolves Typeface objects for a font family and weight from the app's font resources, keeping
 * results in one static table shared by all callers. Resource names are built as family, "_",
 * weight name, plus an optional "_italic". The family is the current base set by
 * updateCurrentFontName, the fixed default, or a name the caller gives. When a weight's resource
 * cannot be loaded, searchForWeight steps toward weight 400 and then falls back to the default
 * family.
 */
package co.galtefen.alsma.presentation.view.text;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import co.galtefen.alsma.data.model.form.style.ad.FontWeight;
import co.galtefen.alsma.utils.ResourcesUtils;

import java.util.Hashtable;

import timber.log.Timber;

public class FontsHelper {

    private static final String DEFAULT_FONT_NAME = "roboto";
    /**
     * Static, so entries are shared across contexts and last for the whole process.
     */
    private static Hashtable<String, Typeface> sTypeFaces = new Hashtable<>(4);

    private static String sCurrentFontNameBase = DEFAULT_FONT_NAME;

    public static Typeface getTypeFace(Context context, String fontFileName) {
        String fontName = sCurrentFontNameBase + "_" + fontFileName;
        Typeface typeface = sTypeFaces.get(fontName);
        if (typeface == null) {
            // fontFileName is a weight name with an optional "_italic": "bold_italic" looks up
            // valueOf("BOLD") with italic true. An unknown weight makes valueOf throw
            // IllegalArgumentException.
            FontWeight.Weight weight = FontWeight.Weight.valueOf(fontFileName.replace("_italic", "").toUpperCase());
            typeface =  provideFontWeight(context, weight, fontFileName.contains("_italic"));
        }
        return typeface;
    }

    public static Typeface getDefaultTypeFace(Context context, String fontFileName) {
        String fontName = DEFAULT_FONT_NAME + "_" + fontFileName;
        Typeface typeface = sTypeFaces.get(fontName);
        if (typeface == null) {
            FontWeight.Weight weight = FontWeight.Weight.valueOf(fontFileName.replace("_italic", "").toUpperCase());
            // Same parsing as getTypeFace, but the lookup is forced into the default family.
            typeface =  provideFontWeight(context, weight, fontFileName.contains("_italic"), true, null);
        }
        return typeface;
    }

    public static Typeface getSpecificTypeFace(Context context, String fontName) {
        Typeface typeface = sTypeFaces.get(fontName);
        String fontBase;
        // The family is the text before the first '_': "roboto_bold_italic" gives base "roboto",
        // weight "BOLD", italic true and default-family true. A name without '_' is used whole as
        // both base and weight text.
        if (fontName.contains("_")) {
            fontBase = fontName.split("_")[0];
        } else {
            fontBase = fontName;
        }
        if (typeface == null) {
            FontWeight.Weight weight = FontWeight.Weight.valueOf(fontName.replace("_italic", "").replace(fontBase + "_", "").toUpperCase());
            typeface =  provideFontWeight(context, weight, fontName.contains("_italic"), fontBase.equals(DEFAULT_FONT_NAME), fontBase);
            sTypeFaces.put(fontName, typeface);
        }
        return typeface;
    }

    public static void updateCurrentFontName(String currentFontName) {
        // null restores the default family; later lookups use the new base.
        sCurrentFontNameBase = currentFontName == null ? DEFAULT_FONT_NAME : currentFontName;
    }


    public static Typeface provideFontWeight(Context context, FontWeight.Weight weight, boolean italic) {
        return provideFontWeight(context, weight, italic, false, null);
    }

    public static Typeface provideFontWeight(Context context, FontWeight.Weight fontWeight, boolean italic, boolean isDefaultFont, String fontName) {
        String fileName;
        if (fontName == null) {
            fileName = getFileName(fontWeight, italic, isDefaultFont);
        } else {
            fileName = getFileName(fontWeight, italic, fontName);
        }
        // The resource name doubles as the cache key. A failed search returns null and is not
        // stored, so the next call searches again.
        Typeface typeface = sTypeFaces.get(fileName);
        if (typeface == null) {
            typeface = searchForWeight(context, fontWeight, italic, isDefaultFont, fontName);
        }
        if (typeface != null) {
            sTypeFaces.put(fileName, typeface);
        }
        return typeface;
    }

    public static FontWeight.Weight resolveFontWeightFromNumber(int weightNumber) {
        // Only exact matches inside the THIN to BLACK range resolve; anything else, including an
        // in-range number that no constant carries, returns null.
        if (weightNumber >= FontWeight.Weight.THIN.weight && weightNumber <= FontWeight.Weight.BLACK.weight) {
            FontWeight.Weight[] weights = FontWeight.Weight.values();
            for (FontWeight.Weight weight : weights) {
                if (weight.weight == weightNumber) return weight;
            }
        }
        return null;
    }

    // Loads the font file for the weight; if missing, retries one step closer to the regular (400) weight.
    private static Typeface searchForWeight(Context context, FontWeight.Weight fontWeight, boolean italic, boolean isDefaultFont, String fontName) {
        int weightOffset = 0;
        // Weights above 400 step down by 100 and those below step up, so 700 tries 600, then 500,
        // then 400.
        if (fontWeight.weight > 400) {
            weightOffset = -100;
        } else if (fontWeight.weight < 400) {
            weightOffset = 100;
        }

        Typeface tf;
        String fileName;
        if (fontName == null) {
            fileName = getFileName(fontWeight, italic, isDefaultFont);
        } else {
            fileName = getFileName(fontWeight, italic, fontName);
        }
        try {
            int resourceId = ResourcesUtils.getResourceId(context, ResourcesUtils.ResourceType.font, fileName);
            tf = ResourcesCompat.getFont(context, resourceId);
        } catch (Exception e ){
            Timber.e(e, "font name: %s", fileName);
            tf = null;
        }
        if (tf == null) {
            if (fontName == null && weightOffset == 0) {
                // Nothing left to step toward; fall back to the default family once.
                return isDefaultFont ? null : searchForWeight(context, fontWeight, italic, true, null);
            }
            String newFontName = fontName;
            // A caller-given family is kept only while stepping. At 400 it is dropped, so the next
            // try uses the current or default base at the same weight.
            if (!(newFontName == null || weightOffset != 0)) {
                newFontName = null;
            }
            // Relies on values() listing weights in steps of 100 from index 0: 700 - 100 = 600
            // selects index 5.
            tf = searchForWeight(context, FontWeight.Weight.values()[(fontWeight.weight + weightOffset) / 100 - 1], italic, isDefaultFont, newFontName);
        }
        return tf;
    }

    private static String getFileName(FontWeight.Weight fontWeight, boolean italic, boolean defaultFont) {
        // With defaultFont false, the current base is read at call time.
        String fontName = (defaultFont ? DEFAULT_FONT_NAME : sCurrentFontNameBase) + "_" + fontWeight.weightName;
        if (italic) fontName += "_italic";
        return fontName;
    }

    private static String getFileName(FontWeight.Weight fontWeight, boolean italic, String fontName) {
        // Spaces are removed and letters lowercased, so "Open Sans" becomes "opensans_" followed
        // by the weight name.
        String fontResName = fontName.replace(" ", "").toLowerCase() + "_" + fontWeight.weightName;
        if (italic) fontResName += "_italic";
        return fontResName;
    }
}
