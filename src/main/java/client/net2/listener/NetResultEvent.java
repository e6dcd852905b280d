package client.net2.listener;

import client.net2.service.NetServiceCommand;

import org.jetbrains.annotations.NotNull;

/**
 * Событие с ответом
 * @param <Req> Тип запроса
 * @param <Res> Тип ответа
 */
public class NetResultEvent<Req, Res> extends NetEvent<Req, Res> {
    @NotNull
    private final Res result;

    /**
     * Конструктор
     * @param command команда
     * @param result  ответ
     */
    public NetResultEvent(@NotNull NetServiceCommand<Req, Res> command, @NotNull Res result) {
        super(command);
        this.result = result;
    }

    @NotNull
    public Res getResult() {
        return this.result;
    }
}
