/*
 * Builds, on first request only, a single text view that shows the form entity's name, styled by
 * the entity's styles. getView inflates the binding, scans the styles once and uses that scan to
 * choose between plain text and parsed rich text, then forwards root clicks to the form events
 * handler. Later calls return the same root. Fixed vertical margins are set when the view is built
 * and set again through applyStylesAfterParent. showTitleOnly hides the whole view once it exists.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.ad.FontStyle;
import co.galtefen.alsma.data.model.form.style.ad.TextAlign;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.model.form.style.text.FontSize;
import co.galtefen.alsma.data.model.form.style.text.RichTextStyle;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.alsma.utils.ClassificationsUtils;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.RichTextHandler;
import co.galtefen.databinding.FormViewStaticTextBinding;

import java.util.List;

public class StaticTextFormView extends FormView implements FormView.SingleView, ApplyStyleAfterParent {
    protected FormViewStaticTextBinding mBinding;
    private RichTextHandler mRichTextHandler;
    private boolean mIsRichText;
    private IFormEventsHandler mFormEventsHandler;

    public StaticTextFormView(FormEntity model, ViewState state, IFormEventsHandler formEventsHandler) {
        super(model, state);
        mFormEventsHandler = formEventsHandler;
        mRichTextHandler = new RichTextHandler();
    }

    @Override
    public View getView(ViewGroup root) {
        // The binding is the built-once marker, so styles, text and the click listener are applied
        // on the first call only; later calls skip straight to returning the cached root.
        if (mBinding == null) {
            // Cleared before the scan so that only a RichTextStyle found in this pass turns rich
            // text on.
            mIsRichText = false;
            Context context = root.getContext();
            mBinding = FormViewStaticTextBinding.inflate(LayoutInflater.from(root.getContext()), root, false);
            applyMarginsAndPaddings();
            mBinding.setText(getModel().getName());
            // Each style is matched by the first type check that fits it, so a style of several of
            // these types gets only the first matching treatment.
            getModel()
                    .getStyles(IStyle.class)
                    .forEach(iStyle -> {
                        if (iStyle instanceof FontSize) {
                            FontSize fontSize = (FontSize) iStyle;
                            fontSize.applyStyle(mBinding.textView);
                        } else if (iStyle instanceof FontStyle) {
                            FontStyle fontStyle = (FontStyle) iStyle;
                            // Only a BOLD weight changes the typeface; any other weight leaves the
                            // layout's default font in place.
                            if(fontStyle.getWeight() == FontStyle.Style.BOLD) {
                                mBinding.textView.setTypeface(FontsHelper.getTypeFace(context, context.getString(R.string.bold)));
                            }
                        } else if (iStyle instanceof TextAlign) {
                            TextAlign textAlign = (TextAlign) iStyle;
                            Integer gravity = textAlign.getGravity();
                            // A null gravity means the alignment had no usable value, so the view
                            // keeps its current gravity.
                            if (gravity != null) {
                                mBinding.textView.setGravity(gravity);
                            }
                        }else if (iStyle instanceof RichTextStyle){
                            mIsRichText = true;
                        }else if (iStyle instanceof StyleApplyHelper){
                            StyleApplyHelper styleApplyHelper = (StyleApplyHelper) iStyle;
                            if(styleApplyHelper.isSupported(mBinding.textView)) {
                                styleApplyHelper.applyStyle(mBinding.textView);
                            }
                        }
                    });

            // The text is set again here, after the loop, because whether it is rich is known only
            // once every style has been checked.
            String text = getModel().getName();
            if (mIsRichText) {
                Spanned richText = mRichTextHandler.parseRichText(text, null);
                // Spans that depend on the TextView are updated against it before the spanned text
                // is assigned.
                mRichTextHandler.updateTextViewDependableSpans(richText, mBinding.textView);
                mBinding.setText(richText);
            } else {
                mBinding.setText(text);
            }
            mBinding.getRoot().setOnClickListener(v -> {
                // The table item and its classifications are read at click time, so an item
                // assigned after the view was built still counts; a click does nothing without an
                // on-click event model among them.
                if(getTableLayoutItem() != null) {
                    List<Classification> classifications = getTableLayoutItem().getClassifications();
                    if(classifications != null && ClassificationsUtils.INSTANCE.hasOnClickEventModel(classifications)) {
                        mFormEventsHandler.onClick(this);
                    }
                }
            });

        }
        return mBinding.getRoot();
    }

    @Override
    protected void showTitleOnly() {
        // Does nothing if getView has not yet built the binding.
        if (mBinding != null) {
            mBinding.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void applyStylesAfterParent() {
        applyMarginsAndPaddings();
    }

    /**
     * Needs the binding to exist and the TextView's layout params to be MarginLayoutParams. It
     * sets only the top and bottom margins, 5dp each converted to pixels for this device, and
     * leaves the side margins as they were.
     */
    protected void applyMarginsAndPaddings() {
        Context context = mBinding.getRoot().getContext();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.textView.getLayoutParams();
        layoutParams.topMargin = DeviceUtils.convertDpToPixel(5f, context);
        layoutParams.bottomMargin = DeviceUtils.convertDpToPixel(5f, context);
        mBinding.textView.setLayoutParams(layoutParams);
    }

    @Override
    protected void checkVisibility() {
        super.checkVisibility();
    }
}
