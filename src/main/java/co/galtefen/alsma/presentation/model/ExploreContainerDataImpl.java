/*
 * Holds a bounds Rect and an IViewType, each passed through Preconditions.checkNotNull at
 * construction and stored as given, so getBounds returns the caller's own Rect.
 */
package co.galtefen.alsma.presentation.model;

import android.graphics.Rect;

import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.utils.Preconditions;

public class ExploreContainerDataImpl implements IExplorableContainerData
{
    private IViewType mViewType;
    private Rect mBounds;

    public ExploreContainerDataImpl(Rect aBounds, IViewType aViewType)
    {
        mBounds = Preconditions.checkNotNull(aBounds, "Bounds must not be null");
        mViewType = Preconditions.checkNotNull(aViewType, "ViewType must not be null");
    }

    @Override
    public Rect getBounds()
    {
        return mBounds;
    }

    @Override
    public IViewType getViewType()
    {
        return mViewType;
    }
}
