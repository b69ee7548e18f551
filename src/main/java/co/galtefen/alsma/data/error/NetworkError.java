package co.galtefen.alsma.data.error;

/**
 * Error that can be recovered (for example, network error)
 */
public class NetworkError extends Throwable {

    public NetworkError(String message) {
        super(message);
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
