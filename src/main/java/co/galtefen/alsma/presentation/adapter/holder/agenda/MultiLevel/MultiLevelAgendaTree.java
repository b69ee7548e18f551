package co.galtefen.alsma.presentation.adapter.holder.agenda.MultiLevel;

import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.utils.Comparators;
import co.galtefen.alsma.utils.ISearchableByLevelTree;
import co.galtefen.alsma.utils.ITree;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * Tree of agenda items where each node holds one item and its children, placed by level and
 * parentId. The root holds null data and level -1, so its direct children are at level 0.
 */
class MultiLevelAgendaTree implements ISearchableByLevelTree<IItemAgendaItem> {
    private MultiLevelAgendaTree mParent;
    private IItemAgendaItem mData;
    private Comparator<MultiLevelAgendaTree> mComparator = (multiLevelAgendaTree, multiLevelAgendaTree2) -> {
            final int byStart = Comparators.compare(
                    multiLevelAgendaTree.getData().getFromDt().getTimeInMillis(),
                    multiLevelAgendaTree2.getData().getFromDt().getTimeInMillis()
                    );
            return byStart != 0 ? byStart : String.valueOf(multiLevelAgendaTree.getData().getId())
                    .compareTo(String.valueOf(multiLevelAgendaTree2.getData().getId()));
    };
    /**
     * Children are kept ordered by start time. Nodes with equal start millis are ordered by id, so
     * siblings starting at the same instant are kept as separate elements.
     */
    private TreeSet<MultiLevelAgendaTree> mChildren = new TreeSet<>(mComparator);
    private int mLevel = -1;
    /**
     * Cached result of flatten(). Every mutation must reset it to null, or treeSize() and
     * flatten() return stale lists.
     */
    private List<IItemAgendaItem> __flatten = null;
    private boolean mIsParentless = false;

    public MultiLevelAgendaTree(IItemAgendaItem data) {
        mData = data;
    }

    @Override
    public int addChild(IItemAgendaItem child) {
        return addChildUniversal(new MultiLevelAgendaTree(child));
    }

    @Override
    public void addAll(List<IItemAgendaItem> children) {
        __flatten = null;
        Stream.of(children).forEach(this::addChild);
    }

    /**
     * Returns the child's index within the node that took it, offset by how many siblings were
     * passed on the way down, or -1 if no node took it. Data must not be null; only the root may
     * carry null.
     */
    private int addChildUniversal(MultiLevelAgendaTree tree) {
        final IItemAgendaItem child = tree.getData();
        if (child == null) throw new IllegalArgumentException("Only tree root should have data == null");
        // 1. Проверить parentId, если он равен null, то положить в список
        // 2. Проверить, если level + 1 = nextLevel, то если parentId = data.id, то
        //      добавить к себе, если нет, то игнор
        // 3. Проверить, если level + 1 < nextLevel, то пробежаться по дочерним веткам
        final int unsetLevel = -1;
        // A parentless item is accepted only at a node whose level is still unset, so in practice
        // only the root takes top-level items.
        if (child.getParentId() == null && mLevel == unsetLevel) {
            // Если в это дерево пытаюсь добавить ребенка в корень, и тип уровня не задан,
            // то просто добавить как в корень
            __flatten = null;
            addChildToList(tree);
            return positionOfChild(child);
        } else if (mLevel + 1 == child.getLevel()) {
            // Если положить можно только в этот список, то разобраться, куда именно положить
            if (child.getParentId().equals(String.valueOf(mData.getId()))) {
                __flatten = null;
                addChildToList(tree);
                return positionOfChild(child);
            } else {
                // Если parentId не равен id, то ребенок не относится к этому дереву
                return -1;
            }
        } else if (mLevel + 1 < child.getLevel()) {
            // Если есть вариант, что он в глубине какого-то дерева
            // То нужно обойти все поддеревья и вызвать add для каждого
            int treesIndex = 0;
            // Tries each subtree in start-time order and stops at the first that accepts. The
            // returned index counts subtrees passed, not the items flattened inside them.
            for (MultiLevelAgendaTree mChild : mChildren) {
                final int index = mChild.addChild(child);
                if (index >= 0) {
                    __flatten = null;
                    return treesIndex + index;
                }
                treesIndex++;
            }
        }
        return -1;
    }

    private boolean isParentless() {
        return mIsParentless;
    }

    private void setParentless(boolean parentless) {
        mIsParentless = parentless;
    }

