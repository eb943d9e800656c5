// Stand-in for the socket client's error (net.socket): why a connection failed or was lost.
package net.socket;

public class SocketError extends Exception {
    public SocketError(String message, Throwable cause) {
        super(message, cause);
    }
}
