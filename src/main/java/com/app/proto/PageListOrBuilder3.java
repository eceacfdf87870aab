package com.app.proto;

import com.google.b.fl;

public interface PageListOrBuilder3 extends fl {
}
