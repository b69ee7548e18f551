package androidx.lifecycle.viewmodel.ktx;

/**
 * Class for accessing ViewModel KTX Android resource identifiers.
 */
public final class R {
    private R() {}

    /**
     * Inner class that defines id identifiers.
     */
    public static final class id {

        public static final int view_tree_view_model_store_owner = 2131428862;
        private id() {}
    }
}
