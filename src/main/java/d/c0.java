package d;

import java.io.IOException;

public class c0 extends d0 {

    public final v a;

    public final int b;

    public final byte[] c;

    public final int d;

    /**
     * The bytes written are `byteCount` of `content`, starting at `offset`. The reported length is
     * `byteCount`.
     */
    public c0(v contentType, int byteCount, byte[] content, int offset) {
        a = contentType;
        b = byteCount;
        c = content;
        d = offset;
    }

    @Override
    public long a() {
        return b;
    }

    @Override
    public v b() {
        return a;
    }

    @Override
    public void a(e.g_2 sink) throws IOException {
        sink.write(c, d, b);
    }
}
