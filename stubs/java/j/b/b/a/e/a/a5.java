package j.b.b.a.e.a;

import android.os.RemoteException;

import j.b.b.a.a.u.k_2;

/** Stand-in for Google Mobile Ads' native ad implementation and its engine (a_4), destroyed on exit. */
public class a5 extends k_2 {
    public Engine a_4;

    public interface Engine {
        void destroy() throws RemoteException;
    }
}
