package co.galtefen.alsma.data.resources;

import co.galtefen.alsma.presentation.resources.CR;

/**
 * Colours by name: the bundled ones, or those the server sent in the instance preferences.
 */
public interface IColorResources extends IResources {

    /**
     * @return the colour as an ARGB int, or null when no source knows it
     */
    Integer getColorInt(CR colorResource);

    /**
     * Puts updated colours in front of the bundled ones.
     */
    void update(IColorResources updatedColorResources);
}
