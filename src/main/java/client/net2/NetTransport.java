package client.net2;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Транспорт: передаёт тело запроса серверу, реализует вызывающий
 */
public interface NetTransport {
    /**
     * Отправляет запрос команды
     * @param uri           адрес сервера
     * @param command       команда
     * @param contentType   тип содержимого
     * @param body          тело запроса
     * @param zip           тело сжато gzip
     * @param timeout       таймаут в мс, 0 - без ограничения
     * @param authorization авторизация
     * @return тело ответа
     * @throws IOException при ошибке обмена
     */
    @NotNull
    InputStream execute(@NotNull URI uri, @NotNull String command, @NotNull String contentType, @NotNull byte[] body, boolean zip, long timeout, @Nullable String authorization) throws IOException;
}
