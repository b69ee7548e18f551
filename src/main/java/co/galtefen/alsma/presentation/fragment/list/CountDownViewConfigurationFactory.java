/*
 * Builds a CountDownViewConfiguration from a view type's style list and slogan. It takes the first
 * countdown style, countdown text style and slogan color style, if any. It returns null when there
 * is neither a countdown style nor a slogan. With a countdown the timer is shown and started;
 * without one the banner is slogan-only.
 */
package co.galtefen.alsma.presentation.fragment.list;

import android.content.Context;
import android.text.TextUtils;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.form.style.CountdownTimerStyle;
import co.galtefen.alsma.data.model.form.style.CountdownTimerTextStyle;
import co.galtefen.alsma.data.model.form.style.SloganTextColorStyle;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

public class CountDownViewConfigurationFactory {
    public static CountDownViewConfiguration createConfig(Context context, BaseViewType viewType, ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
        // Each lookup walks getStyles() anew and keeps only the first match of its type, so later
        // styles of the same type are ignored.
        final Optional<CountdownTimerStyle> countdownTimerStyle = Stream.of(viewType.getStyles())
                .filter(style -> style instanceof CountdownTimerStyle)
                .map(style -> (CountdownTimerStyle) style)
                .findFirst();
        final Optional<CountdownTimerTextStyle> countdownTimerTextStyle = Stream.of(viewType.getStyles())
                .filter(style -> style instanceof CountdownTimerTextStyle)
                .map(style->(CountdownTimerTextStyle)style)
                .findFirst();
        final Optional<SloganTextColorStyle> sloganTextColorStyle = Stream.of(viewType.getStyles())
                .filter(style -> style instanceof SloganTextColorStyle)
                .map(style->(SloganTextColorStyle)style)
                .findFirst();

        if (!countdownTimerStyle.isPresent() && TextUtils.isEmpty(viewType.getSlogan())) return null;
        String downloadText = null;
        if (countdownTimerTextStyle.isPresent()) {
            // The style value is a key into the app's string resources, and the resolved text
            // becomes the timer text.
            downloadText = App.getApplication(context)
                    .getStringResources().getString(countdownTimerTextStyle.get().getValue()).toString();
        }
        Integer titleColor = null;
        if(sloganTextColorStyle.isPresent()) {
            titleColor = sloganTextColorStyle.get().getColorValue();
        }
        CountDownViewConfiguration config = new CountDownViewConfiguration();
        config.setToolbarStyle(toolbarStyle);
        // Set before the countdown starts because setCountdownFinishTime may turn visibility off
        // again. A finish time already in the past leaves the banner hidden even though it was
        // just made visible.
        config.setVisibility(true);
        if (countdownTimerStyle.isPresent()) {
            config.setTimerVisibility(true);
            config.setCountdownFinishTime(countdownTimerStyle.get().getValue());
        } else {
            config.setTimerVisibility(false);
            // Without a countdown style the slogan is non-empty here, since the earlier check
            // already returned null otherwise.
            config.setIsSloganOnly(true);
        }
        // A null color leaves the title white.
        config.setTitleTextColor(titleColor);
        config.setTitleText(viewType.getSlogan());
        config.setTimerText(downloadText);
        return config;
    }
}
