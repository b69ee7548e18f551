/*
 * Lays out children in a grid of percentage columns in three stages: setters store the
 * configuration and request a layout; onMeasure turns the column weights into pixel edges
 * (columnLefts), works out each row's height and stores the row tops (rowTops); onLayout places
 * each child in the rectangle those arrays give. Row heights start from fixedRowHeight and are
 * then grown by children whose content needs more room. Side and top padding and the gap around
 * each cell are percentages of the width, recomputed the same way in both passes.
 * getChildDrawingOrder reads the z-index order that dispatchDraw rebuilds on every draw.
 */
package co.galtefen.alsma.presentation.view.containers.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.SynergyDimension;
import co.galtefen.alsma.data.model.form.style.Position;
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration;
import co.galtefen.alsma.presentation.view.containers.IStyleableContainer;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.presentation.model.view.type.RowDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Grid of the server's tables and grid ads. The columns are percentages of the width; each child
 * sits in the cell its LayoutParams name (start row and column, row and column span). A row is as
 * high as its detail, the grid's row height (a percentage of the width) or the default row height
 * say; a row with none of these, or a flexible child, takes the height of its content. Children
 * without a position are stacked below the rows. Children are drawn in the order of their z-index.
 */
public class SynergyGridLayout extends ViewGroup implements IStyleableContainer {

    /**
     * Relative column widths: onMeasure divides each by their sum, so {1, 1, 2} and {25, 25, 50}
     * give the same grid. Never null or empty, since setColumns falls back to a single full-width
     * column.
     */
    private float[] columns = new float[]{100f};
    /**
     * A minimum row count; onMeasure adds rows so that every visible positioned child's span fits.
     */
    private int rowCount;
    private int defaultRowHeight;
    @Nullable private Float gridRowsHeight;
    @Nullable private List<Row> rows;
    private boolean gridColumnsStyle;
    private boolean colCount;
    private boolean adSpaceMainGrid;
    private boolean hasSvmHeightDefinitionAlgoVerStandard;
    /**
     * topPaddingPercent and sidePaddingPercent are percentages of the measured width kept above
     * and below, and left and right of, the rows, on top of the view's own padding.
     */
    private float topPaddingPercent;
    private float sidePaddingPercent;
    /**
     * Percent of the width kept free on each side of a cell.
     */
    private float innerMargin;
    @Nullable private SynergyDimension viewportHeight;
    /**
     * Its width is used as this grid's width when the parent measures it with an unspecified
     * width.
     */
    @Nullable private ViewGroup parentViewGroup;
    /**
     * Subtracted from the screen height in viewportHeightPx.
     */
    private int toolbarHeight;
    @Nullable private Function3<SynergyGridLayout, Integer, LayoutParams, Integer> customHeightCalculation;
    @Nullable private SynergyGridLayout nestedSGL;
    @Nullable private String gridName;
    /**
     * -1 means no limit; setMaxSize only changes a limit to another non-negative value, it never
     * sets one back to -1.
     */
    private int maxWidth = -1;
    private int maxHeight = -1;

    /**
     * rowTops[r] is the top of row r from the top of the rows and the last element is their total
     * height; columnLefts has one more entry than columns, the last being the content width.
     * onMeasure rebuilds both and onLayout reads them, so a layout before any measure sees no rows
     * and zero-width columns.
     */
    private int[] rowTops = new int[1];
    private int[] columnLefts = new int[]{0, 0};
    /**
     * Children sorted by z-index; dispatchDraw refills it and getChildDrawingOrder reads it.
     */
    private final List<View> drawingOrder = new ArrayList<>();

    public SynergyGridLayout(Context context) {
        this(context, null);
    }

    public SynergyGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SynergyGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this, getChildDrawingOrder is never consulted and children draw in index order.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setColumns(@Nullable float[] columns) {
        // Example: null or an empty array both give {100}, one column over the whole width.
        this.columns = columns == null || columns.length == 0 ? new float[]{100f} : columns;
        requestLayout();
    }

