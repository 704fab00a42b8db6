// Stand-in for the I/O library's buffered source: the type a response body hands out.
package e;

public interface h_2 {
}
