/*
 * Overlays the dialog with one clickable frame per explorable container, so the user can pick a
 * screen to open. After the layout is inflated, onViewCreated reads the status bar height and the
 * margin step, then draws the activity's container and walks its nested children depth-first. Each
 * frame is placed inside the FrameLayout only through layout margins, and margins already used by
 * earlier frames push later ones inward. A click on a frame asks the nearest parent container's
 * router to show that frame's view type.
 */
package co.galtefen.alsma.presentation.fragment.editor;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import co.galtefen.R;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Stream;

import java.util.List;

public class EditPickDialog extends DialogFragment {
    private FrameLayout mContainer;

    private int statusBarHeight;
    private int mMargins;

    /**
     * Creates the dialog with an empty argument bundle.
     */
    public static EditPickDialog newInstance(View view) {
        Bundle args = new Bundle();
        EditPickDialog fragment = new EditPickDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the EditViewDialog theme for the window that hosts the frames.
        return new Dialog(getContext(), R.style.EditViewDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent so the root FrameLayout becomes the dialog content; it is kept
        // because every frame is added to it later.
        mContainer = (FrameLayout) inflater.inflate(R.layout.fragment_edit_dialog, null);

        return mContainer;
    }

    /**
     * The hosting activity must implement IExplorableContainer or the cast throws
     * ClassCastException; it is the root of the tree walked for frames.
     */
    private IExplorableContainer getTopContainer() { return (IExplorableContainer) getActivity(); }

    /**
     * Clicks are routed through the parent fragment when this dialog is nested, falling back to
     * the activity; either one must implement IExplorableContainer.
     */
    private IExplorableContainer getParentContainer() {
        Fragment parent = getParentFragment();

        if(parent == null) {
            return (IExplorableContainer) getActivity();
        }
        else {
            return (IExplorableContainer) parent;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both values must be set before showView runs, since it subtracts the status bar height
        // from each top and steps every margin by mMargins.
        statusBarHeight = DeviceUtils.getSystemStatusBarHeight(getContext());
        mMargins = getResources().getDimensionPixelSize(R.dimen.dialog_edit_previous_container_margin);

        // The root's frame is added first, so it claims the smallest free margins and nested
        // frames are stepped inward from it.
        showView(getTopContainer().getExplorableContainerData());
        showViews(getTopContainer().getNestedChildren());
    }

    /**
     * Pre-order recursion: a child's own frame is added before any of its descendants.
     */
    private void showViews(List<IExplorableContainer> children) {
        for(IExplorableContainer child : children) {
            showView(child.getExplorableContainerData());
            showViews(child.getNestedChildren());
        }
    }

    private void showView(IExplorableContainerData viewData) {
        // Containers with no data get no frame, but showViews still visits their children.
        if(viewData == null) {
            return;
        }

        Rect bounds = viewData.getBounds();

        View view = new View(getContext());
        view.setBackgroundResource(R.drawable.edit_dialog_selection_background);

        // The background's padding is read so that the visible frame edge, not the drawable's
        // outer edge, lines up with the container bounds.
        Drawable background = ResourcesUtils.getDrawableCompat(getContext(), R.drawable.edit_dialog_selection_background);
        Rect padding = new Rect();
        background.getPadding(padding);
        // Shift each margin by another step until no already added selection uses it, so nested frames stay visible
        int leftMargin = ((bounds.left == 0) ? mMargins : bounds.left) - padding.left;
        while(hasViewWithSideMargin(leftMargin)) {
            leftMargin += mMargins;
        }

        // Bounds include the status bar, which the dialog content does not cover, hence the
        // subtraction. A frame at or above the content top starts one step down: with bounds.top
        // equal to the status bar height and no padding, top is 0 and topMargin starts at
        // mMargins.
        int top = bounds.top - statusBarHeight - padding.top;
        int topMargin = (top <= 0) ? mMargins : 0;
        while(hasViewWithTopMargin(top + topMargin)) {
            topMargin += mMargins;
        }

        // Bottom margins start at zero, so the third frame in a stack ends with 2 × mMargins.
        int bottomMargin = 0;
        while(hasViewWithBottomMargin(bottomMargin)) {
            bottomMargin += mMargins;
        }

        // Width takes the left margin off both sides because the right margin is set to the same
        // value; height removes the top and bottom margins and adds back the vertical padding.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                bounds.width() - leftMargin * 2,
                bounds.height() - bottomMargin - topMargin + padding.bottom + padding.top
        );

        params.setMargins(leftMargin, top + topMargin, leftMargin, bottomMargin);

        mContainer.addView(view, params);

        // The lambda keeps viewData, so the click opens the view type of the container this frame
        // was built for.
        view.setOnClickListener( v -> onViewClick(viewData.getViewType()));
    }

    /**
     * Scans every frame added so far; the cast holds because each child is added with
     * FrameLayout.LayoutParams.
     */
    private boolean hasViewWithTopMargin(int topMargin) {
        return Stream.range(0, mContainer.getChildCount())
                .map(mContainer::getChildAt)
                .anyMatch(child -> ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin == topMargin);
    }

    private boolean hasViewWithBottomMargin(int bottomMargin) {
        return Stream.range(0, mContainer.getChildCount())
                .map(mContainer::getChildAt)
                .anyMatch(child -> ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin == bottomMargin);
    }

    /**
     * Only leftMargin is compared because each frame sets its right margin equal to its left.
     */
    private boolean hasViewWithSideMargin(int sideMargin) {
        return Stream.range(0, mContainer.getChildCount())
                .map(mContainer::getChildAt)
                .anyMatch(child -> ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).leftMargin == sideMargin);
    }

    private void onViewClick(IViewType viewType) {
        // Opens the picked view type's screen with empty parameters through the nearest parent
        // container's router.
        getParentContainer().getExplorableRouter().showScreen(viewType.getViewId(), Parameters.empty(), null);
    }
}
