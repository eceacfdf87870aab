package com.app.proto;

import com.google.b.fl;

public interface PageRefOrBuilder extends fl {
}
