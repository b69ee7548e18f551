/*
 * Abstract base for view holders of items that are both pickable and clickable, used as the holder
 * type that BasePickerAdapter binds; it only passes the view and ScreenCommunication to
 * BaseViewHolder and adds the IPickViewHolder interface.
 */
package co.galtefen.alsma.presentation.adapter.base2.adapter.pick;

import android.view.View;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IPickViewHolder;

public abstract class BasePickableViewHolder<D extends IPickable & IClickable> extends BaseViewHolder<D> implements IPickViewHolder {

    public BasePickableViewHolder(View itemView, ScreenCommunication screenCommunication) {
        super(itemView, screenCommunication);

    }
}
