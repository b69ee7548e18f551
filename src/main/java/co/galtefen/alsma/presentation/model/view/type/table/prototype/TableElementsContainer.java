/*
 * Wraps a table parameter's column widths, child elements and optional row details, and computes
 * each element's grid cell for a layout creator. ensurePositions computes the positions lazily on
 * the first call to getOccupiedRows or getOccupiedColumns and caches them, so getDimensionsArray
 * returns null until one of those has run. create hands the container itself to the
 * ITableContainerLayoutCreator, which builds the views into the given ViewGroup.
 */
package co.galtefen.alsma.presentation.model.view.type.table.prototype;

import android.util.SparseArray;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.ad.GridAdIdea;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.model.view.type.RowDetails;
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement;
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter;
import co.galtefen.alsma.utils.Comparators;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TableElementsContainer {
    private transient int height;
    private transient int columnsSpan;
    private IViewType<?> mViewType;
    private TableParameter mTableParameter;
    private float[] mColumns;
    private List<? extends ITableLayoutElement> mElements;
    private ITableContainerLayoutCreator mLayoutCreator;
    private List<RowDetails.RowDetail> mRowDetails;
    /**
     * Maps each element's index in the element list to its 0-based dimension; ensurePositions
     * builds it.
     */
    private transient SparseArray<GridAdIdea.Dimension> mDimensionsArray;
    /**
     * Once true, positions are never recomputed, so the elements should not change after the first
     * size query.
     */
    private transient boolean positionsValid = false;

    /**
     * aTableParameter must be non-null; a null aRowDetails leaves the row details null, which
     * ensurePositions treats as contributing a height of 0.
     */
    public TableElementsContainer(IViewType<?> aViewType, TableParameter aTableParameter,
                                  ITableContainerLayoutCreator aLayoutCreator, RowDetails aRowDetails) {
        this.mViewType = aViewType;
        this.mColumns = aTableParameter.getColumns();
        this.mElements = aTableParameter.getChildren();
        this.mTableParameter = aTableParameter;
        this.mLayoutCreator = aLayoutCreator;
        this.mRowDetails = aRowDetails == null ? null : aRowDetails.getRowDetails();
    }

    public IViewType<?> getViewType() {
        return mViewType;
    }

    public int getOccupiedRows() {
        ensurePositions();
        return height;
    }

    public int getOccupiedColumns() {
        ensurePositions();
        return columnsSpan;
    }

    public SparseArray<GridAdIdea.Dimension> getDimensionsArray() {
        return mDimensionsArray;
    }

    public void create(ViewGroup aSynergyLayout, IMediaItemInfoHolder aParentMediaItemInfoHolder,
                       IFormEventsHandler aFormEventsHandler) {
        mLayoutCreator.create(this, aSynergyLayout, aParentMediaItemInfoHolder, aFormEventsHandler);
    }

    public TableParameter getTableParam() {
        return mTableParameter;
    }

    public float[] getColumns() {
        return mColumns;
    }

    public List<? extends ITableLayoutElement> getElements() {
        return mElements;
    }

    private void ensurePositions() {
        if (positionsValid) {
            return;
        } else {
            float[] columns = getColumns();
            // columnsSpan is set to Integer.MAX_VALUE here and no later step changes it, so
            // getOccupiedColumns reports that value.
            columnsSpan = Integer.MAX_VALUE;
            height = -1;
            // Without column data the table counts as one column.
            int columnCount = columns == null ? 1 : columns.length;
            GridAdIdea.Dimension dimension;

            mDimensionsArray = new SparseArray<>();
            List<? extends ITableLayoutElement> elements = getElements();
            int length = elements.size();
            GridAdIdea.Dimension[] dimensions = new GridAdIdea.Dimension[length];

            for (int i = 0; i < length; i++) {
                ITableLayoutElement element = elements.get(i);
                dimension = createDimension(element);
                dimension.setPosition(i);
                // convert 1-based positions to 0-based, keeping the element inside the columns
                if (dimension.getTop() != -1) {
                    dimension.setTop(dimension.getTop() - 1);
                } else {
                    dimension.setTop(0);
                }
                if (dimension.getLeft() != -1) {
                    dimension.setLeft(dimension.getLeft() - 1);
                    // Pushes a cell back to the left when it would run past the last column.
                    // Example: with 3 columns, left 3 and width 2 becomes left 2, and since 2 + 2
                    // > 3 it moves to 1, covering columns 1 and 2.
                    if (dimension.getLeft() + dimension.getWidth() > columnCount) {
                        dimension.setLeft(columnCount - dimension.getWidth());
                    }
                } else {
                    dimension.setLeft(0);
                }

                dimensions[i] = dimension;
            }

            ArrayList<GridAdIdea.Dimension> dimensionArray = new ArrayList<>(Arrays.asList(dimensions));
            Stream.of(dimensionArray).forEach(value -> mDimensionsArray.put(value.getPosition(), value));

            // The height in rows is the largest bottom edge, top + height, over all cells, or -1
            // when there are no elements. Example: cells at top 0 with height 2 and at top 3 with
            // height 1 give 4.
            height = Stream.of(dimensionArray)
                    .map(dim -> dim.getTop() + dim.getHeight())
                    .max(Comparators.intComparator()).orElse(-1);
            // The highest row detail index also counts, so a detail at index 5 raises that 4 to 5.
            int heightDetailRows = mRowDetails != null ? Stream.of(mRowDetails)
                    .map(RowDetails.RowDetail::getIndex)
                    .max(Comparators.intComparator()).orElse(0) : 0;
            height = Math.max(height, heightDetailRows);
            positionsValid = true;
        }
    }

    public List<RowDetails.RowDetail> getRowDetails() {
        return mRowDetails;
    }

    private GridAdIdea.Dimension createDimension(ITableLayoutElement aViewAdIdea) {
        // Missing values become 1-based defaults: a cell without a width spans every column, and a
        // missing top, left or height becomes 1. Example: with 4 columns and only startRow 2
        // given, the result is width 4, height 1, top 2 and left 1.
        int defaultWidth = getColumns() == null ? 1 : getColumns().length;
        int width = aViewAdIdea.getOccupiedColumns() != -1 ? aViewAdIdea.getOccupiedColumns() : defaultWidth;
        int top = aViewAdIdea.startRow() != -1 ? aViewAdIdea.startRow() : 1;
        int left = aViewAdIdea.startSpan() != -1 ? aViewAdIdea.startSpan() : 1;
        int height = aViewAdIdea.getOccupiedRows() != -1 ? aViewAdIdea.getOccupiedRows() : 1;

        return new GridAdIdea.Dimension(width, height, top, left);
    }
}
