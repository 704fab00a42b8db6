// Stand-in for Glide's cache key type: a key named by its text.
package com.bumptech.glide.load;

/**
 * A class here; Glide's Key is an interface.
 */
public class Key {

    public final String id;

    public Key(String id) {
        this.id = id;
    }
}
