// Stand-in for the HTTP client's media type: the type text, e.g. "application/json".
package d;

public final class v {

    public final String type;

    public v(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
