// Stand-in for the HTTP client's request body: a length, a media type and a writer to a sink.
package d;

import java.io.IOException;

public abstract class d0 {

    public abstract long a() throws IOException;

    public abstract v b();

    public abstract void a(e.g_2 sink) throws IOException;
}
