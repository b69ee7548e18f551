/*
 * Displays a multilingual HTML form field in a WebView and mirrors the same markup into an edit
 * text. When data is set on the field, the entry for the current language is loaded into both
 * widgets, but only if getView has already inflated the binding. On save or submit, the edit text
 * content is written back into a separate per-language model, either updating the current
 * language's entry or appending one. The WebView opens web, phone and mail links in external
 * activities instead of navigating to them.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.view.SynergyWebViewClient;
import co.galtefen.alsma.utils.SynergyUtils;
import co.galtefen.databinding.FormViewHtmlContentBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;

import timber.log.Timber;

public class HtmlFormView extends FormView
        implements FormView.SingleView, FormView.HasSubmitData, FormView.MultiLanguageView {

    private FormViewHtmlContentBinding mBinding;
    /**
     * Edits collected for submission are kept apart from the field's incoming data, so saving does
     * not alter that data. clear replaces this model wholesale.
     */
    private TextLocaleFormDataModel mSavedData = new TextLocaleFormDataModel();

    public HtmlFormView(FormEntity field) {
        super(field);
        // Runs whenever data is set on the field. Entries whose language id is null never match,
        // and with no current language the filter compares against null and so finds nothing.
        field.setOnDataSetListener(formModel -> {
            Optional<TextLocaleFormDataModel> data = Optional.ofNullable(getData());
            if (data.isPresent()) {
                Optional<StringMultilocaleDataContainer> mlocContainer = Stream.of(data.get().getValue())
                        .filter(value -> value.getLangId() != null
                                && value.getLangId().equals(getCurrentLanguageId().orElse(null)))
                        .findFirst();

                if (mlocContainer.isPresent()) {
                    // Data that arrives before getView has inflated the binding is not shown here.
                    if (mBinding != null) {
                        //Setting markup
                        String src = SynergyUtils.INSTANCE.extractSrcFromIframe(mlocContainer.get().getValue());
                        if (src != null) {
                            src = src.replace("src=\"", "").replace("\"", "");
                        }

                        if (src != null) {
                            try {
                                String uriSrc = SynergyUtils.INSTANCE.getSchemeUrlAndHostName(src);
                                if (uriSrc != null) {
                                    // Replaces the link-handling client installed in getView with
                                    // one built from the iframe's scheme and host. Any failure
                                    // while parsing is only logged.
                                    mBinding.webview.setWebViewClient(new SynergyWebViewClient(uriSrc));
                                }
                            } catch (Exception e) {
                                Timber.e(e);
                            }
                        }

                        // The API base URL serves as the origin for relative resources and scripts
                        // in the markup.
                        mBinding.webview.loadDataWithBaseURL(SynergySDK.getInstance().getApi().getBaseUrl(), mlocContainer.get().getValue(),
                                "text/html", "UTF-8", null);

                        mBinding.editText.setText(mlocContainer.get().getValue());
                    }
                }
            }
        });
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        mBinding.setViewState(state);
    }

    @Override
    public View getView(ViewGroup parent) {
        // The binding is created once. Later calls return the same root, and the WebView setup
        // below is not repeated.
        if (mBinding == null) {
            mBinding = FormViewHtmlContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            mBinding.webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    Timber.e("Synergy js console error %s, \n-- from line %s, \n-- of %s",
                            consoleMessage.message(),
                            String.valueOf(consoleMessage.lineNumber()),
                            consoleMessage.sourceId());
                    return super.onConsoleMessage(consoleMessage);
                }
            });


            mBinding.webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The http prefix also matches https, so both open in an external viewer
                    // rather than inside the WebView. Returning true cancels the in-view
                    // navigation.
                    if (url != null && url.startsWith("http")) {
                        view.getContext().startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } else if (url != null && url.startsWith("tel:")) {
                        view.getContext().startActivity(
                                new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                        return true;
                    } else if (url != null && url.startsWith("mailto:")) {
                        view.getContext().startActivity(
                                new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            });

            // JavaScript and DOM storage are enabled so scripted or embedded content in the markup
            // can run.
            mBinding.webview.getSettings().setJavaScriptEnabled(true);
            mBinding.webview.getSettings().setDomStorageEnabled(true);
            mBinding.webview.getSettings().setLoadWithOverviewMode(true);

            mBinding.setName(getModel().getName());
        }

        return mBinding.getRoot();
    }

    @Override
    protected void showTitleOnly() {
        if (mBinding != null) {
            mBinding.webview.setVisibility(View.GONE);
        }
    }

    @Override
    public TextLocaleFormDataModel getSubmitData() {
        // Saving first makes the returned model include whatever is currently in the edit text for
        // the active language.
        onSaveData();
        return mSavedData;
    }

    @Override
    public void clear() {
        // Drops the saved entries for every language, not just the current one.
        mSavedData = new TextLocaleFormDataModel();
    }

    @Override
    public void onSaveData() {
        // Without a current language id nothing is saved. Example: with saved entries [en] and
        // current language de, a de entry is appended; with current language en, the en entry's
        // text is overwritten.
        getCurrentLanguageId().ifPresent(id -> {
            if (mSavedData.getValue() == null) {
                mSavedData.setValue(new ArrayList<>());
            }

            Optional<StringMultilocaleDataContainer> container = Stream.of(mSavedData.getValue())
                    .filter(value -> value.getLangId() != null
                            && value.getLangId().equals(id))
                    .findFirst();

            if (container.isPresent()) {
                container.get().setValue(mBinding.editText.text());
            } else {
                mSavedData.getValue().add(
                        new StringMultilocaleDataContainer(id, mBinding.editText.text()));
            }
        });
    }

    @Override
    protected TextLocaleFormDataModel getData() {
        return (TextLocaleFormDataModel) super.getData();
    }
}
