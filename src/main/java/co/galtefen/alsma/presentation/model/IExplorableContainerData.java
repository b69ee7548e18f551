/*
 * Pairs the view type a container shows with the screen rectangle that container is given.
 */
package co.galtefen.alsma.presentation.model;

import android.graphics.Rect;

import co.galtefen.alsma.data.model.view.type.IViewType;

/**
 * What a container needs to show a view type: the view type and the screen bounds it gets.
 */
public interface IExplorableContainerData
{
    Rect getBounds();

    IViewType getViewType();
}
