package j.f.a;

/** Stand-in for the sliding root menu library's menu interface: the type Top_Nevigation keeps its menu under (the layout d). */
public interface b {
}
