/*
 * Shows the avatars of a chat group's participants inside one fixed-size box. One avatar fills the
 * box; two sit side by side in half-size cells; three or four fill quadrants, mirrored for
 * right-to-left layouts. bind() rebuilds the children from a ChatStream, storing each child's slot
 * in its LayoutParams and loading images through the given RequestManager. onMeasure sizes the
 * children and onLayout places them from mMaxPositions and those slots. The four avatar views and
 * the "+N" text view are inflated once in the constructor and reused on every bind.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import co.galtefen.R;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class GroupUsersView extends ViewGroup implements Clearable {

    /**
     * Number of avatar image views created up front; it also caps how many avatars bind() shows.
     */
    private static final int MAX_USERS_VIEW_COUNT = 4;

    private int mPaddingUsers;
    private ImageView[] mUserViews;
    private int mMaxPositions;
    private TextView mMoreTextView;


    public GroupUsersView(Context context) {
        this(context, null);
    }

    public GroupUsersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupUsersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        mUserViews = new ImageView[MAX_USERS_VIEW_COUNT];

        for(int i = 0; i< MAX_USERS_VIEW_COUNT; i++) {
            // Inflating with this as the parent but without attaching calls
            // generateLayoutParams(AttributeSet), so every child gets this class's LayoutParams,
            // which the casts in addViewToLayout and onLayout rely on.
            mUserViews[i] = (ImageView) inflater.inflate(R.layout.item_group_users_image, this, false);
        }

        mMoreTextView = (TextView) inflater.inflate(R.layout.item_group_users_more, this, false);

        mPaddingUsers = getResources().getDimensionPixelSize(R.dimen.chat_group_indicator_users_padding);
    }

    /**
     * All three generators return this class's LayoutParams regardless of input, so any child
     * added here can hold a slot position.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams();
    }

    public void bind(ChatStream group, RequestManager requestManager) {
        // The reused views must be detached before they are added again, since addView rejects a
        // view that already has a parent; clear() then cancels image loads still pending from the
        // previous bind.
        removeAllViews();
        clear();

        if (group != null) {

            List<User> users = group.getParticipantsWithOutMe();
            // With no other participants the count is 1, and users falls back to the full
            // participant list; otherwise the count is the group's user count minus one.
            int usersCount = users.size() == 0 ? 1 : group.getUsersCount() - 1;

            if (users.size() == 0) {
                users = group.getParticipants();
            }

            // Example: usersCount 6 with 5 users gives 4 slots; usersCount 2 with 2 users gives 2
            // slots. A value above 5 is capped at 5.
            mMaxPositions = usersCount >  MAX_USERS_VIEW_COUNT && MAX_USERS_VIEW_COUNT <= users.size() ? MAX_USERS_VIEW_COUNT : users.size();
            if(mMaxPositions > MAX_USERS_VIEW_COUNT +1) mMaxPositions = MAX_USERS_VIEW_COUNT + 1;

            // For 4 slots this is 0, and for fewer than 4 it is negative, so no "+N" label is
            // shown; only 5 slots gives a positive count, here 1.
            int moreCount = mMaxPositions == MAX_USERS_VIEW_COUNT ? 0 : mMaxPositions - MAX_USERS_VIEW_COUNT ;

            for (int i = 0; i < mMaxPositions; i++) {

                View view;

                // The "+N" text view takes the last slot only when moreCount is positive; every
                // other slot shows the avatar at the same index.
                if(i == mMaxPositions-1 && moreCount > 0) {
                    view = mMoreTextView;
                    mMoreTextView.setText("+" + moreCount);
                } else {
                    view = mUserViews[i];
                    User user = users.get(i);
                    // Shows the user's initials until the image arrives, crops it to a circle,
                    // skips the fade animation and caches the transformed result on disk.
                    requestManager.load(ImageData.ofRelativeUrl(user.getImgFileUrl()))
                            .placeholder(new InitialsDrawable(getContext(), user.getAvaLine()))
                            .transform(new CircleStrokeTransformation(getContext(), 0, 0))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(((ImageView) view));
                }
                // The slot index stored here is what onLayout reads to choose the child's
                // quadrant.
                addViewToLayout(view, i, mMaxPositions);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own measured size from the specs; only the children are
        // sized below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Every child size is a fraction of the given size, so an unbounded spec cannot be
        // handled.
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("GroupUsersView supports only exact size");
        }

        int childWidth;
        int childHeight;

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);

            // One slot fills the area inside the padding; otherwise each child gets half of each
            // side minus the padding and mPaddingUsers, for example 100 px, no padding and
            // mPaddingUsers 4 gives exactly 46 px.
            switch (mMaxPositions) {
                case 1:
                    childWidth = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY);
                    childHeight = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY);

                    childWidth = getChildMeasureSpec(childWidth, getPaddingLeft() + getPaddingRight(), LayoutParams.MATCH_PARENT);
                    childHeight = getChildMeasureSpec(childHeight, getPaddingTop() + getPaddingBottom(), LayoutParams.MATCH_PARENT);
                    break;
                default:
                    childWidth = MeasureSpec.makeMeasureSpec(parentWidth / 2, MeasureSpec.EXACTLY);
                    childHeight = MeasureSpec.makeMeasureSpec(parentHeight / 2, MeasureSpec.EXACTLY);

                    childWidth = getChildMeasureSpec(childWidth,
                            getPaddingLeft() + getPaddingRight() + mPaddingUsers, LayoutParams.MATCH_PARENT);
                    childHeight = getChildMeasureSpec(childHeight,
                            getPaddingTop() + getPaddingBottom() + mPaddingUsers, LayoutParams.MATCH_PARENT);
                    break;
            }

            child.measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);

            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

            int childLeft = getPaddingLeft();
            int childTop = getPaddingTop();
            int childRight = r - l - getPaddingRight();
            int childBottom = b - t - getPaddingBottom();

            // Half of the content width and height: the offset of the second column and second
            // row.
            int lr = (r - l - getPaddingLeft()- getPaddingRight()) / 2 ;
            int tb = (b - t - getPaddingTop() - getPaddingBottom()) / 2 ;

            switch (mMaxPositions) {
                case 1:
                    child.layout(childLeft, childTop, childRight, childBottom);
                    break;
                case 2:
                    // Slot 0 starts at the left edge and slot 1 starts half the content width in.
                    if(layoutParams.getPosition() == 0) lr = 0;
                    // Shifts the top to the vertical middle minus half the child's height, for
                    // example 100 px of content and a 46 px child give 27.
                    tb = tb + getPaddingTop() - child.getMeasuredHeight() / 2;
                    child.layout(childLeft + lr, childTop + tb,
                            childLeft + lr +child.getMeasuredWidth(), childTop + tb + child.getMeasuredHeight());
                    break;
                case 3:
                case 4:
                    boolean horizontalLeft;

                    horizontalLeft = layoutParams.getPosition() % 2 == 0;

                    // In right-to-left layouts the XOR flips the columns, so even slots go to the
                    // right.
                    horizontalLeft ^= ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;


                    lr = horizontalLeft ? 0 : lr;
                    // Slots 0 and 1 form the top row and slots 2 and 3 the bottom row.
                    tb = layoutParams.getPosition() / 2 == 0 ? 0 : tb;


                    child.layout(childLeft + lr, childTop + tb,
                            childLeft + lr +child.getMeasuredWidth(), childTop + tb + child.getMeasuredHeight());
                    break;
            }
        }
    }

    private void addViewToLayout(View view, int position, int maxPositions) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.setPosition(position);

        addView(view);

    }

    @Override
    public void clear() {
        // Only the avatar image views have Glide requests; the "+N" text view needs no clearing.
        for (ImageView view : mUserViews) {
            Glide.clear(view);
        }
    }

    /**
     * Always WRAP_CONTENT; its only extra data is the slot position that bind() sets.
     */
    public class LayoutParams extends ViewGroup.LayoutParams {

        private int position;

        public LayoutParams() {
            super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
