package client.net2.listener;

import client.net2.service.NetServiceCommand;

import org.jetbrains.annotations.NotNull;

/**
 * Событие с ошибкой
 * @param <Req> Тип запроса
 * @param <Res> Тип ответа
 */
public class NetErrorEvent<Req, Res> extends NetEvent<Req, Res> {
    @NotNull
    private final Throwable error;

    /**
     * Конструктор
     * @param command команда
     * @param error   ошибка
     */
    public NetErrorEvent(@NotNull NetServiceCommand<Req, Res> command, @NotNull Throwable error) {
        super(command);
        this.error = error;
    }

    @NotNull
    public Throwable getError() {
        return this.error;
    }
}
