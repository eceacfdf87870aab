package com.app.proto;

import com.google.b.fl;

public interface EmptyRequestOrBuilder extends fl {
}
