/*
 * Looks up the view type class registered for a string key in the map a ViewTypesMapProvider
 * builds; the map is read once, when the static newInstance factory constructs the instance.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.model.view.IViewTypeFactory;
import co.galtefen.alsma.data.model.view.type.BaseViewType;

import java.util.Map;

class ViewTypeFactoryImpl implements IViewTypeFactory
{
    private Map<String, Class<? extends BaseViewType<?>>> mViewTypesMap;

    public static ViewTypeFactoryImpl newInstance(ViewTypesMapProvider mapProvider)
    {
        return new ViewTypeFactoryImpl(mapProvider);
    }

    private ViewTypeFactoryImpl(ViewTypesMapProvider mapProvider)
    {
        mViewTypesMap = mapProvider.provideMap();
    }

    @Override
    public Class<? extends BaseViewType<?>> getViewType(String type)
    {
        Class<? extends BaseViewType<?>> viewType = mViewTypesMap.get(type);

        // An unregistered key fails fast here instead of returning null to the caller.
        if (viewType == null)
        {
            throw new IllegalArgumentException("Unknown view type: " + type);
        }

        return viewType;
    }
}
