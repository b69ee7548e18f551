/*
 * Holds back items in reactive streams until a user is logged in. The transformers pass an item
 * through when it needs no auth or the account id is nonzero. Otherwise they open the auth screen
 * for a result and wait. Each wait gets a fresh request code from a shared counter and a
 * PublishSubject stored in mWatchers under that code. The host must pass its onActivityResult
 * calls to this class so the matching subject can emit and finish. The class also saves the
 * account ids that have logged in, as a string list in preferences, to tell whether a login is the
 * first for that id.
 */
package co.galtefen.alsma.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.IAuthenticable;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.utils.Preferences;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.DeviceUtils;

import com.annimon.stream.Stream;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class AuthWatcher {
    private static final String KEY_LOGGED_IN_USERS = "LOGGED_IN_USERS";
    /**
     * The counter is static, so request codes stay unique across every watcher in the process;
     * each acquire call takes one with getAndIncrement.
     */
    private static AtomicInteger sRequestCode = new AtomicInteger(232);

    private final Context mContext;
    /**
     * Maps each request code to its waiting subject; an entry leaves only when onActivityResult
     * receives that code.
     */
    private final SparseArray<Subject<Boolean, Boolean>> mWatchers = new SparseArray<>();
    private final Holder mHolder;
    private InstancePreferences mPreferences;

    public AuthWatcher(Context context, Holder holder) {
        mContext = context;
        mHolder = holder;

        // This can be null here; acquire tries again lazily before deciding whether login is
        // available.
        mPreferences = InstanceManager.getCurrentInstancePreferencesWithoutDb();
    }

    public interface Holder{
        void startActivityForResult(Intent intent, int request);
    }

    /**
     * Require logged user to continue
     * @param <T> type of Object to handle
     * @return returns source object after Auth with {@link AuthActivity} if user not logged in
     */
    public <T extends IAuthenticable> Observable.Transformer<T, T> withAuthChecking(){
        return sourceObservable -> sourceObservable.flatMap(o -> {
            if(o.needAuth()){
                return checkUserAndAcquire(o, true);
            }else{
                return Observable.just(o);
            }
        });
    }

    /**
     * Require logged user to continue, auth screen is opened without restart.
     * @param <T> type of Object to handle
     * @return returns source object after Auth with {@link AuthActivity} if user not logged in
     */
    public <T extends IAuthenticable> Observable.Transformer<T, T> withAuthCheckingNoRestart(){
        return sourceObservable -> sourceObservable.flatMap(o -> {
            if(o.needAuth()){
                return checkUserAndAcquire(o, false);
            }else{
                return Observable.just(o);
            }
        });
    }

    /**
     * Require logged user to continue, use this method for Single.
     * @param <T> type of Object to handle
     * @return returns source object after Auth with {@link AuthActivity} if user not logged in
     */
    public <T extends IAuthenticable> Single.Transformer<T, T> withAuthCheckingSingle(){
        return sourceObservable -> sourceObservable.flatMap(o -> {
            if(o.needAuth()){
                return checkUserAndAcquire(o, true).toSingle();
            }else{
                return Observable.just(o).toSingle();
            }
        });
    }

    /**
     * Require logged user to continue
     * @param <T> type of Object to handle
     * @return returns source object after Auth with {@link AuthActivity} if user not logged in
     */
    public <T> Observable.Transformer<T, T> withUser(){
        // Unlike the other transformers, this checks login for every item, whatever needAuth
        // returns.
        return sourceObservable -> sourceObservable.flatMap(o -> checkUserAndAcquire(o, true));
    }

    private <T> Observable<T> checkUserAndAcquire(T objectToPass, boolean withRestart){
        boolean isAuthorized = isLoggedIn();

        // Login is checked again for each item as it passes through flatMap, not once when the
        // transformer is built.
        return isAuthorized ? Observable.just(objectToPass)
                : acquire(objectToPass, withRestart);
    }

    private <T> Observable<T> acquire(T objectToAccess, boolean withRestart){
        if(mPreferences == null) {
            mPreferences = InstanceManager.getCurrentInstancePreferencesWithoutDb();
        }
        // If the preferences are still null, login is treated as available and the auth screen
        // opens; when it is disabled, a dialog shows on the main thread and the stream fails
        // without opening the screen.
        if(mPreferences != null && !mPreferences.isLoginFeature()) {
            return Observable
                    .fromCallable(() -> {
                        DeviceUtils.createAlertDialogBuilder(mContext)
                                .setMessage(App.getString(mContext, SR.no_login_feature_text))
                                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss())
                                .show();
                        return true;
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .flatMap(aBoolean -> Observable.<T> error(new IllegalArgumentException("Login feature disabled")));
        }

        int requestCode = sRequestCode.getAndIncrement();
        PublishSubject<Boolean> subject = PublishSubject.create();
        // The subject is registered at once, but the auth screen opens only on subscription.
        mWatchers.put(requestCode, subject);

        return subject
                .doOnSubscribe(() -> {
                    if (withRestart) {
                        mHolder.startActivityForResult(AuthActivity.intentForResult(mContext), requestCode);
                    } else {
                        mHolder.startActivityForResult(AuthActivity.intentForResultWithoutRestart(mContext), requestCode);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> result ? Observable.just(objectToAccess)
                        : Observable.error(new IllegalArgumentException("User unauthorized to access view")));
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data){
        Subject<Boolean, Boolean> subject = mWatchers.get(requestCode);
        if(subject != null){
            // The entry is removed before emitting, so a second result for the same code returns
            // false; false tells the caller the code was not one of these requests.
            mWatchers.remove(requestCode);
            subject.onNext(resultCode == Activity.RESULT_OK);
            subject.onCompleted();
            return true;
        }
        return false;
    }

    public boolean isLoggedIn() {
        // An account id of 0 means no user is logged in.
        return SynergySDK.getInstance().getAccount().getIdLong() != 0;
    }

    public boolean isFirstLogin() {
        // Callers must check isLoggedIn first, because this throws when no account is logged in.
        if(!isLoggedIn()) throw new RuntimeException("User not logged in! Can't check first login");
        String sId = Long.toString(SynergySDK.getInstance().getAccount().getIdLong());
        List<String> savedSession = Preferences.getObject(KEY_LOGGED_IN_USERS, new TypeToken<List<String>>(){}.getType());
        // A missing list means nothing is saved yet, which counts as a first login; with ["15"]
        // saved and id 15, this returns false.
        return savedSession == null || Stream
                .of(savedSession)
                .noneMatch(s -> s.equals(sId));
    }

    public void setConsumedFirstLogin() {
        String sId = Long.toString(SynergySDK.getInstance().getAccount().getIdLong());
        List<String> savedSession = Preferences.getObject(KEY_LOGGED_IN_USERS, new TypeToken<List<String>>(){}.getType());
        if (savedSession == null) {
            savedSession = new ArrayList<>();
        }
        // The id is added only when absent, so the list has no duplicates, and it is written back
        // only when it changes.
        if(Stream.of(savedSession).noneMatch(s -> s.equals(sId))){
            savedSession.add(sId);
            Preferences.saveObject(KEY_LOGGED_IN_USERS, savedSession);
        }
    }
}
