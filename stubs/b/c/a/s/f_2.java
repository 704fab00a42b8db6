// Stand-in for Glide's request options: holds the signature key that tells cached images apart.
package b.c.a.s;

public class f_2 {

    public b.c.a.o.f_2 signature;

    public f_2 a(b.c.a.o.f_2 key) {
        signature = key;
        return this;
    }
}