    public float[] getColumns() {
        return columns;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
        requestLayout();
    }

    public int getDefaultRowHeight() {
        return defaultRowHeight;
    }

    /**
     * Height in pixels of a row that has no height of its own; 0 lets such a row wrap its content.
     */
    public void setDefaultRowHeight(int defaultRowHeight) {
        this.defaultRowHeight = defaultRowHeight;
        requestLayout();
    }

    @Nullable
    public Float getGridRowsHeight() {
        return gridRowsHeight;
    }

    /**
     * Height of each row as a percentage of the grid's width; null leaves the rows to the other
     * sources.
     */
    public void setGridRowsHeight(@Nullable Float gridRowsHeight) {
        this.gridRowsHeight = gridRowsHeight;
        requestLayout();
    }

    /**
     * Rows in their detail order; a detail's size is the row's height as a percentage of the width.
     */
    public void setRowDetails(@Nullable List<RowDetails.RowDetail> rowDetails) {
        if (rowDetails == null) {
            rows = null;
        } else {
            List<Row> newRows = new ArrayList<>();
            for (int i = 0; i < rowDetails.size(); i++) {
                // Row takes the detail's own order when it has one and its list index otherwise.
                newRows.add(new Row(rowDetails.get(i), i));
            }
            // After the sort, the list index of a Row, not its place in rowDetails, is the row
            // number fixedRowHeight looks it up by.
            Collections.sort(newRows, new RowOrderComparator<>());
            rows = newRows;
        }
        requestLayout();
    }

    public boolean getGridColumnsStyle() {
        return gridColumnsStyle;
    }

    public void setGridColumnsStyle(boolean gridColumnsStyle) {
        this.gridColumnsStyle = gridColumnsStyle;
    }

    public boolean getColCount() {
        return colCount;
    }

    public void setColCount(boolean colCount) {
        this.colCount = colCount;
    }

    public boolean isAdSpaceMainGrid() {
        return adSpaceMainGrid;
    }

    public void setAdSpaceMainGrid(boolean adSpaceMainGrid) {
        this.adSpaceMainGrid = adSpaceMainGrid;
    }

    public boolean getHasSvmHeightDefinitionAlgoVerStandard() {
        return hasSvmHeightDefinitionAlgoVerStandard;
    }

    /**
     * With the standard algorithm a row's height classification (in the row details) wins over its
     * size percentage.
     */
    public void setHasSvmHeightDefinitionAlgoVerStandard(boolean hasSvmHeightDefinitionAlgoVerStandard) {
        this.hasSvmHeightDefinitionAlgoVerStandard = hasSvmHeightDefinitionAlgoVerStandard;
        requestLayout();
    }

    public void setTopPaddingPercent(float topPaddingPercent) {
        this.topPaddingPercent = topPaddingPercent;
        requestLayout();
    }

    public void setSidePaddingPercent(float sidePaddingPercent) {
        this.sidePaddingPercent = sidePaddingPercent;
        requestLayout();
    }

    public float getInnerMargin() {
        return innerMargin;
    }

    public void setInnerMargin(float innerMargin) {
        this.innerMargin = innerMargin;
        requestLayout();
    }

    @Nullable
    public SynergyDimension getViewportHeight() {
        return viewportHeight;
    }

    /**
     * Height that viewport-relative row heights (vh) are taken of; null means the screen's.
     */
    public void setViewportHeight(@Nullable SynergyDimension viewportHeight) {
        this.viewportHeight = viewportHeight;
        requestLayout();
    }

    @Nullable
    public ViewGroup getParentViewGroup() {
        return parentViewGroup;
    }

    public void setParentViewGroup(@Nullable ViewGroup parentViewGroup) {
        this.parentViewGroup = parentViewGroup;
    }