    /**
     * Moves children marked parentless under the given tree when their parentId matches its id.
     * Removal happens after the stream ends, so mChildren is not modified while being iterated.
     */
    private void checkParentless(MultiLevelAgendaTree tree) {
        // 1. Проверить, есть ли в mChildren дерево без родителя
        // 2. Если у него parendId равен переданному родителю, то добавить его себе в дочерние
        final List<MultiLevelAgendaTree> deletedTrees = new ArrayList<>();
        Stream.of(mChildren)
                .filter(MultiLevelAgendaTree::isParentless)
                .filter(parentlessTree ->
                        parentlessTree.getData().getParentId().equals(String.valueOf(tree.getData().getId())))
                .forEach(parentlessTree -> {
                    tree.addChildUniversal(parentlessTree);
                    parentlessTree.setParentless(false);
                    deletedTrees.add(parentlessTree);
                });
        Stream.of(deletedTrees).forEach(mChildren::remove);
    }

    /**
     * Sets parent and level before insertion; setLevel also renumbers the whole subtree below.
     */
    private void addChildToList(MultiLevelAgendaTree tree) {
        tree.setParent(this);
        tree.setLevel(mLevel + 1);
        // Проверить, если такой ребенок существует уже, то чтоб не было дубликатов
        if (mChildren.contains(tree)) {
            mChildren.remove(tree);
        }
        mChildren.add(tree);
    }

    private void setParent(MultiLevelAgendaTree tree) {
        mParent = tree;
    }

    private int getLevel() {
        return mLevel;
    }

    private void setLevel(int level) {
        mLevel = level;
        // обновить всех детей с новым уровнем
        Stream.of(mChildren).forEach(child -> child.setLevel(level + 1));
    }

    /**
     * Position in start-time order. If the id is missing, this returns the index of the last
     * child, or 0 when there are no children, rather than -1.
     */
    private int positionOfChild(IItemAgendaItem data) {
        int index = 0;
        int lastIndex = 0;
        for (MultiLevelAgendaTree child : mChildren) {
            if (child.getData().getId().equals(data.getId())) {
                return index;
            }
            lastIndex = index;
            index++;
        }
        // если не нашли, то позиция последнего ребенка
        return lastIndex;
    }

    @Override
    public void removeChild(IItemAgendaItem child) {
        __flatten = null;
        // Only direct children are searched. The loop breaks right after remove so iteration does
        // not continue over the modified set.
        for (MultiLevelAgendaTree next : mChildren) {
            final IItemAgendaItem data = next.getData();
            if (data.getId().equals(child.getId())) {
                mChildren.remove(next);
                break;
            }
        }
    }

    @Override
    public void removeChild(ITree<IItemAgendaItem> child) {

    }

    @Override
    public ITree<IItemAgendaItem> getParent() {
        return mParent;
    }

    @Override
    public void update(IItemAgendaItem value) {
        __flatten = null;
        mData = value;
    }

    @Override
    public IItemAgendaItem getData() {
        return mData;
    }

    /**
     * Pre-order list: this node's data, if any, then each child's flattened subtree in start-time
     * order. The list is shared and cached, so callers should not mutate it.
     */
    @Override
    public List<IItemAgendaItem> flatten() {
        if (__flatten == null) {
            __flatten = new ArrayList<>();
            if (mData != null)
                __flatten.add(mData);
            for (MultiLevelAgendaTree child : mChildren) {
                __flatten.addAll(child.flatten());
            }
        }
        return __flatten;
    }

    @Override
    public int treeSize() {
        return flatten().size();
    }

    @Override
    public Optional<IItemAgendaItem> findChildAtLevel(int level, String id) {
        return findChildTreeAtLevel(level, id)
                .map(ITree::getData);
    }

    @Override
    public Optional<? extends ISearchableByLevelTree<IItemAgendaItem>> findChildTreeAtLevel(int level, String id) {
        // Проверить, если уровень равен уровню детей, то надо искать в списке детей
        // Если уровень не равен, то надо спуститься ниже
        Optional<? extends ISearchableByLevelTree<IItemAgendaItem>> result = Optional.empty();
        // Level is the absolute depth; this node searches its own children when they sit at the
        // requested level. For example, the root at -1 searches its children for level 0.
        if (mLevel == level - 1) {
            // Если мы на правильном уровне, то просто ищем в списке данных
            result = Stream.of(mChildren)
                    .filter(child -> child.getData() != null)
                    .filter(child -> String.valueOf(child.getData().getId()).equals(id))
                    .findFirst();
            if (result.isPresent()) {
                this.__flatten = null;
            }
            return result;
        } else {
            for (MultiLevelAgendaTree next : mChildren) {
                result = next.findChildTreeAtLevel(level, id);
                if (result.isPresent()) {
                    // если нашли, то сбросить flatten
                    next.__flatten = null;
                    this.__flatten = null;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MultiLevelAgendaTree that = (MultiLevelAgendaTree) o;

        // Equality uses only the data and ignores children. The TreeSet itself orders and
        // deduplicates by the comparator instead.
        return mData != null ? mData.equals(that.mData) : that.mData == null;

    }

    @Override
    public int hashCode() {
        return mData != null ? mData.hashCode() : 0;
    }
}
