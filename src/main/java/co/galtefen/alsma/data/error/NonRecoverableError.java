/*
 * Error that can't be recovered from, whose fillInStackTrace returns itself without recording a
 * stack trace, so creating one is cheap.
 */
package co.galtefen.alsma.data.error;

/**
 * Error that can't be recovered from.
 */
public class NonRecoverableError extends Throwable{

    public NonRecoverableError() {
    }

    public NonRecoverableError(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
