// Stand-in for the HTTP client's response body: a length, a media type and a source.
package d;

public abstract class g0 {

    public abstract long i();

    public abstract v j();

    public abstract e.h_2 k();
}
