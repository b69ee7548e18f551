/*
 * Shows one file attachment row with name, size, upload progress and an error state, and receives
 * upload progress as an AlsmApi.IUploadProgressListener. A Model built from a File holds the
 * preformatted name and size, and setModel puts them on screen. Progress callbacks move the bar.
 * Either onUploadError overload swaps the row into its failed look until the next setModel.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import java.io.File;
import java.text.DecimalFormat;

public class AttachmentWidget extends RelativeLayout implements AlsmApi.IUploadProgressListener {
    private ProgressBar mProgressBar;
    private ImageView mIconView;
    private AbsTextView mFileNameTextView;
    private AbsTextView mFileSizeTextView;
    private AbsTextView mErrorText;
    private View mDivider;

    public static class Model {
        private String mFileName;
        private String mFileSize;

        public Model(File file) {
            this.mFileName = file.getName();
            this.mFileSize = getSizeFormatted(file.length());
        }

        /**
         * Picks kilobytes below one megabyte and megabytes otherwise, both with two decimals in
         * the default locale's format: 512000 bytes gives kb 500 and mb about 0.49, so "500.00
         * Kb"; 2097152 bytes gives mb 2, so "2.00 Mb".
         */
        private String getSizeFormatted(long length) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            float kb = length / 1024.0F;
            float mb = kb / 1024.0F;
            if (mb < 1.0F) {
                return decimalFormat.format(kb).concat(" Kb");
            } else {
                return decimalFormat.format(mb).concat(" Mb");
            }
        }
    }

    public AttachmentWidget(Context context) {
        this(context, null);
    }

    public AttachmentWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachmentWidget(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * Every shorter constructor delegates here, so the layout is inflated and the views are looked
     * up exactly once, whichever constructor is used.
     */
    public AttachmentWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.widget_attachment, this);
        // This id is read from the mygophysio R class, unlike the other views, which use
        // co.galtefen.R.
        mProgressBar = findViewById(co.galtefen.mygophysio.R.id.progress_bar);
        mIconView = findViewById(R.id.file_icon);
        mFileNameTextView = findViewById(R.id.name_text);
        mFileSizeTextView = findViewById(R.id.size_text);
        mErrorText = findViewById(R.id.error_text);
        mDivider = findViewById(R.id.divider);
    }

    public void updateProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    public void setModel(Model model) {
        // Clears any earlier error first, so a row reused after a failed upload shows the name and
        // size again.
        setError(false);
        mFileNameTextView.setText(model.mFileName);
        mFileSizeTextView.setText(model.mFileSize);
    }

    @Override
    public void onProgressUpdate(double progressValue) {
        // The value is treated as a fraction and scaled by 100, and the cast truncates, so 0.427
        // becomes 42.
        updateProgress((int)(progressValue * 100));
    }

    public void onUploadError(String error) {
        mErrorText.setText(error);
        setError(true);
    }

    public void onUploadError(SR error) {
        mErrorText.setTextCompat(error);
        setError(true);
    }

    /**
     * Switches the icon and shows either the error text or the name and size, never both.
     */
    private void setError(boolean isError) {
        if (isError) {
            mIconView.setImageResource(R.drawable.ic_upload_failed);
            mErrorText.setVisibility(VISIBLE);
            mFileNameTextView.setVisibility(GONE);
            mFileSizeTextView.setVisibility(GONE);
        } else {
            mIconView.setImageResource(R.drawable.ic_attachment);
            mErrorText.setVisibility(GONE);
            mFileNameTextView.setVisibility(VISIBLE);
            mFileSizeTextView.setVisibility(VISIBLE);
        }
    }

    public void setDividerVisibility(boolean dividerVisibility) {
        if (dividerVisibility) {
            mDivider.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the divider's space, so the row layout does not
            // shift.
            mDivider.setVisibility(INVISIBLE);
        }
    }

    /**
     * Only sets colors; nothing in this class restores the light colors afterwards.
     */
    public void setDarkModeEnable() {
        mFileNameTextView.setTextColor(Color.WHITE);
        mFileSizeTextView.setTextColor(Color.WHITE);
        mDivider.setBackgroundResource(R.color.divider_dark);
    }
}
