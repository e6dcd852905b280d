/*
 * Performs one request and response exchange for a named command: the constructor fixes what is
 * sent and where, and chainable setters tune compression, timeout, event delivery and which states
 * fire. execute wraps the caller's listener in a ModeNetListener for the chosen mode and starts
 * run on a new thread. run reports START, calls exchange, passes a result to onResult or any
 * Exception to onError, then reports FINISH. exchange serializes the request, hands the bytes to
 * the transport between SEND and RECEIVE, and reads the answer as the response class. Setters
 * belong before execute, since the new thread reads these fields.
 */
package client.net2.service;

import client.net2.DataConverter;
import client.net2.NetTransport;
import client.net2.listener.NetErrorEvent;
import client.net2.listener.NetEvent;
import client.net2.listener.NetListener;
import client.net2.listener.NetResultEvent;
import client.net2.listener.NetState;
import client.net2.listener.mode.EventMode;
import client.net2.listener.mode.ModeNetListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Команда сервиса
 * @param <Req> Тип запроса
 * @param <Res> Тип ответа
 */
public class NetServiceCommand<Req, Res> {
    @NotNull
    private final URI uri;
    @NotNull
    private final NetTransport transport;
    @NotNull
    private final DataConverter converter;
    @NotNull
    private final String command;
    @NotNull
    private final Req request;
    @NotNull
    private final Class<Res> responseClass;
    @Nullable
    private final String authorization;
    /**
     * One flag covers three things: gzip of the request body, the zip argument to the transport,
     * and gunzip of the answer, so a zipped command expects a gzipped response.
     */
    private boolean zip = false;
    /**
     * Passed to the transport, where 0, the default, means no limit.
     */
    private long timeout = 0;
    @NotNull
    private EventMode eventMode = EventMode.STANDARD;
    /**
     * Controls START and FINISH; a caller that waits for FINISH never wakes when this is off.
     */
    private boolean fireStartFinish = true;
    private boolean fireState = true;

    public NetServiceCommand(@NotNull URI uri, @NotNull NetTransport transport, @NotNull DataConverter converter, @NotNull String command, @NotNull Req request, @NotNull Class<Res> responseClass, @Nullable String authorization) {
        this.uri = uri;
        this.transport = transport;
        this.converter = converter;
        this.command = command;
        this.request = request;
        this.responseClass = responseClass;
        this.authorization = authorization;
    }

    @NotNull
    public String getCommand() {
        return this.command;
    }

    @NotNull
    public Req getRequest() {
        return this.request;
    }

    @NotNull
    public NetServiceCommand<Req, Res> zip(boolean zip) {
        this.zip = zip;
        return this;
    }

    @NotNull
    public NetServiceCommand<Req, Res> timeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    @NotNull
    public NetServiceCommand<Req, Res> eventMode(@NotNull EventMode eventMode) {
        this.eventMode = eventMode;
        return this;
    }

    @NotNull
    public NetServiceCommand<Req, Res> fireStartFinish(boolean fireStartFinish) {
        this.fireStartFinish = fireStartFinish;
        return this;
    }

    @NotNull
    public NetServiceCommand<Req, Res> fireState(boolean fireState) {
        this.fireState = fireState;
        return this;
    }

    /**
     * Запускает обмен в новом потоке и сразу возвращает управление
     * @param listener слушатель
     */
    public void execute(@NotNull NetListener<Req, Res> listener) {
        NetListener<Req, Res> modeListener = new ModeNetListener<>(this.eventMode, listener);
        // Each call starts its own thread and returns at once, so failures reach the listener and
        // never the caller; the mode was captured above, so a later eventMode call does not affect
        // this run.
        new Thread(() -> this.run(modeListener)).start();
    }

    private void run(@NotNull NetListener<Req, Res> listener) {
        NetEvent<Req, Res> event = new NetEvent<>(this);
        if (this.fireStartFinish) {
            listener.onState(event, NetState.START);
        }
        Res result = null;
        try {
            result = this.exchange(listener, event);
        } catch (Exception e) {
            listener.onError(new NetErrorEvent<>(this, e));
        }
        if (result != null) {
            listener.onResult(new NetResultEvent<>(this, result));
        }
        // FINISH follows onError as well as onResult, so it closes every run that did not throw an
        // Error.
        if (this.fireStartFinish) {
            listener.onState(event, NetState.FINISH);
        }
    }

    @NotNull
    private Res exchange(@NotNull NetListener<Req, Res> listener, @NotNull NetEvent<Req, Res> event) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer into body before toByteArray reads it;
        // without the try block the compressed body would be cut short.
        try (OutputStream out = this.zip ? new GZIPOutputStream(body) : body) {
            this.converter.toOutputStream(this.request, out);
        }
        // A serialization failure throws before this point, so such a run reports START, the error
        // and FINISH, with no SEND.
        if (this.fireState) {
            listener.onState(event, NetState.SEND);
        }
        InputStream answer = this.transport.execute(this.uri, this.command, this.converter.getContentType(), body.toByteArray(), this.zip, this.timeout, this.authorization);
        if (this.fireState) {
            listener.onState(event, NetState.RECEIVE);
        }
        // The answer stream is closed after reading, also when the converter throws.
        try (InputStream in = this.zip ? new GZIPInputStream(answer) : answer) {
            return this.converter.fromInputStream(this.responseClass, in);
        }
    }
}
