// Stand-in for Glide's cache key type: a key named by its text.
package b.c.a.o;

public class f_2 {

    public final String id;

    public f_2(String id) {
        this.id = id;
    }
}
