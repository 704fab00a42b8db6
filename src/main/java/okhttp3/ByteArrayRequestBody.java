/*
 * Serves a slice of a byte array as an OkHttp request body; the length and media type come
 * straight from the stored fields, and writeTo copies that same slice into the sink, so length and
 * bytes sent agree.
 */
package okhttp3;

import java.io.IOException;

import okio.BufferedSink;

public class ByteArrayRequestBody extends RequestBody {

    public final MediaType contentType;

    public final int byteCount;

    public final byte[] content;

    public final int offset;

    /**
     * The bytes written are `byteCount` of `content`, starting at `offset`. The reported length is
     * `byteCount`.
     */
    public ByteArrayRequestBody(MediaType contentType, int byteCount, byte[] content, int offset) {
        this.contentType = contentType;
        this.byteCount = byteCount;
        this.content = content;
        this.offset = offset;
    }

    @Override
    public long contentLength() {
        return byteCount;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // With offset 4 and byteCount 10, bytes 4 through 13 are written, which matches the
        // reported length of 10.
        sink.write(content, offset, byteCount);
    }
}
