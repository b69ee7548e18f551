/*
 * Adapter delegate that also keeps a map from page position to Fragment, held in a SparseArray
 * that the add and remove calls fill and empty.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

class DataPagerAdapterDelegate extends BaseDataAdapterDelegate {

    private final IDataAdapter mAdapter;
    private final DataAdapterDelegateListener mListener;

    /**
     * Adding at a position already in use replaces the old fragment, and getting a position that
     * was never added or was removed returns null.
     */
    private SparseArray<Fragment> mFragments;

    DataPagerAdapterDelegate(IDataAdapter adapter, DataAdapterDelegateListener listener) {
        super(adapter, listener);

        mFragments = new SparseArray<>();

        mAdapter = adapter;
        mListener = listener;
    }

    void addPositionFragment(int position, Fragment fragment) {
        mFragments.put(position, fragment);
    }

    void removePositionFragment(int position) {
        mFragments.remove(position);
    }

    Fragment getPositionFragment(int position) {
        return mFragments.get(position);
    }
}
