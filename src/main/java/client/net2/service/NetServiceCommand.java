package client.net2.service;

import client.net2.DataConverter;
import client.net2.NetTransport;
import client.net2.listener.mode.EventMode;

import java.net.URI;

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
    private boolean zip = false;
    private long timeout = 0;
    @NotNull
    private EventMode eventMode = EventMode.STANDARD;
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

    /**
     * Сжатие тела запроса и ответа gzip
     * @param zip сжимать
     * @return команда
     */
    @NotNull
    public NetServiceCommand<Req, Res> zip(boolean zip) {
        this.zip = zip;
        return this;
    }

    /**
     * Таймаут
     * @param timeout таймаут в мс, 0 - без ограничения
     * @return команда
     */
    @NotNull
    public NetServiceCommand<Req, Res> timeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * Режим доставки событий
     * @param eventMode режим
     * @return команда
     */
    @NotNull
    public NetServiceCommand<Req, Res> eventMode(@NotNull EventMode eventMode) {
        this.eventMode = eventMode;
        return this;
    }

    /**
     * Сообщать о START и FINISH
     * @param fireStartFinish сообщать
     * @return команда
     */
    @NotNull
    public NetServiceCommand<Req, Res> fireStartFinish(boolean fireStartFinish) {
        this.fireStartFinish = fireStartFinish;
        return this;
    }

    /**
     * Сообщать о SEND и RECEIVE
     * @param fireState сообщать
     * @return команда
     */
    @NotNull
    public NetServiceCommand<Req, Res> fireState(boolean fireState) {
        this.fireState = fireState;
        return this;
    }
}
