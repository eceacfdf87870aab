// Stand-in for protobuf's AbstractMessageLite.Builder under its obfuscated name: c(in, registry) merge, k clone,
// a(bytes) merge from bytes.
package com.google.b;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public abstract class d implements fj {
    public abstract d c(k input, dz registry) throws IOException;

    public abstract d k();

    public d a(byte[] data) throws ex {
        try {
            k input = new k(CodedInputStream.newInstance(data));
            c(input, null);
            input.in.checkLastTagWas(0);
            return this;
        } catch (k.Failure e) {
            throw new ex(e.getCause().getMessage());
        } catch (InvalidProtocolBufferException e) {
            throw new ex(e.getMessage());
        } catch (ex e) {
            throw e;
        } catch (IOException e) {
            throw new RuntimeException("Reading from a byte array threw an IOException (should never happen).", e);
        }
    }
}
