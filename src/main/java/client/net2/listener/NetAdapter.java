package client.net2.listener;

import org.jetbrains.annotations.NotNull;

/**
 * Адаптер
 * @param <Req> Тип запроса
 * @param <Res> Тип ответа
 */
public class NetAdapter<Req, Res> implements NetListener<Req, Res> {
    /**
     * Событие
     * @param event  Событие
     * @param state  Состояние
     */
    @Override
    public void onState(@NotNull NetEvent<Req, Res> event, @NotNull NetState state) {
    }

    @Override
    public void onResult(@NotNull NetResultEvent<Req, Res> result) {
    }

    @Override
    public void onError(@NotNull NetErrorEvent<Req, Res> error) {
    }
}
