/*
 * Chooses how listener events are delivered: directly or through Swing's EDT.
 */
package client.net2.listener.mode;

/**
 * Режим ивента
 */
public enum EventMode {
    STANDARD,
    EDT_INVOKE_LATER,
    EDT_INVOKE_AND_WAIT
}
