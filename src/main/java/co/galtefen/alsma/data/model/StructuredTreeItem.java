/*
 * A tree node for a structured tree view that adds an image, brief lines and the connector-line
 * state used when the node is drawn. Titles and briefs are joined into single newline-separated
 * strings, cached on first use. When a node has no titles, its brief serves as the title. Line
 * type is a bindable value chosen from the constants below; pickability and the pick listener are
 * kept as transient state.
 */
package co.galtefen.alsma.data.model;

import androidx.databinding.Bindable;

import co.galtefen.BR;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;

import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.List;

public class StructuredTreeItem extends TreeItem implements IImaginable
{
	/**
	 * Connector-line modes for setLineType; the default in mLineType is HIDE_ALL_LINES.
	 */
	public static final int HIDE_ALL_LINES = 0;
	public static final int SHOW_LEFT_VERTICAL_LINE = 1;
	public static final int SHOW_LEFT_VERTICAL_AND_HORIZONTAL_LINES = 2;
	public static final int SHOW_UPPER_LEFT_AND_HORIZONTAL_LINES = 3;
	public static final int SHOW_VERTICAL_LINE = 4;
	public static final int SHOW_VERTICAL_AND_HORIZONTAL_LINES = 5;
	public static final int SHOW_UPPER_LEFT_HORIZONTAL_AND_VERTICAL_LINES = 6;

	private String img_id;
	private String img_url;
	private List<String> briefs;

	private String mBrief;
	private String mTitle;
	/**
	 * Transient view state, not serialized; stored as given by setFixLine and setLineType.
	 */
	private transient boolean mLineMissFix                = false;
	private transient int     mLineType                   = HIDE_ALL_LINES;
	private transient Boolean isPickable                  = null;
	private transient IPickableClickListener pickableListener = null;



	@Override
	public Boolean isPickable()
	{
		return isPickable;
	}

	@Override
	public void setIsPickable(boolean isPickable)
	{
		this.isPickable = isPickable;
	}

	@Override
	public void setPickListener(IPickableClickListener listener)
	{
		pickableListener = listener;
	}

	@Override
	public IPickableClickListener getPickListener()
	{
		return pickableListener;
	}

	/*
		IImaginable implementation
	 */
	@Override
	public String getImageId()
	{
		return img_id;
	}

	@Override
	public String getImageUrl()
	{
		return img_url;
	}

	@Override
	public ImageType getImageType()
	{
		return ImageType.AS_IS;
	}

	public List<String> getBriefs()
	{
		return briefs == null
			   ? Collections.emptyList()
			   : briefs;
	}

	@Override
	public List<String> getTitles()
	{
		// Replaces a null title list from TreeItem with an empty list, so callers can iterate
		// without a null check.
		return super.getTitles() == null
			   ? Collections.emptyList()
			   : super.getTitles();
	}

	public String getBrief()
	{
		if (mBrief == null)
		{
			// Computed once and cached in mBrief, so later changes to briefs are not seen. Each
			// entry is trimmed and null entries become "". A newline is added only once the
			// builder is non-empty, so [" a ", null, "b"] gives "a\n\nb", but [null, "b"] gives
			// "b".
			mBrief = Stream.of(getBriefs()).collect(StringBuilder::new, (sb, b) -> {
				if (sb.length() > 0)
					sb.append('\n');
				sb.append(b == null ? "" : b.trim());
			})
				.toString();
		}
		return mBrief;
	}

	public String getTitle()
	{
		if (mTitle == null)
		{
			// With no titles, the title falls back to the joined brief; otherwise titles are
			// joined with the same trimming and newline rule as getBrief.
			if(getTitles() == null || getTitles().isEmpty())
				mTitle = getBrief();
			else
				mTitle = Stream.of(getTitles()).collect(StringBuilder::new, (sb, b) -> {
					if (sb.length() > 0)
						sb.append('\n');
					sb.append(b == null ? "" : b.trim());
				})
					.toString();
		}
		return mTitle;
	}

	public void setLineType(int aLineType)
	{
		mLineType = aLineType;
		// Notifies data binding through BR.lineType so views bound to getLineType refresh.
		notifyPropertyChanged(BR.lineType);
	}

	@Bindable
	public int getLineType()
	{
		return mLineType;
	}

	public boolean shouldFixLine()
	{
		return mLineMissFix;
	}

	public void setFixLine(boolean aShouldFixLine)
	{
		this.mLineMissFix = aShouldFixLine;
	}
}
