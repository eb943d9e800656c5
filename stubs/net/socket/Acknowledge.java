// Stand-in for the socket client's acknowledgement handle (net.socket); this stand-in's messages need none.
package net.socket;

public interface Acknowledge {
}
