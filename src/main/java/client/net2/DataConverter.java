package client.net2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.jetbrains.annotations.NotNull;

/**
 * Конвертер данных
 */
public interface DataConverter {
    /**
     * Мета тип данных
     * @return тип содержимого
     */
    @NotNull
    String getContentType();

    /**
     * Запись объекта в поток
     * @param obj          объект
     * @param outputStream поток
     * @throws IOException при ошибке записи
     */
    void toOutputStream(@NotNull Object obj, @NotNull OutputStream outputStream) throws IOException;

    /**
     * Чтение объекта из потока
     * @param classOfT    класс объекта
     * @param inputStream поток
     * @param <T>         тип объекта
     * @return объект
     * @throws IOException            при ошибке чтения
     * @throws ClassNotFoundException если класс не найден
     */
    @NotNull
    <T> T fromInputStream(@NotNull Class<T> classOfT, @NotNull InputStream inputStream) throws IOException, ClassNotFoundException;
}