    /**
     * The toolbar's height is kept out of the viewport that viewport-relative rows are taken of.
     */
    public void onToolbarHeightChanged(int height) {
        // A layout is requested only when the height really changes, so repeated reports of the
        // same value cost nothing.
        if (toolbarHeight != height) {
            toolbarHeight = height;
            requestLayout();
        }
    }

    @Nullable
    public Function3<SynergyGridLayout, Integer, LayoutParams, Integer> getCustomHeightCalculation() {
        return customHeightCalculation;
    }

    /**
     * Gives a child's height from the grid, its width and its params, in place of its rows.
     */
    public void setCustomHeightCalculation(@Nullable Function3<SynergyGridLayout, Integer, LayoutParams, Integer> customHeightCalculation) {
        this.customHeightCalculation = customHeightCalculation;
        requestLayout();
    }

    @Nullable
    public SynergyGridLayout getNestedSGL() {
        return nestedSGL;
    }

    public void setNestedSGL(@Nullable SynergyGridLayout nestedSGL) {
        this.nestedSGL = nestedSGL;
    }

    @Nullable
    public String getGridName() {
        return gridName;
    }

    /**
     * The symbolic name of the table this grid lays out.
     */
    public void setGridName(@Nullable String gridName) {
        this.gridName = gridName;
    }

    /**
     * Whether the height of a row depends on the data in it: a row detail carries the flexible row
     * height classification, as TableParameter.hasAutoHeightRow tells it for a table's rows.
     */
    public boolean hasAutoHeightRow() {
        if (rows == null) {
            return false;
        }
        for (Row row : rows) {
            if (row.detail.hasSvmFlexibleRowHeight()) {
                return true;
            }
        }
        return false;
    }

    public void forEachChildView(@NonNull Function1<? super View, Unit> action) {
        for (int i = 0; i < getChildCount(); i++) {
            action.invoke(getChildAt(i));
        }
    }

    @NonNull
    @Override
    public ViewGroup getAsViewGroup() {
        return this;
    }

    /**
     * A negative value leaves that axis at its current maximum.
     */
    @Override
    public void setMaxSize(int maxWidth, int maxHeight) {
        // Example: setMaxSize(-1, 300) keeps any earlier width limit and caps the height at 300.
        if (maxWidth >= 0) {
            this.maxWidth = maxWidth;
        }
        if (maxHeight >= 0) {
            this.maxHeight = maxHeight;
        }
        requestLayout();
    }

    /**
     * A border line spans the whole grid along its side and is 1dp thick.
     */
    @NonNull
    @Override
    public ViewGroup.LayoutParams provideLayoutParamsForBorder(@NonNull BorderDecoration.Border border) {
        Position position = border.getPosition();
        boolean vertical = position == Position.LEFT || position == Position.RIGHT;
        // The line's cell starts at row 0, column 0 and spans all columns and max(1, rowCount)
        // rows; rows that onMeasure adds beyond rowCount are outside it. Vertical lines are
        // auto-width, so widthSpec measures them at their 1dp width rather than the cell's.
        LayoutParams lp = new LayoutParams(0, 0, Math.max(1, rowCount), columns.length, null, false, vertical);
        // Clearing the flag, with both starts at 0, makes isPositioned true, so the line is placed
        // in its cell rather than stacked below the rows.
        lp.setPositionLessView(false);
        int line = DeviceUtils.convertDpToPixel(1f, getContext());
        if (vertical) {
            lp.width = line;
            // MATCH_PARENT on an auto-width child lets the second measure pass stretch it to the
            // full height of its rows.
            lp.height = LayoutParams.MATCH_PARENT;
            lp.setGravity(position == Position.LEFT ? Gravity.START : Gravity.END);
        } else {
            // A horizontal line is not auto-width, so it gets the cell's full width, and its
            // overridden height makes ownHeight measure it exactly 1dp high.
            lp.setOverriddenHeight(line);
            // Gravity.apply in onLayout then puts the line against the top or bottom edge of the
            // cell; START and END resolve with the layout direction.
            lp.setGravity(position == Position.BOTTOM ? Gravity.BOTTOM : Gravity.TOP);
        }
        return lp;
    }

