/*
 * One stateless object is enough, since it holds no data. It can be passed wherever a Boolean
 * observable transformer is expected.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import rx.Observable

/**
 * Identity transformer: hands the same observable back, so the stream passes through without any
 * added operators.
 */
private object SubmitFormObservableIdentity : (Observable<Boolean>) -> Observable<out Boolean> {

    override fun invoke(obs: Observable<Boolean>) = obs

}
