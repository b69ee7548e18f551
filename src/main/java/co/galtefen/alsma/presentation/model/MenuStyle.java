package co.galtefen.alsma.presentation.model;

import android.content.res.ColorStateList;

/**
 * This class is used for set Style for Menu
 */
public class MenuStyle
{
    /**
     *  Set true if menu text should be shown in capital letters
     */
    private boolean textAllCaps;
    /**
     *  Back ground color for main menu panel
     */
    private int backgroundColor;
    /**
     *  Text color for Menu buttons
     */
    private ColorStateList textColorSelector;
    /**
     *  Background color for Menu buttons
     */
    private ColorStateList itemBackgroundColorSelector;
    /**
     * Set true if this style is used for a nested menu
     */
    private boolean isNestedMenu;

    /**
     * Text is not in capitals until setTextAllCaps is called, and a new style always starts as a
     * top-level menu rather than a nested one.
     */
    public MenuStyle(int aBackgroundColor, ColorStateList aTextColorSelector, ColorStateList aItemBackgroundColorSelector)
    {
        backgroundColor = aBackgroundColor;
        textColorSelector = aTextColorSelector;
        itemBackgroundColorSelector = aItemBackgroundColorSelector;
        isNestedMenu = false;
    }

    public boolean isTextAllCaps()
    {
        return textAllCaps;
    }

    public void setTextAllCaps( boolean aTextAllCaps )
    {
        textAllCaps = aTextAllCaps;
    }

    public int getBackgroundColor()
    {
        return backgroundColor;
    }

    public ColorStateList getTextColorSelector()
    {
        return textColorSelector;
    }

    public ColorStateList getItemBackgroundColorSelector()
    {
        return itemBackgroundColorSelector;
    }

    /**
     * Marks whether this style belongs to a nested menu rather than the main menu panel.
     */
    public void setIsNestedMenu(boolean aValue)
    {
        isNestedMenu = aValue;
    }

    public boolean getIsNestedMenu()
    {
        return isNestedMenu;
    }
}
