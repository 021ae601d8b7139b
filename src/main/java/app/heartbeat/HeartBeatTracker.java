/*
 * Declares one query that returns a heartbeat code for a key.
 */
package app.heartbeat;

/** Tells which heartbeats are due for a key: 4 key and global, 3 global only, 2 key only, 1 none. */
public interface HeartBeatTracker {
    int checkHeartBeat(String key);
}
