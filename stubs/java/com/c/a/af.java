// Stand-in for Picasso under its obfuscated name, handing on to com.squareup.picasso:
// a(context) = with, a(uri) = load, then a(w, h) resize, a() centerCrop, a(id) placeholder, a(view, callback) into.
package com.c.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class af {
    private final Picasso picasso;

    private af(Picasso picasso) {
        this.picasso = picasso;
    }

    public static af a(Context context) {
        return new af(Picasso.with(context));
    }

    public Request a(String uri) {
        return new Request(picasso.load(uri));
    }

    public static class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        public Request a(int width, int height) {
            creator.resize(width, height);
            return this;
        }

        public Request a() {
            creator.centerCrop();
            return this;
        }

        /** The placeholder; 0 means none. */
        public Request a(int placeholderResId) {
            if (placeholderResId != 0) {
                creator.placeholder(placeholderResId);
            }
            return this;
        }

        public void a(ImageView target, Callback callback) {
            creator.into(target, callback);
        }
    }
}
