// Stand-in for michaelbel's BottomSheet (not served by any registry here): a menu of rows, each an optional icon
// and a title, that slides up from the bottom; handed on to Material's BottomSheetDialog. A tapped row reports
// its index to the listener, which dismisses the sheet itself.
package org.michaelbel.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheet extends BottomSheetDialog {

    private static final int LIGHT_BACKGROUND = Color.WHITE;
    private static final int LIGHT_TEXT = 0xDE000000;
    private static final int DARK_BACKGROUND = 0xFF212121;
    private static final int DARK_TEXT = Color.WHITE;

    private final Builder mBuilder;

    private BottomSheet(@NonNull Builder builder) {
        super(builder.mContext);
        mBuilder = builder;
        setContentView(buildRows());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(mBuilder.mWindowDimming / 255f);
            window.setLayout(mBuilder.mFullWidth ? ViewGroup.LayoutParams.MATCH_PARENT
                    : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /** One row a title, in the order given, each reporting its index. */
    private LinearLayout buildRows() {
        Context context = mBuilder.mContext;
        int textColor = mBuilder.mDarkTheme ? DARK_TEXT : LIGHT_TEXT;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(mBuilder.mDarkTheme ? DARK_BACKGROUND : LIGHT_BACKGROUND);
        int padding = dp(context, 8);
        list.setPadding(0, padding, 0, padding);
        CharSequence[] items = mBuilder.mItems != null ? mBuilder.mItems : new CharSequence[0];
        for (int i = 0; i < items.length; i++) {
            final int which = i;
            TextView row = new TextView(context);
            row.setText(items[i]);
            row.setTextColor(textColor);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(dp(context, 48));
            row.setPadding(dp(context, 16), 0, dp(context, 16), 0);
            if (mBuilder.mIcons != null && i < mBuilder.mIcons.length && mBuilder.mIcons[i] != 0) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(mBuilder.mIcons[i], 0, 0, 0);
                row.setCompoundDrawablePadding(dp(context, 32));
            }
            row.setOnClickListener(v -> {
                if (mBuilder.mListener != null) {
                    mBuilder.mListener.onClick(this, which);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return list;
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    public static class Builder {

        private final Context mContext;
        private int mContentType;
        private boolean mFullWidth;
        private int mWindowDimming;
        private boolean mDarkTheme;
        private CharSequence[] mItems;
        private int[] mIcons;
        private DialogInterface.OnClickListener mListener;

        public Builder(@NonNull Context context) {
            mContext = context;
        }

        /** How the items are shown; this stand-in shows every content type as a list of rows. */
        public Builder setContentType(int contentType) {
            mContentType = contentType;
            return this;
        }

        /** True spreads the sheet over the window's whole width. */
        public Builder setFullWidth(boolean fullWidth) {
            mFullWidth = fullWidth;
            return this;
        }

        /** How dark the window behind the sheet becomes, from 0 (not at all) to 255 (black). */
        public Builder setWindowDimming(int dimming) {
            mWindowDimming = dimming;
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            return setItems(items, null, listener);
        }

        /** Titles with the drawable resource shown before each (0 for none), in the same order. */
        public Builder setItems(CharSequence[] items, int[] icons, DialogInterface.OnClickListener listener) {
            mItems = items;
            mIcons = icons;
            mListener = listener;
            return this;
        }

        /** True draws light text on a dark sheet. */
        public Builder setDarkTheme(boolean darkTheme) {
            mDarkTheme = darkTheme;
            return this;
        }

        public BottomSheet create() {
            return new BottomSheet(this);
        }
    }
}
