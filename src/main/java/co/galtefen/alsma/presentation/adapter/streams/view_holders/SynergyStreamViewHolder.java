/*
 * Base RecyclerView holder for the streams list, typed by the data holder it binds. The static
 * factories build each row view in code and wrap it in the matching holder together with its
 * listener. The base bind and clear do nothing. Subclasses override them and call the base version
 * first.
 */
package co.galtefen.alsma.presentation.adapter.streams.view_holders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.adapter.streams.data.IStreamsListDataHolder;
import co.galtefen.alsma.presentation.view.Item.ChatGroupItemView;
import co.galtefen.alsma.presentation.view.Item.NotAuthHeaderItemView;
import co.galtefen.alsma.utils.Clearable;

import com.bumptech.glide.RequestManager;

public abstract class SynergyStreamViewHolder<T extends IStreamsListDataHolder>
        extends RecyclerView.ViewHolder
        implements Clearable {

    protected SynergyStreamViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The returned holder sends this row's click and long-click positions to the listener.
     */
    public static SynergyStreamViewHolder newDefaultSynergyStream(Context context, IStreamInteractionListener clickListener) {
        ChatGroupItemView view = new ChatGroupItemView(context);
        return new DefaultSynergyStreamViewHolder(view, clickListener);
    }

    public static SynergyStreamViewHolder newNewSynergyStreamsContainer(Context context, IStreamHeaderInteractionListener clickListener) {
        NotAuthHeaderItemView view = new NotAuthHeaderItemView(context);
        return new NewSynergyStreamsViewHolder(view, clickListener);
    }

    public void bind(T dataHolder, RequestManager requestManager) {
    }

    @Override
    public void clear() {
    }

    /**
     * Listeners are passed in at construction, so each holder keeps the listener it was created
     * with.
     */
    public interface IStreamHeaderInteractionListener {
        void onHeaderClick();
    }

    public interface IStreamInteractionListener {
        void onStreamClick(int position);

        void onStreamLongClick(int position);
    }
}
