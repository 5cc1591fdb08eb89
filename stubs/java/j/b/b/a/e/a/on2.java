package j.b.b.a.e.a;

/** Stand-in for Google Mobile Ads' start-up status, kept by the settings manager (nn2.h). */
public class on2 {
    public on2(nn2 manager) {
    }
}
