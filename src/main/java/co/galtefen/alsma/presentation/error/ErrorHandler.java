/*
 * Adds error handling to RxJava Observable and Single streams: silent timed retries on network
 * errors, then an optional network-error dialog, then an optional dialog for API errors.
 * ErrorHandler starts loading error translation entities from the cache when it is built. It
 * passes that same list to each ErrorPolicyBuilder it creates. A builder is set up through its
 * setters, and createPolicy or createPolicySingle then composes its stages in a fixed order: retry
 * count, network policy, API policy. Dialog text for an ApiError comes from getErrorMessage, which
 * walks a chain of string lookups until one gives a value.
 */
package co.galtefen.alsma.presentation.error;

import android.content.Context;

import androidx.annotation.IntDef;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.data_providers.entities.SynergyEntitiesInteractor;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.error.NetworkError;
import co.galtefen.alsma.data.error.data.StringErrorData;
import co.galtefen.alsma.data.models.ui_texts.EmlEntity;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.rx.RxDialogs;

import com.annimon.stream.Stream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

@Deprecated
public class ErrorHandler {
    @IntDef({NETWORK_ERROR_POLICY_OK, NETWORK_ERROR_POLICY_TRY_AGAIN, NETWORK_ERROR_POLICY_NONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkErrorPolicy {}

    /**
     * OK shows a dismissible dialog and lets the error continue; TRY_AGAIN shows a dialog that can
     * resubscribe the stream; NONE adds nothing.
     */
    public static final int NETWORK_ERROR_POLICY_OK = 0x0;
    public static final int NETWORK_ERROR_POLICY_TRY_AGAIN = 0x1;
    public static final int NETWORK_ERROR_POLICY_NONE = -1;



    @IntDef({API_ERROR_POLICY_NONE, API_ERROR_POLICY_SHOW_MESSAGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ApiErrorPolicy {}

    /**
     * SHOW_MESSAGE shows a dialog for ApiError and still lets the error reach the subscriber; NONE
     * adds nothing.
     */
    public static final int API_ERROR_POLICY_NONE = -1;
    public static final int API_ERROR_POLICY_SHOW_MESSAGE = 0x0;

    private final Context mContext;
    /**
     * Filled asynchronously from the cache; a builder made before that load delivers holds this
     * same list and sees the translations once they arrive.
     */
    private final List<EmlEntity> mErrorTranslations = new ArrayList<>();

    public ErrorHandler(Context context, SynergyEntitiesInteractor entitiesInteractor) {
        mContext = context;
        // Translations are added on the main thread; if the load fails the error is only logged
        // and the list stays empty, so lookups by error id find nothing.
        entitiesInteractor.getEmlEntities(DataStrategy.CACHE_ONLY)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mErrorTranslations::addAll, Timber::e);
    }

    public ErrorPolicyBuilder builder() {
        // Hands over the shared list itself, so builders see entries added after they were
        // created.
        return new ErrorPolicyBuilder(mContext, mErrorTranslations);
    }


    public static class ErrorPolicyBuilder {
        private final Context mContext;
        private final IStringResources mStringResources;
        private final List<EmlEntity> mErrorTranslations;

        public ErrorPolicyBuilder(Context context, List<EmlEntity> errorTranslations) {
            mContext = context;
            mStringResources = App.getApplication(context).getStringResources();
            mErrorTranslations = errorTranslations;
        }

        /**
         * A null value means the setter was never called, and the matching stage returns the
         * stream unchanged.
         */
        private Integer networkErrorPolicy;
        private int autoRetryCount;
        private Integer apiErrorPolicy;
        /**
         * Incremented by both retry stages and never reset, so autoRetryCount limits the total
         * number of auto-retries made by all streams composed with this builder.
         */
        int retriesDone;

        public ErrorPolicyBuilder setNetworkErrorPolicy(@NetworkErrorPolicy int networkErrorPolicy) {
            // With an auto-retry count of zero, the retry stage is skipped and only the dialog
            // policy applies.
            return setNetworkErrorPolicy(networkErrorPolicy, 0);
        }

        public ErrorPolicyBuilder setNetworkErrorPolicy(@NetworkErrorPolicy int networkErrorPolicy, int autoRetryCount) {
            this.networkErrorPolicy = networkErrorPolicy;
            this.autoRetryCount = autoRetryCount;
            return this;
        }

        public ErrorPolicyBuilder setApiErrorPolicy(@ApiErrorPolicy int apiErrorPolicy) {
            this.apiErrorPolicy = apiErrorPolicy;
            return this;
        }

        public <T> Observable.Transformer<T, T> createPolicy() {
            // Auto-retry sits upstream of the network policy, so a dialog appears only after
            // silent retries run out. A TRY_AGAIN resubscription passes back through the retry
            // stage, but retriesDone is already past the limit, so no further silent retries
            // happen.
            return observable ->
                    observable
                            .compose(applyRetryCount())
                            .compose(applyNetworkPolicy())
                            .compose(applyApiErrorPolicy());
        }

        public <T> Single.Transformer<T, T> createPolicySingle() {
            return observable ->
                    observable
                            .compose(applyRetryCountSingle())
                            .compose(applyNetworkPolicySingle())
                            .compose(applyApiErrorPolicySingle());
        }

        /**
         * On each NetworkError within the limit, the timer's emission makes retryWhen resubscribe
         * the source; any other error, or one past the limit, is re-emitted and ends the stream.
         */
        private <T> Observable.Transformer<T, T> applyRetryCount() {
            return observable ->
                   autoRetryCount > 0
                           ? observable.retryWhen(observable1 ->
                           observable1.flatMap(throwable -> {
                               if (throwable instanceof NetworkError && ++retriesDone <= autoRetryCount) {
                                   // The delay grows with each attempt: with autoRetryCount 3, the
                                   // waits are 1, 2 and 3 seconds, and the fourth network failure
                                   // is passed on. The resubscription happens on the main thread.
                                   return Observable.timer(retriesDone, TimeUnit.SECONDS).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread());
                               }
                               return Observable.error(throwable);
                           }))
                           : observable;
        }

        private <T> Single.Transformer<T, T> applyRetryCountSingle() {
            return single ->
                    autoRetryCount > 0
                            ? single.retryWhen(observable ->
                            observable.flatMap(throwable -> {
                                // Same counting and delays as the Observable version, sharing the
                                // same retriesDone counter.
                                if (throwable instanceof NetworkError && ++retriesDone <= autoRetryCount) {
                                    return Observable.timer(retriesDone, TimeUnit.SECONDS).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread());
                                }
                                return Observable.error(throwable);
                            }))
                            : single;
        }

        private <T> Single.Transformer<T, T> applyNetworkPolicySingle() {
            return observable -> {
                if (networkErrorPolicy != null && networkErrorPolicy != NETWORK_ERROR_POLICY_NONE) {
                    if (networkErrorPolicy == NETWORK_ERROR_POLICY_OK) {
                        // doOnError only shows the dialog; the error still reaches the subscriber.
                        return observable.doOnError(throwable -> {
                            if (throwable instanceof NetworkError) {
                                showNetworkErrorOkMessage();
                            }
                        });
                    } else if (networkErrorPolicy == NETWORK_ERROR_POLICY_TRY_AGAIN) {
                        // Each NetworkError shows the dialog again, with no cap on how many times
                        // it can be retried. Non-network errors pass straight through without a
                        // dialog.
                        return observable.retryWhen(errors -> errors.flatMap(throwable -> {
                            if (throwable instanceof NetworkError) {
                                return showNetworkErrorTryAgainMessage(throwable);
                            } else {
                                return Observable.error(throwable);
                            }
                        }));
                    }
                }
                return observable;
            };
        }

        private <T> Observable.Transformer<T, T> applyNetworkPolicy() {
            return observable -> {
                if (networkErrorPolicy != null && networkErrorPolicy != NETWORK_ERROR_POLICY_NONE) {
                    if (networkErrorPolicy == NETWORK_ERROR_POLICY_OK) {
                        return observable.doOnError(throwable -> {
                            if (throwable instanceof NetworkError) {
                                showNetworkErrorOkMessage();
                            }
                        });
                    } else if (networkErrorPolicy == NETWORK_ERROR_POLICY_TRY_AGAIN) {
                        return observable.retryWhen(errors -> errors.flatMap(throwable -> {
                            if (throwable instanceof NetworkError) {
                                return showNetworkErrorTryAgainMessage(throwable);
                            } else {
                                return Observable.error(throwable);
                            }
                        }));
                    }
                }
                return observable;
            };
        }

        private void showNetworkErrorOkMessage() {
            // The dialog is subscribed fire-and-forget and its result is ignored.
            RxDialogs.alarmDialog(mContext, mStringResources.getString(SR.connection_failed_text), mStringResources.getString(SR.ok_btn_text), null, true)
                    .subscribe();
        }

        private Observable<Boolean> showNetworkErrorTryAgainMessage(Throwable errorThrowable) {
            return RxDialogs.alarmDialog(mContext, mStringResources.getString(SR.connection_failed_text), mStringResources.getString(SR.try_again_btn), mStringResources.getString(SR.close_text), false)
                    .flatMap(result -> result == 0 ? Single.just(true) : Single.error(errorThrowable))
                    .toObservable();
        }


        private <T> Single.Transformer<T, T> applyApiErrorPolicySingle() {
            return observable -> {
                if (apiErrorPolicy != null && apiErrorPolicy != API_ERROR_POLICY_NONE) {
                    if (apiErrorPolicy == API_ERROR_POLICY_SHOW_MESSAGE) {
                        // Only ApiError triggers the dialog; other errors pass through silently.
                        return observable.doOnError(throwable -> {
                            if (throwable instanceof ApiError) {
                                showApiErrorMessage((ApiError) throwable);
                            }
                        });
                    }
                }
                return observable;
            };
        }

        private <T> Observable.Transformer<T, T> applyApiErrorPolicy() {
            return observable -> {
              if (apiErrorPolicy != null && apiErrorPolicy != API_ERROR_POLICY_NONE) {
                if (apiErrorPolicy == API_ERROR_POLICY_SHOW_MESSAGE) {
                    return observable.doOnError(throwable -> {
                        if (throwable instanceof ApiError) {
                            showApiErrorMessage((ApiError) throwable);
                        }
                    });
                }
              }
              return observable;
            };
        }

        public void showApiErrorMessage(ApiError throwable) {
            // An error whose code equals this value gets no dialog at all.
            if ("all_tickets_will_pass".equals(throwable.getError())) return;
            CharSequence errorMessage = getErrorMessage(throwable);
            RxDialogs.alarmDialog(mContext, errorMessage, mStringResources.getString(SR.ok_btn_text), null, true)
                            .subscribe();
        }

        public void showNetworkErrorMessage(NetworkError throwable) {
            // Shows the generic connection-failed dialog, whatever the details of the given error.
            showNetworkErrorOkMessage();
        }



        public Single<Integer> showApiErrorMessageConfirmationSingle(ApiError apiError) {
            CharSequence errorMessage = getErrorMessage(apiError);
            // The Single is returned without being subscribed, so the caller decides when to show
            // the dialog and reads which button was pressed.
            return RxDialogs.alarmDialog(mContext, errorMessage, mStringResources.getString(SR.ok_btn_text), mStringResources.getString(SR.cancel_text), false);
        }

        public CharSequence getErrorMessage(ApiError apiError) {
            CharSequence message = null;

            // A translation found by numeric error id takes priority over the string-key fallbacks
            // below.
            Long errorId = apiError.getErrorId();
            if (errorId != null) {
                // Only the first entity with a matching id is used; its translation id is then
                // resolved through the string resources.
                message =
                        Stream.of(mErrorTranslations)
                        .filter(entity -> entity.getId() == errorId)
                        .findFirst()
                        .map(EmlEntity::getTrId)
                        .map(mStringResources::getStringTranslation)
                        .orElse(null);
            }
            // For this error code, a found format string replaces any id-based translation. String
            // data values are joined with ", ", so values A and B turn {%names%} into "A, B".
            // Values of any other type are skipped, and if there are none the placeholder becomes
            // empty.
            if ("people_without_login".equals(apiError.getErrorSn())) {
               CharSequence messageFormat = mStringResources.getStringNullable(apiError.getErrorSn());
                if (messageFormat != null) {
                    String names = Stream.of(apiError.getErrorDataValues())
                            .filter(it -> it instanceof StringErrorData)
                            .map(it -> (StringErrorData) it)
                            .map(StringErrorData::getValue)
                            .reduce((a, b) -> a + ", " + b)
                            .orElse("");
                    message = messageFormat.toString().replace("{%names%}", names);
                }
            }
            // Each fallback is tried only while the message is still null, in this order: the
            // error message, the error code, the error sn, then the generic undefined-error text.
            // If even that lookup fails, the constant's name is returned, so the result is never
            // null.
            if (message == null) message = mStringResources.getStringNullable(apiError.getErrorMessage());
            if (message == null) message = mStringResources.getStringNullable(apiError.getError());
            if (message == null) message = mStringResources.getStringNullable(apiError.getErrorSn());
            if (message == null) message = mStringResources.getStringNullable(SR.undefined_error_text);
            return message != null ? message : SR.undefined_error_text.name();
        }
    }


}
