/*
 * Serves a response body from a source that was opened elsewhere; the length and media type are
 * fixed at construction rather than worked out from the data.
 */
package okhttp3;

import okio.BufferedSource;

public class SourceResponseBody extends ResponseBody {

    public final MediaType contentType;

    public final long contentLength;

    public final BufferedSource source;

    /**
     * Returns the three constructor values unchanged. The length is the stored value, not read
     * from the source.
     */
    public SourceResponseBody(MediaType contentType, long contentLength, BufferedSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public BufferedSource source() {
        // The same source object is returned on every call, so bytes read through one caller are
        // gone for the next.
        return source;
    }
}
