/*
 * Holds a service's endpoint, transport, converter and per-command defaults, and stamps each new
 * command with them. The connection settings and defaults are fixed at construction. Only the
 * authorization value can change afterwards. It is volatile, so a change made on one thread is
 * seen by commands created later on another. Subclasses hand out commands through createCommand.
 */
package client.net2.service;

import client.net2.DataConverter;
import client.net2.NetTransport;
import client.net2.listener.mode.EventMode;

import java.net.URI;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Базовый сервис
 */
public abstract class AbstractNetService {
    @NotNull
    private final URI uri;
    @NotNull
    private final NetTransport transport;
    @NotNull
    private final DataConverter converter;
    /**
     * These defaults are applied to every command by createCommand, and the returned command's own
     * chained setters can still override them.
     */
    private final boolean defaultZip;
    private final long defaultTimeout;
    @NotNull
    private final EventMode defaultEventMode;
    private final boolean defaultFireStartFinish;
    private final boolean defaultFireState;
    /**
     * Read when each command is created, so changing it affects only commands built afterwards,
     * not ones already handed out.
     */
    @Nullable
    private volatile String authorization;

    public AbstractNetService(@NotNull URI uri, @NotNull NetTransport transport, @NotNull DataConverter converter, boolean defaultZip, long defaultTimeout, @NotNull EventMode defaultEventMode, boolean defaultFireStartFinish, boolean defaultFireState, @Nullable String authorization) {
        this.uri = uri;
        this.transport = transport;
        this.converter = converter;
        this.defaultZip = defaultZip;
        this.defaultTimeout = defaultTimeout;
        this.defaultEventMode = defaultEventMode;
        this.defaultFireStartFinish = defaultFireStartFinish;
        this.defaultFireState = defaultFireState;
        this.authorization = authorization;
    }

    @NotNull
    public URI getUri() {
        return this.uri;
    }

    @NotNull
    public NetTransport getTransport() {
        return this.transport;
    }

    @NotNull
    public DataConverter getConverter() {
        return this.converter;
    }

    public boolean isDefaultZip() {
        return this.defaultZip;
    }

    public long getDefaultTimeout() {
        return this.defaultTimeout;
    }

    @NotNull
    public EventMode getDefaultEventMode() {
        return this.defaultEventMode;
    }

    public boolean getDefaultFireStartFinish() {
        return this.defaultFireStartFinish;
    }

    public boolean getDefaultFireState() {
        return this.defaultFireState;
    }

    @Nullable
    public String getAuthorization() {
        return this.authorization;
    }

    public void setAuthorization(@Nullable String authorization) {
        this.authorization = authorization;
    }

    /**
     * Создаёт команду с настройками сервиса по умолчанию.
     * @param <Req>         the type parameter
     * @param <Res>         the type parameter
     * @param command       the command
     * @param request       the request
     * @param responseClass the response class
     * @return the command
     */
    @NotNull
    protected <Req, Res> NetServiceCommand<Req, Res> createCommand(@NotNull String command, @NotNull Req request, @NotNull Class<Res> responseClass) {
        // Constructs the command with the current authorization, then applies the zip, timeout,
        // event mode, start/finish and state defaults in turn. The caller gets a command with
        // these already set and can chain further changes.
        return new NetServiceCommand<>(uri, transport, converter, command, request, responseClass, authorization).zip(defaultZip).timeout(defaultTimeout).eventMode(defaultEventMode).fireStartFinish(defaultFireStartFinish).fireState(defaultFireState);
    }
}
