package d;

import java.io.IOException;

public class b0 extends d0 {

    public final v a;

    public final e.i b;

    public b0(v contentType, e.i content) {
        a = contentType;
        b = content;
    }

    @Override
    public long a() throws IOException {
        // The reported length is b.e(), and the write sends b as a whole.
        return b.e();
    }

    @Override
    public v b() {
        return a;
    }

    @Override
    public void a(e.g_2 sink) throws IOException {
        sink.a(b);
    }
}
