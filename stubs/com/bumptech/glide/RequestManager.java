// Stand-in for Glide's request manager: starts requests for a context.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {

    public final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    /** A request for a GIF; its first frame is shown. */
    public RequestBuilder asGif() {
        // No model, so into clears the view; Glide's asGif animates.
        return new RequestBuilder(context);
    }

    public RequestBuilder load(String url) {
        RequestBuilder request = new RequestBuilder(context);
        request.model = url;
        request.isModelSet = true;
        return request;
    }
}
