package j.b.b.a.e.a;

/** Stand-in for Google Mobile Ads' settings client: adapter creator, start-up, app id. Does nothing. */
public class fm2 {
    public void n3(qa adapterCreator) {
    }

    public void initialize() {
    }

    public void l6(String appId, j.b.b.a.c.b<?> initListener) {
    }
}
