/*
 * Serves a whole okio ByteString as an OkHttp request body, reporting its size as the length and
 * the stored media type unchanged.
 */
package okhttp3;

import java.io.IOException;

import okio.BufferedSink;
import okio.ByteString;

public class ByteStringRequestBody extends RequestBody {

    public final MediaType contentType;

    /**
     * ByteString is immutable, so the size reported before sending still equals what writeTo
     * writes later.
     */
    public final ByteString content;

    public ByteStringRequestBody(MediaType contentType, ByteString content) {
        this.contentType = contentType;
        this.content = content;
    }

    @Override
    public long contentLength() throws IOException {
        // The reported length is content.size(), and the write sends content as a whole.
        return content.size();
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content);
    }
}
