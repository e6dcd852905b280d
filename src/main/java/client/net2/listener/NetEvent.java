package client.net2.listener;

import client.net2.service.NetServiceCommand;

import org.jetbrains.annotations.NotNull;

/**
 * Событие команды
 * @param <Req> Тип запроса
 * @param <Res> Тип ответа
 */
public class NetEvent<Req, Res> {
    @NotNull
    private final NetServiceCommand<Req, Res> command;

    /**
     * Конструктор
     * @param command команда
     */
    public NetEvent(@NotNull NetServiceCommand<Req, Res> command) {
        this.command = command;
    }

    @NotNull
    public NetServiceCommand<Req, Res> getCommand() {
        return this.command;
    }
}
