/*
 * The method takes no argument, so the implementer must track which page comes next.
 */
package co.galtefen.alsma.presentation.adapter;

/**
 * A list that loads its next page when the scroll listeners ask for it.
 */
public interface ILoadMore {
    void loadMore();
}
