package app.ads;

import j.b.d.c0.o_2;
import j.b.d.j_2;
import j.b.d.x;

import java.util.ArrayList;
import java.util.HashMap;

import m.z;

import o.e0;

/**
 * Shared static instances built once when the class loads; client is not assigned in this static
 * block.
 */
public class AdsRetrofit {
    public static j_2 retrofit;
    public static e0 client;
    public static z.a clientBuilder;

    static {
        retrofit = new j_2(o_2.d, j.b.d.c.IDENTITY, new HashMap<>(), false, false, false, true, false, true, false, x.DEFAULT, null,
                2, 2, new ArrayList<>(), new ArrayList<>(), new ArrayList<>
        ());
        clientBuilder = new z.a();
    }
}
