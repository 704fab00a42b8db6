package d;

public class f0 extends g0 {

    public final v c;

    public final long d;

    public final e.h_2 e;

    /**
     * Returns the three constructor values unchanged. The length is the stored value, not read
     * from the source.
     */
    public f0(v contentType, long contentLength, e.h_2 source) {
        c = contentType;
        d = contentLength;
        e = source;
    }

    @Override
    public long i() {
        return d;
    }

    @Override
    public v j() {
        return c;
    }

    @Override
    public e.h_2 k() {
        return e;
    }
}
