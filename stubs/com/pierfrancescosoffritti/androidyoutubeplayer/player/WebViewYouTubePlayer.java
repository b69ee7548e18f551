// Part of the stand-in for android-youtube-player (the v8 API the app uses is not served by any registry here): the
// player itself, a WebView that runs YouTube's public IFrame player API; commands go to it as JavaScript calls and
// its events come back through a JavaScript interface, to be told to the listeners on the main thread.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class WebViewYouTubePlayer extends WebView implements YouTubePlayer {

    private static final String PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name='viewport' content='width=device-width, initial-scale=1'>"
            + "<style>html,body{margin:0;padding:0;width:100%;height:100%;background:#000;overflow:hidden}"
            + "#player{width:100%;height:100%}</style></head><body><div id='player'></div>"
            + "<script src='https://www.youtube.com/iframe_api'></script><script>"
            + "var player;var timer;"
            + "function onYouTubeIframeAPIReady(){player=new YT.Player('player',{width:'100%',height:'100%',"
            + "playerVars:{autoplay:0,controls:0,playsinline:1,rel:0,fs:0,iv_load_policy:3,enablejsapi:1},"
            + "events:{onReady:function(){Bridge.ready();},"
            + "onStateChange:function(e){Bridge.stateChange(String(e.data));progress(e.data);},"
            + "onPlaybackQualityChange:function(e){Bridge.qualityChange(String(e.data));},"
            + "onPlaybackRateChange:function(e){Bridge.rateChange(String(e.data));},"
            + "onError:function(e){Bridge.error(String(e.data));},"
            + "onApiChange:function(){Bridge.apiChange();}}});}"
            + "function progress(state){clearInterval(timer);Bridge.duration(String(player.getDuration()));"
            + "var d=player.getVideoData();if(d&&d.video_id){Bridge.videoId(d.video_id);}"
            + "if(state==1){timer=setInterval(function(){Bridge.currentSecond(String(player.getCurrentTime()));"
            + "Bridge.loadedFraction(String(player.getVideoLoadedFraction()));},100);}}"
            + "function cueVideo(id,start){player.cueVideoById(id,start);}"
            + "function playVideo(){player.playVideo();}"
            + "function pauseVideo(){player.pauseVideo();}"
            + "function setVolume(v){if(v>0){player.unMute();}player.setVolume(v);}"
            + "</script></body></html>";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<YouTubePlayerListener> mListeners = new ArrayList<>();

    WebViewYouTubePlayer(Context context) {
        super(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    void load() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        setWebChromeClient(new WebChromeClient());
        addJavascriptInterface(new Bridge(), "Bridge");
        // The page comes from the PAGE string in this class, where the library loads its own
        // bundled player page.
        loadDataWithBaseURL("https://www.youtube.com", PAGE, "text/html", "utf-8", null);
    }

    @Override
    public void cueVideo(String videoId, float startSeconds) {
        run(String.format(Locale.US, "cueVideo('%s', %f)", videoId.replace("'", ""), startSeconds));
    }

    @Override
    public void play() {
        run("playVideo()");
    }

    @Override
    public void pause() {
        run("pauseVideo()");
    }

    @Override
    public void setVolume(int volumePercent) {
        run("setVolume(" + Math.max(0, Math.min(100, volumePercent)) + ")");
    }

    @Override
    public boolean addListener(YouTubePlayerListener listener) {
        if (mListeners.contains(listener)) {
            return false;
        }
        return mListeners.add(listener);
    }

    void removeListeners() {
        mListeners.clear();
    }

    private void run(String script) {
        mMainHandler.post(() -> evaluateJavascript(script, null));
    }

    private interface Event {
        void tell(YouTubePlayerListener listener);
    }

    private void tell(Event event) {
        mMainHandler.post(() -> {
            for (YouTubePlayerListener listener : new ArrayList<>(mListeners)) {
                event.tell(listener);
            }
        });
    }

    private static float toFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** Called by the page's script, on a WebView thread. */
    private final class Bridge {

        @JavascriptInterface
        public void ready() {
            tell(YouTubePlayerListener::onReady);
        }

        @JavascriptInterface
        public void stateChange(String state) {
            PlayerConstants.PlayerState value = PlayerConstants.PlayerState.fromApi(state);
            tell(listener -> listener.onStateChange(value));
        }

        @JavascriptInterface
        public void qualityChange(String quality) {
            PlayerConstants.PlaybackQuality value = PlayerConstants.PlaybackQuality.fromApi(quality);
            tell(listener -> listener.onPlaybackQualityChange(value));
        }

        @JavascriptInterface
        public void rateChange(String rate) {
            PlayerConstants.PlaybackRate value = PlayerConstants.PlaybackRate.fromApi(rate);
            tell(listener -> listener.onPlaybackRateChange(value));
        }

        @JavascriptInterface
        public void error(String error) {
            PlayerConstants.PlayerError value = PlayerConstants.PlayerError.fromApi(error);
            tell(listener -> listener.onError(value));
        }

        @JavascriptInterface
        public void apiChange() {
            tell(YouTubePlayerListener::onApiChange);
        }

        @JavascriptInterface
        public void currentSecond(String second) {
            float value = toFloat(second);
            tell(listener -> listener.onCurrentSecond(value));
        }

        @JavascriptInterface
        public void duration(String duration) {
            float value = toFloat(duration);
            tell(listener -> listener.onVideoDuration(value));
        }

        @JavascriptInterface
        public void loadedFraction(String fraction) {
            float value = toFloat(fraction);
            tell(listener -> listener.onVideoLoadedFraction(value));
        }

        @JavascriptInterface
        public void videoId(String videoId) {
            tell(listener -> listener.onVideoId(videoId));
        }
    }
}
