// Stand-in for the I/O library's buffered sink: takes a byte string or a range of bytes.
package e;

import java.io.IOException;

public interface g_2 {

    g_2 a(i byteString) throws IOException;

    g_2 write(byte[] source, int offset, int byteCount) throws IOException;
}
