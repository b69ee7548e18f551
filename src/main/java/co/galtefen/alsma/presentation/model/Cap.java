package co.galtefen.alsma.presentation.model;

/**
 * Empty filler entry of the years list; it keeps a year's months aligned after its Title.
 */
public class Cap< T extends Base > extends Base<T>
{
}
