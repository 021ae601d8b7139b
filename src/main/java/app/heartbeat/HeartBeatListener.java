package app.heartbeat;

/** A component that wants heartbeats recorded (no member). */
public interface HeartBeatListener {
}
