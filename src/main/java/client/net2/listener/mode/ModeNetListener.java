package client.net2.listener.mode;

import client.net2.listener.NetErrorEvent;
import client.net2.listener.NetEvent;
import client.net2.listener.NetListener;
import client.net2.listener.NetResultEvent;
import client.net2.listener.NetState;

import org.jetbrains.annotations.NotNull;

/**
 * Слушатель, доставляющий события в заданном режиме
 * @param <Req> Тип запроса
 * @param <Res> Тип ответа
 */
public class ModeNetListener<Req, Res> extends ModeListener implements NetListener<Req, Res> {
    @NotNull
    private final NetListener<Req, Res> listener;

    /**
     * Конструктор
     * @param eventMode режим доставки событий
     * @param listener  слушатель вызывающего
     */
    public ModeNetListener(@NotNull EventMode eventMode, @NotNull NetListener<Req, Res> listener) {
        super(eventMode);
        this.listener = listener;
    }

    @Override
    public void onState(@NotNull NetEvent<Req, Res> event, @NotNull NetState state) {
        this.fire(() -> this.listener.onState(event, state));
    }

    @Override
    public void onResult(@NotNull NetResultEvent<Req, Res> result) {
        this.fire(() -> this.listener.onResult(result));
    }

    @Override
    public void onError(@NotNull NetErrorEvent<Req, Res> error) {
        this.fire(() -> this.listener.onError(error));
    }
}
