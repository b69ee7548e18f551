/*
 * Base row. Each constructor calls init, which inflates the subclass layout into the row itself,
 * gives it match-parent width and wrap-content height, and makes the row its own click listener.
 * Subclasses supply the layout id, the binding and the view type, and report actions to the
 * listener stored here together with the row's id.
 */
package co.galtefen.alsma.presentation.view.Item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.bumptech.glide.RequestManager;

/**
 * Base of the rows of the chat groups lists: inflates its layout into itself, takes its own clicks
 * and reports them to the item action listener.
 */
public abstract class BasicItemView extends FrameLayout implements View.OnClickListener {

    /**
     * Null until set, so subclasses check it before reporting.
     */
    protected ItemActionListener mItemActionListener;
    private int mItemId;

    public BasicItemView(Context context) {
        super(context);
        init();
    }

    public BasicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the row's layout; subclasses find their views after calling it.
     */
    protected void init() {
        // Runs from the constructors, so overrides run before the subclass's own field
        // initialisers; fields set in an override must have no initialisers, or those would reset
        // them.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        // A row made in code fills its list's width, as its layout's root does
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Shows the row's data.
     */
    public abstract void bind(Object data, RequestManager requestManager);

    public abstract ItemViewType getViewType();

    public void setItemActionListener(ItemActionListener itemActionListener) {
        mItemActionListener = itemActionListener;
    }

    /**
     * The stored id is what subclasses pass as the position to onAction.
     */
    public void setItemId(int itemId) {
        mItemId = itemId;
    }

    public int getItemId() {
        return mItemId;
    }
}
