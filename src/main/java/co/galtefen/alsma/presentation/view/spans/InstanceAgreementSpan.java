/*
 * A link span that can carry an InstanceAgreement: a click hands that agreement to the listener,
 * and a span without one falls back to URLSpan's default handling of its URL. The agreement is
 * written to a Parcel after the URL and read back in the same order. The listener is not written,
 * so a span rebuilt from a Parcel needs setClickListener before a click on a span with an
 * agreement.
 */
package co.galtefen.alsma.presentation.view.spans;

import android.os.Parcel;
import android.text.style.URLSpan;
import android.view.View;

import co.galtefen.alsma.data.model.InstanceAgreement;

public class InstanceAgreementSpan extends URLSpan {

    private InstanceAgreement mInstanceAgreement;
    private InstanceAgreementClickListener mListener;

    public InstanceAgreementSpan(InstanceAgreement instanceAgreement, InstanceAgreementClickListener listener, String url) {
        super(url);
        mInstanceAgreement = instanceAgreement;
        mListener = listener;
    }

    public InstanceAgreementSpan(Parcel src) {
        super(src);
        mInstanceAgreement = src.readParcelable(InstanceAgreement.class.getClassLoader());
    }

    public void setClickListener(InstanceAgreementClickListener clickListener) {
        mListener = clickListener;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mInstanceAgreement, 0);
    }

    @Override
    public void onClick(View widget) {
        if (mInstanceAgreement == null) {
            super.onClick(widget);
        } else {
            mListener.onInstanceAgreementClick(mInstanceAgreement);
        }
    }

    public interface InstanceAgreementClickListener {
        void onInstanceAgreementClick(InstanceAgreement instanceAgreement);
    }

}
