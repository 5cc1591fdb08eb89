package j.f.a.e;

/** Stand-in for the sliding root menu library's state listener: told when the menu has opened or closed. */
public interface a {
    void onMenuSettled(boolean opened);
}
