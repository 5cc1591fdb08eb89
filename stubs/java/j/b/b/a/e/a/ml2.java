package j.b.b.a.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for Google Mobile Ads' native ad-loader client (builder and loader in one): B5 native
 * listener, K2 options, U4 ad listener, L5 builds, z5 loads. Native ads never load.
 */
public class ml2 {
    public AdListener listener;

    public void B5(i5 nativeListener) throws RemoteException {
    }

    public void K2(o2 options) throws RemoteException {
    }

    public void U4(uj2 adListener) throws RemoteException {
        listener = adListener.a;
    }

    public ml2 L5() throws RemoteException {
        return this;
    }

    public void z5(gn2 request) throws RemoteException {
        // Never fills: the failure (3, no fill) is posted on the main looper, after this call returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(3);
        });
    }
}
