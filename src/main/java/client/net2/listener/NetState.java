/*
 * Stages reported through onState, in the order run and exchange fire them.
 */
package client.net2.listener;

/**
 * Состояние команды
 */
public enum NetState {
    START,
    SEND,
    RECEIVE,
    FINISH
}
