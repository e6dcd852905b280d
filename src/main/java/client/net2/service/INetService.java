package client.net2.service;

import org.jetbrains.annotations.NotNull;

/**
 * Сервис команд
 */
public interface INetService {
    /**
     * Создаёт команду
     * @param <Req>         тип запроса
     * @param <Res>         тип ответа
     * @param command       команда
     * @param request       запрос
     * @param responseClass класс ответа
     * @return команда
     */
    @NotNull
    <Req, Res> NetServiceCommand<Req, Res> create(@NotNull String command, @NotNull Req request, @NotNull Class<Res> responseClass);
}
