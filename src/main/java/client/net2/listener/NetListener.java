package client.net2.listener;

import org.jetbrains.annotations.NotNull;

/**
 * Слушатель команды
 * @param <Req> Тип запроса
 * @param <Res> Тип ответа
 */
public interface NetListener<Req, Res> {
    /**
     * Смена состояния
     * @param event Событие
     * @param state Состояние
     */
    void onState(@NotNull NetEvent<Req, Res> event, @NotNull NetState state);

    /**
     * Результат
     * @param result Событие с ответом
     */
    void onResult(@NotNull NetResultEvent<Req, Res> result);

    /**
     * Ошибка
     * @param error Событие с ошибкой
     */
    void onError(@NotNull NetErrorEvent<Req, Res> error);
}
