/*
 * Maps resource names to resolved color ints. The constructor reads every int field of R.color
 * once by reflection and resolves each with ContextCompat for the given context. Lookups go to a
 * replacement source once update has supplied one, and fall back to this map by CR name.
 */
package co.galtefen.alsma.data.resources;

import android.content.Context;

import androidx.core.content.ContextCompat;

import co.galtefen.R;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.presentation.resources.CR;

import java.lang.reflect.Field;
import java.util.HashMap;

import timber.log.Timber;

public class ColorResourcesImpl implements IColorResources {

    private IColorResources mUpdatedColorResources;
    private final HashMap<String, Integer> mColorsMap = new HashMap<>();

    public ColorResourcesImpl(Context context) {
        try {
            Field[] drawables = R.color.class.getDeclaredFields();
            for (int i = 0; i < drawables.length; i++) {
                if (drawables[i].getType().getName().equals("int")) {
                    String resName = drawables[i].getName();
                    try {
                        // A field that fails to resolve is logged and skipped, so the rest of the
                        // map still fills.
                        mColorsMap.put(resName, ContextCompat.getColor(context, drawables[i].getInt(null)));
                    } catch (Exception err) {
                        Timber.e(err, "Error in field name: %s", resName);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public Integer getColorInt(CR colorResource) {
        Integer color = null;

        // With a replacement source set, the dark mode swap below is not applied; a null result
        // from that source still falls back to the map.
        if (mUpdatedColorResources != null) {
            color = mUpdatedColorResources.getColorInt(colorResource);
        } else {
            // In dark mode colorPrimary is read from mobile_app_main_color_dark when that entry
            // exists; otherwise the plain name is used.
            if (InstanceManager.isDarkModeEnable() && colorResource == CR.colorPrimary) {
                color = mColorsMap.get(CR.mobile_app_main_color_dark.name());
            }
        }

        return color != null ? color : mColorsMap.get(colorResource.name());
    }

    @Override
    public void update(IColorResources updatedColorResources) {
        this.mUpdatedColorResources = updatedColorResources;
    }
}
