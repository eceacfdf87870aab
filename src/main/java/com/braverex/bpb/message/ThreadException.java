package com.braverex.bpb.message;

/**
 * This class is thrown for exceptions that occur during thread loading.
 *
 */
final class ThreadException extends Exception {

    /**
     * A checked exception that carries only a message, with no cause.
     */
    public ThreadException(String detailMessage) {
        super(detailMessage);
    }
}
