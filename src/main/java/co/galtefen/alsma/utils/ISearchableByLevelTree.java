/*
 * Adds lookups by id at a given level to ITree, returning either the value or its whole subtree,
 * each wrapped in an Optional.
 */
package co.galtefen.alsma.utils;

import com.annimon.stream.Optional;

/**
 * A tree whose nodes can be looked up by id at a given depth below this node.
 */
public interface ISearchableByLevelTree<T> extends ITree<T> {

    Optional<T> findChildAtLevel(int level, String id);

    Optional<? extends ISearchableByLevelTree<T>> findChildTreeAtLevel(int level, String id);
}
