/*
 * List entry for headers: year() puts a year number in id, while header() puts text in title and
 * leaves id at -1.
 */
package co.galtefen.alsma.presentation.model;

public class Title< T extends Base > extends Base<T>
{
	public boolean isSelected;
	public String title;
	public static Title year(int aId)
    {
        final Title title = new Title<>();
        title.id = aId;

        return title;
    }

	public static Title header(String aHeader)
    {
        final Title title = new Title<>();
        title.title = aHeader;

        return title;
    }
}
