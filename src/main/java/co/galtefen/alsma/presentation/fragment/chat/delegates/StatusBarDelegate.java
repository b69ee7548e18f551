/*
 * Shows a status strip reading "updating" or "connecting" above the chat and hides it when
 * connected, using short delays so brief states never flash. onStartedDataLoad shows "updating"
 * after 500 ms unless onStopDataLoad cancels it first. Connection changes check the socket and,
 * after 200 ms, show "connecting" if the socket is still connecting. setConnectionStatus maps each
 * status to showing or hiding, and both directions slide the strip and its gradient between 4 dp
 * and 32 dp over 250 ms. destroy cancels the animator and the connecting timer.
 */
package co.galtefen.alsma.presentation.fragment.chat.delegates;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.ChatLayoutBinding;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class StatusBarDelegate {
    enum ConnectionStatus {
        CONNECTED,
        CONNECTING,
        UPDATING
    }

    /**
     * The pending "connecting" timer; at most one runs at a time.
     */
    private Subscription mSubscription;
    private final ChatLayoutBinding mBinding;
    private final SynergySDK mSynergySdk;
    private final IStringResources mStringResources;
    /**
     * Holds the target state and flips as soon as an animation starts, so repeated show calls only
     * change the text.
     */
    private boolean mIsStatusBarShowing = false;

    private ConnectionStatus mConnectionStatus = ConnectionStatus.CONNECTED;
    private Animator mStatusBarAnimator;
    private Subscription mDataLoadSub;

    public StatusBarDelegate(ChatLayoutBinding binding, SynergySDK synergySDK, IStringResources stringResources) {
        mBinding = binding;
        mSynergySdk = synergySDK;
        mStringResources = stringResources;
    }

    public void onConnectionChange(){
        checkConnectingStatusTimer();
    }

    public void onStartedDataLoad(){
        checkUpdatingStatusTimer();
    }

    /**
     * Cancels a pending "updating" timer, then either hides the strip or re-checks the connection.
     */
    public void onStopDataLoad(){
        if(mDataLoadSub != null){
            mDataLoadSub.unsubscribe();
        }

        if(mSynergySdk.getSocketApi().isConnected()){
            setConnectionStatus(ConnectionStatus.CONNECTED);
        }else {
            checkConnectingStatusTimer();
        }
    }

    public void destroy(){
        if(mStatusBarAnimator != null){
            mStatusBarAnimator.cancel();
            mStatusBarAnimator = null;
        }

        if(mSubscription != null){
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    private Context getContext(){
        return mBinding.getRoot().getContext();
    }

    private void checkUpdatingStatusTimer(){
        // Each call restarts the 500 ms delay. For example, a load that starts at 0 ms and stops
        // at 300 ms never shows the strip.
        if(mDataLoadSub != null && !mDataLoadSub.isUnsubscribed()){
            mDataLoadSub.unsubscribe();
        }

        mDataLoadSub = Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle()
                .subscribe(time -> {
                    setConnectionStatus(ConnectionStatus.UPDATING);
                }, Timber::e);
    }

    private void checkConnectingStatusTimer(){
        if(mSynergySdk.getSocketApi().isConnected()){
            // While connected, only CONNECTING is turned back into CONNECTED, so an "updating"
            // strip stays up until the load stops.
            if(mConnectionStatus.equals(ConnectionStatus.CONNECTING)){
                setConnectionStatus(ConnectionStatus.CONNECTED);
            }
            return;
        }

        // A pending timer is not restarted, so the first 200 ms deadline stands.
        if ((mSubscription != null) && (!mSubscription.isUnsubscribed())) {
            return;
        }

        mSubscription = Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle()
                .subscribe(time -> {
                    // The socket is checked again when the timer fires; if it is no longer
                    // connecting, nothing changes.
                    if(mSynergySdk.getSocketApi().isConnecting()) {
                        setConnectionStatus(ConnectionStatus.CONNECTING);
                    }
                }, Timber::e);
    }

    private void setConnectionStatus(ConnectionStatus connectionStatus){
        // The status is stored even when showing or hiding turns out to be a no-op.
        mConnectionStatus = connectionStatus;

        switch (connectionStatus){
            case UPDATING:
                showStatusBar(mStringResources.getString(SR.stream_status_updating).toString());
                break;

            case CONNECTING:
                showStatusBar(mStringResources.getString(SR.stream_status_connecting).toString());
                break;

            case CONNECTED:
                hideStatusBar();
                break;
        }
    }

    private void showStatusBar(String text){
        mBinding.setStatusMessage(text);

        if(mIsStatusBarShowing){
            return;
        }

        // The strip slides from 4 dp to 32 dp, converted to pixels for the current display.
        float fromY = DeviceUtils.convertDpToPixel(4, getContext());
        float toY = DeviceUtils.convertDpToPixel(32, getContext());
        animateStatusBar(fromY, toY);
        mIsStatusBarShowing = true;
    }

    private void hideStatusBar(){
        if(!mIsStatusBarShowing){
            return;
        }
        float toY = DeviceUtils.convertDpToPixel(4, getContext());
        float fromY = DeviceUtils.convertDpToPixel(32, getContext());
        animateStatusBar(fromY, toY);
        mIsStatusBarShowing = false;
    }

    private void animateStatusBar(float valueFrom, float valueTo){
        // Cancelling the previous animator stops two animations from writing the translation at
        // the same time.
        if(mStatusBarAnimator != null){
            mStatusBarAnimator.cancel();
        }

        // The listener reads the flag after it has been flipped, so the offset is the 4 dp end in
        // both directions. The gradient therefore moves between 0 dp and 28 dp while the strip
        // moves between 4 dp and 32 dp.
        mStatusBarAnimator = ValueAnimator.ofFloat(valueFrom, valueTo).setDuration(250);
        ((ValueAnimator) mStatusBarAnimator).addUpdateListener(animation ->
                updateAnimation((Float) animation.getAnimatedValue(), (!mIsStatusBarShowing) ? valueTo : valueFrom));
        mStatusBarAnimator.start();
    }

    private void updateAnimation(Float value, float shadowErrorOffset){
        mBinding.statusBar.getRoot().setTranslationY(value);
        // The gradient follows the strip but is shifted up by the offset, so it starts flush at 0
        // dp.
        mBinding.gradientView.setTranslationY(value - shadowErrorOffset);
    }
}
