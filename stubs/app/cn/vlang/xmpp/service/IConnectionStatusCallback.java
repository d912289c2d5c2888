package cn.vlang.xmpp.service;

/**
 * Stand-in for the camera-control service's connection callback (the library is not served):
 * told the connection state after a login, 0 meaning connected and authenticated.
 */
public interface IConnectionStatusCallback {
    void connectionStatusChanged(int connectedState, String reason);
}
