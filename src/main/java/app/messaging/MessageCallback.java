/*
 * Declares how to create a session from an id and a listener and how to send a message with Bundle
 * parameters. Session and SessionListener declare no members.
 */
package app.messaging;

import android.os.Bundle;

public interface MessageCallback {
    Session createSession(String sessionId, SessionListener sessionListener);

    void sendMessage(String sessionNumber, String message, Bundle session_params);

    interface Session {
    }

    interface SessionListener {
    }
}
