package cn.vlang.xmpp.service;

/**
 * Stand-in for the camera-control service's message listener (the library is not served):
 * given each message a camera sends, with the sender's address and the JSON text.
 */
public interface ReceiveMessageListener {
    void receivedMessage(String from, String message);
}
