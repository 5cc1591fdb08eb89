package j.f.a.e;

/** Stand-in for the sliding root menu library's position listener: told each step of the menu's move (0 closed, 1 open). */
public interface b {
    void onMenuMoved(float progress);
}
