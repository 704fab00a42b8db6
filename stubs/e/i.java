// Stand-in for the I/O library's byte string: fixed bytes; e() is the size.
package e;

public final class i {

    public final byte[] data;

    public i(byte[] data) {
        this.data = data;
    }

    public int e() {
        return data.length;
    }
}
