/*
 * Checks that OneNioDataConverter writes an ArrayList of two strings and reads it back equal as an
 * ArrayList, and that reading the same bytes as a String throws ClassCastException.
 */
package client.net2.onenio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class OneNioDataConverterTest {
    @Test
    public void roundTripAndWrongClass() throws Exception {
        OneNioDataConverter converter = new OneNioDataConverter();
        List<String> list = new ArrayList<>(List.of("a", "b"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        converter.toOutputStream(list, out);

        assertEquals(list, converter.fromInputStream(ArrayList.class, new ByteArrayInputStream(out.toByteArray())));
        // A new stream is needed because the first read consumed the previous one.
        assertThrows(ClassCastException.class, () -> converter.fromInputStream(String.class, new ByteArrayInputStream(out.toByteArray())));
    }
}
