package androidx.recyclerview;

/**
 * Class for accessing Android resource identifiers.
 */
public final class R {
    private R() {}

    /**
     * Inner class that defines attr identifiers.
     */
    public static final class attr {

        public static final int fastScrollEnabled = 2130969010;

        public static final int fastScrollHorizontalThumbDrawable = 2130969011;

        public static final int fastScrollHorizontalTrackDrawable = 2130969012;

        public static final int fastScrollVerticalThumbDrawable = 2130969013;

        public static final int fastScrollVerticalTrackDrawable = 2130969014;

        public static final int layoutManager = 2130969180;

        public static final int recyclerViewStyle = 2130969475;

        public static final int reverseLayout = 2130969482;

        public static final int spanCount = 2130969547;

        public static final int stackFromEnd = 2130969554;
        private attr() {}
    }

    /**
     * Inner class that defines dimen identifiers.
     */
    public static final class dimen {

        public static final int fastscroll_default_thickness = 2131165392;

        public static final int fastscroll_margin = 2131165393;

        public static final int fastscroll_minimum_range = 2131165394;

        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165489;

        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165490;

        public static final int item_touch_helper_swipe_escape_velocity = 2131165491;
        private dimen() {}
    }

    /**
     * Inner class that defines id identifiers.
     */
    public static final class id {

        public static final int item_touch_helper_previous_elevation = 2131428138;
        private id() {}
    }

    /**
     * Inner class that defines styleable identifiers.
     */
    public static final class styleable {

        public static final int[] RecyclerView = { 16842948, 16842987, 16842993, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969180, 2130969482, 2130969547, 2130969554 };

        public static final int RecyclerView_android_clipToPadding = 1;

        public static final int RecyclerView_android_descendantFocusability = 2;

        public static final int RecyclerView_android_orientation = 0;

        public static final int RecyclerView_fastScrollEnabled = 3;

        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

        public static final int RecyclerView_layoutManager = 8;

        public static final int RecyclerView_reverseLayout = 9;

        public static final int RecyclerView_spanCount = 10;

        public static final int RecyclerView_stackFromEnd = 11;
        private styleable() {}
    }
}
