/*
 * Serializes objects to bytes and back with one-nio's PersistStream and DeserializeStream, and
 * reports a fixed content type for that format. Writing builds the whole byte array before it
 * touches the target stream. Reading first drains the entire input into memory, then decodes one
 * object and casts it to the requested class.
 */
package client.net2.onenio;

import client.net2.DataConverter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import one.nio.serial.DeserializeStream;
import one.nio.serial.PersistStream;

import org.jetbrains.annotations.NotNull;

/**
 * Конвертер ONE-NIO
 */
public class OneNioDataConverter implements DataConverter {
    /**
     * Мета тип данных
     * @return the content type
     */
    @Override
    @NotNull
    public String getContentType() {
        return "application/x-one-nio-serialized-object";
    }

    /**
     * Конвертация
     * @param obj           the object
     * @param outputStream the output stream
     * @throws IOException при ошибке сериализации или записи
     */
    @Override
    public void toOutputStream(@NotNull Object obj, @NotNull OutputStream outputStream) throws IOException {
        byte[] data;

        // The object is fully serialized and the stream closed before any byte reaches
        // outputStream, so a serialization failure writes nothing.
        try (PersistStream stream = new PersistStream()) {
            stream.writeObject(obj);
            data = stream.toByteArray();
        }
        outputStream.write(data);
    }

    @Override
    @NotNull
    public <T> T fromInputStream(@NotNull Class<T> classOfT, @NotNull InputStream inputStream) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        byte[] data = new byte[8192];
        int nRead;

        // Reads in 8192-byte chunks until end of stream; the input stream is left open here.
        while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
            buffer.write(data, 0, nRead);
        }

        T response;
        try (DeserializeStream stream = new DeserializeStream(buffer.toByteArray())) {
            Object responseData = stream.readObject();
            // Class.cast throws ClassCastException when the decoded object is not an instance of
            // classOfT.
            response = classOfT.cast(responseData);
        }
        return response;
    }
}
