// Stand-in for protobuf's RepeatedFieldBuilder under its obfuscated name: a the parent (null once disposed),
// a(message) add, a(all) add all, a(index, forBuild) get, b count, c empty, d build.
package com.google.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class fv {
    public eg a;
    private final List<fg> messages;

    public fv(List messages, boolean mutable, eg parent, boolean clean) {
        this.messages = new ArrayList<fg>(messages);
        this.a = parent;
    }

    private void changed() {
        if (a != null) {
            a.a();
        }
    }

    public fv a(fg message) {
        if (message == null) {
            throw new NullPointerException();
        }
        messages.add(message);
        changed();
        return this;
    }

    public fv a(Iterable values) {
        for (Object value : values) {
            if (value == null) {
                throw new NullPointerException();
            }
            messages.add((fg) value);
        }
        changed();
        return this;
    }

    public fg a(int index, boolean forBuild) {
        return messages.get(index);
    }

    public int b() {
        return messages.size();
    }

    public boolean c() {
        return messages.isEmpty();
    }

    public List d() {
        return Collections.unmodifiableList(new ArrayList<fg>(messages));
    }
}