    // region layout

    private int viewportHeightPx() {
        // Viewport-relative heights use the screen height minus the toolbar's.
        int screenHeight = getResources().getDisplayMetrics().heightPixels - toolbarHeight;
        if (viewportHeight == null) {
            return screenHeight;
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        // Called from onMeasure before setMeasuredDimension, so getMeasuredWidth here is the width
        // from the previous measure pass, 0 on the first.
        return viewportHeight.getValue(width, getMeasuredWidth(), screenHeight, screenHeight, getResources().getDisplayMetrics());
    }

    /**
     * The fixed height of a row, or 0 when the row takes the height of its content.
     */
    private int fixedRowHeight(int row, int contentWidth) {
        // Row height precedence for rows with details: a phantom row is 0; otherwise a dimension
        // (the detail's svm height under the standard algorithm, else the one from its
        // classification); then 0 for a flexible row; then the detail's size percentage. Rows
        // without details, or whose detail gave none of these, fall to gridRowsHeight and then
        // defaultRowHeight.
        if (rows != null && row < rows.size()) {
            Row details = rows.get(row);
            // isPhantom is a nullable Boolean, so null counts as not phantom.
            if (details.detail.isPhantom() != null && details.detail.isPhantom()) {
                return 0;
            }
            SynergyDimension dimension = hasSvmHeightDefinitionAlgoVerStandard ? details.detail.getSvmHeightAsSynergyDimension() : null;
            if (dimension == null) {
                dimension = details.detail.dimensionFromCls();
            }
            if (dimension != null) {
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                int viewport = viewportHeightPx();
                // Negative dimension values are clamped to 0, which makes the row content-sized.
                return Math.max(0, dimension.getValue(screenWidth, contentWidth, viewport, viewport, getResources().getDisplayMetrics()));
            }
            if (details.isFlexible()) {
                return 0;
            }
            if (details.detail.getSize() != null) {
                // Example: a size of 12.5 with a content width of 400 gives 50 px.
                return Math.round(details.detail.getSize() * contentWidth / 100f);
            }
        }
        if (gridRowsHeight != null) {
            // Example: gridRowsHeight 20 with a content width of 400 gives 80 px for every row
            // without its own height.
            return Math.round(gridRowsHeight * contentWidth / 100f);
        }
        return defaultRowHeight;
    }

    private boolean isPositioned(LayoutParams lp) {
        // Both starts must be non-negative; the default and XML params use -1, so such children
        // are stacked below the rows.
        return !lp.positionLessView && lp.startRow >= 0 && lp.startColumn >= 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width the parent's current width is used, which is 0 if that parent
        // has not been laid out yet; without a parent the spec's size stays.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && parentViewGroup != null) {
            width = parentViewGroup.getWidth();
        }
        if (maxWidth >= 0) {
            width = Math.min(width, maxWidth);
        }
        // Example: width 1000, side 5 %, top 2 % and innerMargin 1 % give 50 px each side, 20 px
        // above and below, a content width of 900 without view padding, and a 9 px gap on every
        // side of each cell.
        int sidePadding = Math.round(width * sidePaddingPercent / 100f);
        int topPadding = Math.round(width * topPaddingPercent / 100f);
        int contentWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight() - 2 * sidePadding);
        int cellGap = Math.round(contentWidth * innerMargin / 100f);

        // Column edges from the percentages, scaled so that the columns fill the width.
        float total = 0f;
        for (float column : columns) {
            total += column;
        }
        // All-zero weights fall back to 100, so every column left edge is 0 and only the last edge
        // reaches the content width.
        if (total <= 0f) {
            total = 100f;
        }
        columnLefts = new int[columns.length + 1];
        float sum = 0f;
        for (int i = 0; i < columns.length; i++) {
            // Example: columns {1, 1, 2} over 400 px give lefts 0, 100, 200 and the last edge 400.
            columnLefts[i] = Math.round(sum * contentWidth / total);
            sum += columns[i];
        }
        // The last edge is set exactly, so rounding never leaves a gap at the right.
        columnLefts[columns.length] = contentWidth;

        int count = rowCount;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() != GONE && isPositioned(lp)) {
                // Example: rowCount 2 and a child at row 3 with span 2 give 5 rows; GONE children
                // do not extend the grid.
                count = Math.max(count, lp.startRow + Math.max(1, lp.rowSpan));
            }
        }
        int[] rowHeights = new int[count];
        boolean[] fixed = new boolean[count];
        for (int r = 0; r < count; r++) {
            rowHeights[r] = fixedRowHeight(r, contentWidth);
            // A row counts as fixed only with a positive height; a 0 row takes the height of its
            // content.
            fixed[r] = rowHeights[r] > 0;
        }

        // First pass: each child in its cell width, flexible content grows the last row it spans.
        int positionLessHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (!isPositioned(lp)) {
                // A positionless child spans the full content width; childHeightSpec gets that
                // child width as its content width, so a rowsHeight percentage is taken of it.
                int childWidth = Math.max(0, contentWidth - lp.leftMargin - lp.rightMargin);
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        childHeightSpec(lp, width, childWidth));
                // Their heights, margins included, are summed and added below the rows.
                positionLessHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                continue;
            }
            int cellWidth = cellWidth(lp, cellGap);
            int first = Math.min(lp.startRow, count - 1);
            // last is the index of the span's final row, so a span of 2 from row 1 covers rows 1
            // and 2.
            int last = Math.min(lp.startRow + Math.max(1, lp.rowSpan), count) - 1;
            int spanHeight = 0;
            boolean spanFixed = true;
            for (int r = first; r <= last; r++) {
                spanHeight += rowHeights[r];
                spanFixed &= fixed[r];
            }
            int ownHeight = ownHeight(lp, width, contentWidth);
            if (ownHeight >= 0) {
                child.measure(widthSpec(lp, cellWidth), MeasureSpec.makeMeasureSpec(ownHeight, MeasureSpec.EXACTLY));
            } else {
                child.measure(widthSpec(lp, cellWidth), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            // Margins and the gap on both sides count towards the room the child needs.
            int needed = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + 2 * cellGap;
            // A span may grow when it holds a content-sized row, when the child is flexible and
            // allowed to resize flexible rows, or when the child has its own height; otherwise
            // fixed rows keep their height even if the child needs more.
            boolean canGrow = !spanFixed || (lp.isFlexible && lp.canResizeFlexibleRow) || ownHeight >= 0;
            if (canGrow && needed > spanHeight) {
                // All growth goes to the span's last row. Example: two fixed rows of 50 and a
                // child with its own height needing 130 make the second row 80. Children are
                // handled in index order, so a later child sees rows that earlier ones grew.
                rowHeights[last] += needed - spanHeight;
            }
        }

        rowTops = new int[count + 1];
        for (int r = 0; r < count; r++) {
            // Prefix sums: heights {50, 80} give tops {0, 50, 130}.
            rowTops[r + 1] = rowTops[r] + rowHeights[r];
        }

        // Second pass: a child that fills its cell gets the final height of its rows.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Children with their own height were already measured exactly and keep it.
            if (child.getVisibility() == GONE || !isPositioned(lp) || ownHeight(lp, width, contentWidth) >= 0) {
                continue;
            }
            int first = Math.min(lp.startRow, count - 1);
            int last = Math.min(lp.startRow + Math.max(1, lp.rowSpan), count) - 1;
            // Space left in the grown rows after margins and the gap on both sides.
            int cellHeight = rowTops[last + 1] - rowTops[first] - lp.topMargin - lp.bottomMargin - 2 * cellGap;
            // A child is stretched to its rows when it is not auto-width or asks for MATCH_PARENT
            // height, and only if the space is at least its measured height, so this pass never
            // shrinks a child.
            if ((!lp.isAutoWidth || lp.height == LayoutParams.MATCH_PARENT) && cellHeight >= child.getMeasuredHeight()) {
                child.measure(widthSpec(lp, cellWidth(lp, cellGap)), MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
            }
        }

        // Top padding is counted twice since it is also kept below the rows; positionless children
        // come after the rows.
        int height = getPaddingTop() + getPaddingBottom() + 2 * topPadding + rowTops[count] + positionLessHeight;
        if (maxHeight >= 0) {
            height = Math.min(height, maxHeight);
        }
        // resolveSize lets an EXACTLY or AT_MOST parent spec replace or cap the height; the width
        // is used as computed.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private int cellWidth(LayoutParams lp, int cellGap) {
        // Indices are clamped so a start past the last column uses the last one and a span past
        // the end stops at the right edge. Example: lefts {0, 100, 200, 400}, start 1, span 2, no
        // margins and a 9 px gap give 400 - 100 - 18 = 282.
        int first = Math.min(lp.startColumn, columns.length - 1);
        int last = Math.min(lp.startColumn + Math.max(1, lp.columnSpan), columns.length);
        return Math.max(0, columnLefts[last] - columnLefts[first] - lp.leftMargin - lp.rightMargin - 2 * cellGap);
    }

    private int widthSpec(LayoutParams lp, int cellWidth) {
        // MATCH_PARENT and WRAP_CONTENT are negative, so only an explicit pixel width reaches this
        // branch, and it is capped at the cell width.
        if (lp.isAutoWidth && lp.width > 0) {
            return MeasureSpec.makeMeasureSpec(Math.min(lp.width, cellWidth), MeasureSpec.EXACTLY);
        }
        // Other auto-width children may wrap up to the cell width; the rest fill it exactly.
        return MeasureSpec.makeMeasureSpec(cellWidth, lp.isAutoWidth ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY);
    }

    /**
     * The child's own height: overridden, adaptive, custom or from its rows height percentage; -1
     * when its rows decide it.
     */
    private int ownHeight(LayoutParams lp, int width, int contentWidth) {
        if (lp.overriddenHeight >= 0) {
            return lp.overriddenHeight;
        }
        if (lp.adaptiveRowsHeight != null) {
            return lp.adaptiveRowsHeight;
        }
        if (customHeightCalculation != null) {
            // The callback gets the full measured width, not the content width, and runs each time
            // ownHeight does, so more than once per measure pass for the same child.
            Integer height = customHeightCalculation.invoke(this, width, lp);
            if (height != null && height >= 0) {
                return height;
            }
        }
        if (lp.rowsHeight != null && !lp.isFlexible) {
            // Example: rowsHeight 10 over a content width of 400 with a row span of 2 gives 40 * 2
            // = 80.
            return Math.round(lp.rowsHeight * contentWidth / 100f) * Math.max(1, lp.rowSpan);
        }
        return -1;
    }

    private int childHeightSpec(LayoutParams lp, int width, int contentWidth) {
        int own = ownHeight(lp, width, contentWidth);
        return own >= 0 ? MeasureSpec.makeMeasureSpec(own, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Padding and the gap are recomputed from the laid-out width, while column edges and row
        // tops come from the last onMeasure.
        int width = r - l;
        int sidePadding = Math.round(width * sidePaddingPercent / 100f);
        int topPadding = Math.round(width * topPaddingPercent / 100f);
        int left = getPaddingLeft() + sidePadding;
        int top = getPaddingTop() + topPadding;
        int contentWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight() - 2 * sidePadding);
        int cellGap = Math.round(contentWidth * innerMargin / 100f);
        int rowsEnd = rowTops[rowTops.length - 1];
        // nextFree is where the next positionless child goes, starting just below the rows.
        int nextFree = top + rowsEnd;

        List<View> children = new ArrayList<>();
        forEachChildView(new ChildCollector((ArrayList<View>) children));
        // Positionless children are stacked in the order this sort gives, since nextFree moves
        // down after each one.
        Collections.sort(children, new StartRowComparator<>());
        for (View child : children) {
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (!isPositioned(lp)) {
                int x = left + lp.leftMargin;
                int y = nextFree + lp.topMargin;
                child.layout(x, y, x + childWidth, y + childHeight);
                nextFree = y + childHeight + lp.bottomMargin;
                continue;
            }
            // count is the number of rows the last onMeasure built.
            int count = rowTops.length - 1;
            int firstRow = Math.min(lp.startRow, count - 1);
            // Unlike onMeasure's last, lastRow is an exclusive end, because rowTops[lastRow] is
            // the bottom edge of the span.
            int lastRow = Math.min(lp.startRow + Math.max(1, lp.rowSpan), count);
            int firstColumn = Math.min(lp.startColumn, columns.length - 1);
            int lastColumn = Math.min(lp.startColumn + Math.max(1, lp.columnSpan), columns.length);
            int cellLeft = left + columnLefts[firstColumn] + lp.leftMargin + cellGap;
            int cellTop = top + rowTops[firstRow] + lp.topMargin + cellGap;
            int cellRight = left + columnLefts[lastColumn] - lp.rightMargin - cellGap;
            int cellBottom = top + rowTops[lastRow] - lp.bottomMargin - cellGap;
            // Math.max keeps the cell from turning inside out when margins and gaps are wider than
            // the span.
            android.graphics.Rect cell = new android.graphics.Rect(cellLeft, cellTop, Math.max(cellLeft, cellRight), Math.max(cellTop, cellBottom));
            android.graphics.Rect out = new android.graphics.Rect();
            int gravity = lp.gravity == Gravity.NO_GRAVITY ? Gravity.TOP | Gravity.START : lp.gravity;
            Gravity.apply(gravity, childWidth, childHeight, cell, out, getLayoutDirection());
            // The child keeps its measured size; Gravity.apply only chooses where it sits in the
            // cell.
            child.layout(out.left, out.top, out.left + childWidth, out.top + childHeight);
        }
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        // Children are drawn from the lowest z-index up; equal ones keep their order.
        drawingOrder.clear();
        // The order is rebuilt on every draw from the current children, so adding, removing or
        // re-ranking a child takes effect at the next draw.
        List<IndexedValue<View>> indexed = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            indexed.add(new IndexedValue<>(i, getChildAt(i)));
        }
        Collections.sort(indexed, new ZIndexComparator<>());
        for (IndexedValue<View> value : indexed) {
            drawingOrder.add(value.getValue());
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // The list is also read between draws; when the child count has changed since the last
        // dispatchDraw it is stale, and plain index order is used.
        if (drawingOrder.size() != childCount) {
            return drawingPosition;
        }
        return indexOfChild(drawingOrder.get(drawingPosition));
    }

    // endregion

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's params pass, so the casts in onMeasure and onLayout hold; other params
        // are converted by generateLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Default params are positionless (start -1, -1), so such a child is stacked below the
        // rows.
        return new LayoutParams(-1, -1, 1, 1, null, false, false);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // A converted child keeps only its margins; its size and position are reset, so it too is
        // positionless.
        LayoutParams lp = new LayoutParams(-1, -1, 1, 1, null, false, false);
        if (p instanceof MarginLayoutParams) {
            MarginLayoutParams mlp = (MarginLayoutParams) p;
            lp.setMargins(mlp.leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
        }
        return lp;
    }

    /**
     * A row of the grid with its details; rows are taken in their order.
     */
    public static class Row {
        private final RowDetails.RowDetail detail;
        private final int order;

        Row(RowDetails.RowDetail detail, int index) {
            this.detail = detail;
            // A detail without its own order keeps its list index as the order.
            this.order = detail.getOrder() != null ? detail.getOrder() : index;
        }

        public int getOrder() {
            return order;
        }

        public boolean isFlexible() {
            // Any one of the three flags is enough; fixedRowHeight checks this only after a
            // dimension has been ruled out.
            return (detail.isFlexible() != null && detail.isFlexible()) || detail.hasSvmFlexibleRowHeight() || detail.hasSvmAutoRowHeight();
        }
    }

    /**
     * The cell of a child: start row and column (from 0), row and column span, its rows height (a
     * percentage of the width), and whether it may grow its rows and wrap its width.
     */
    public static class LayoutParams extends MarginLayoutParams {
        private int startRow;
        private int startColumn;
        private int rowSpan;
        private int columnSpan;
        @Nullable private final Float rowsHeight;
        private final boolean isFlexible;
        private final boolean isAutoWidth;
        private boolean positionLessView;
        private int overriddenHeight = -1;
        /**
         * True by default, so a flexible child may grow fixed rows unless this is cleared.
         */
        private boolean canResizeFlexibleRow = true;
        /**
         * NO_GRAVITY is placed top and start by onLayout.
         */
        private int gravity = Gravity.NO_GRAVITY;
        /**
         * Comes after overriddenHeight and before the custom calculation in ownHeight.
         */
        @Nullable private Integer adaptiveRowsHeight;

        public LayoutParams(int startRow, int startColumn, int rowSpan, int columnSpan,
                            @Nullable Float rowsHeight, boolean isFlexible, boolean isAutoWidth) {
            // Width and height start as MATCH_PARENT and WRAP_CONTENT; the grid reads width only
            // for auto-width children, and height only to stretch auto-width children.
            super(MATCH_PARENT, WRAP_CONTENT);
            this.startRow = startRow;
            this.startColumn = startColumn;
            this.rowSpan = rowSpan;
            this.columnSpan = columnSpan;
            this.rowsHeight = rowsHeight;
            this.isFlexible = isFlexible;
            this.isAutoWidth = isAutoWidth;
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // XML params keep the margins from the attributes but start at -1, -1, so the child is
            // stacked below the rows.
            this.startRow = -1;
            this.startColumn = -1;
            this.rowSpan = 1;
            this.columnSpan = 1;
            this.rowsHeight = null;
            this.isFlexible = false;
            this.isAutoWidth = false;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getStartColumn() {
            return startColumn;
        }

        public int getRowSpan() {
            return rowSpan;
        }

        public int getColumnSpan() {
            return columnSpan;
        }

        @Nullable
        public Float getRowsHeight() {
            return rowsHeight;
        }

        public boolean isFlexible() {
            return isFlexible;
        }

        public boolean isAutoWidth() {
            return isAutoWidth;
        }

        public boolean getPositionLessView() {
            return positionLessView;
        }

        public void setPositionLessView(boolean positionLessView) {
            this.positionLessView = positionLessView;
        }

        public int getOverriddenHeight() {
            return overriddenHeight;
        }

        /**
         * A height in pixels for the child in place of its rows; -1 for none.
         */
        public void setOverriddenHeight(int overriddenHeight) {
            this.overriddenHeight = overriddenHeight;
        }

        public boolean getCanResizeFlexibleRow() {
            return canResizeFlexibleRow;
        }

        public void setCanResizeFlexibleRow(boolean canResizeFlexibleRow) {
            this.canResizeFlexibleRow = canResizeFlexibleRow;
        }

        public int getGravity() {
            return gravity;
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }

        @Nullable
        public Integer getAdaptiveRowsHeight() {
            return adaptiveRowsHeight;
        }

        /**
         * The height the child's content asks for (an image's, from its aspect ratio).
         */
        public void setAdaptiveRowsHeight(@Nullable Integer adaptiveRowsHeight) {
            this.adaptiveRowsHeight = adaptiveRowsHeight;
        }
    }
}
