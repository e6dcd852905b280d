/*
 * Drives NetServiceCommand through NetService with in-memory transports and checks what the
 * caller's listener sees. ECHO returns the request bytes, so the converter reads the request back
 * as the result. Recorder logs each callback as a string and counts down a latch on FINISH, which
 * lets the test thread wait for the command's own thread before asserting. The three tests cover
 * event order together with the transport's arguments, a failing transport with SEND and RECEIVE
 * turned off, and delivery on the Swing event dispatch thread.
 */
package client.net2.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import client.net2.NetTransport;
import client.net2.listener.NetAdapter;
import client.net2.listener.NetErrorEvent;
import client.net2.listener.NetEvent;
import client.net2.listener.NetResultEvent;
import client.net2.listener.NetState;
import client.net2.listener.mode.EventMode;
import client.net2.onenio.OneNioDataConverter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class NetServiceCommandTest {
    private static final NetTransport ECHO = (uri, command, contentType, body, zip, timeout, authorization) -> new ByteArrayInputStream(body);

    private static NetService.Builder builder(NetTransport transport) {
        return new NetService.Builder("http://localhost/api", transport, new OneNioDataConverter());
    }

    @Test
    public void sendsServiceSettingsAndDeliversResultInOrder() throws Exception {
        List<Object> seen = new ArrayList<>();
        NetTransport transport = (uri, command, contentType, body, zip, timeout, authorization) -> {
            seen.addAll(List.of(uri, command, contentType, zip, timeout, authorization, body[0], body[1]));
            return ECHO.execute(uri, command, contentType, body, zip, timeout, authorization);
        };
        // The timeout is set on the first builder and zip on the one from newBuilder; the
        // assertion below expects both to reach the transport.
        NetService service = builder(transport).withDefaultTimeout(5000).build().newBuilder().withDefaultZip(true).build();
        // Set after build, yet the transport is expected to receive it.
        service.setAuthorization("token");
        Recorder<String, String> recorder = new Recorder<>();
        service.create("echo", "hello", String.class).execute(recorder);

        assertEquals(List.of("START", "SEND", "RECEIVE", "result hello", "FINISH"), recorder.await());
        // 0x1f and 0x8b are the gzip magic bytes, which shows the body was compressed; the timeout
        // arrives boxed as a long, hence 5000L.
        assertEquals(List.of(URI.create("http://localhost/api"), "echo", "application/x-one-nio-serialized-object", true, 5000L, "token", (byte) 0x1f, (byte) 0x8b), seen);
    }

    @Test
    public void transportErrorGoesToOnErrorWithoutStatesWhenFireStateOff() throws Exception {
        NetTransport failing = (uri, command, contentType, body, zip, timeout, authorization) -> {
            throw new IOException("down");
        };
        Recorder<String, String> recorder = new Recorder<>();
        // With fireState off, SEND is not reported even though the transport was reached; START
        // and FINISH still bracket the error.
        builder(failing).build().create("echo", "hello", String.class).fireState(false).execute(recorder);

        assertEquals(List.of("START", "error down", "FINISH"), recorder.await());
    }

    @Test
    public void edtModesDeliverOnEventDispatchThread() throws Exception {
        for (EventMode mode : List.of(EventMode.EDT_INVOKE_LATER, EventMode.EDT_INVOKE_AND_WAIT)) {
            Recorder<String, String> recorder = new Recorder<>();
            builder(ECHO).build().create("echo", "hi", String.class).eventMode(mode).execute(recorder);

            // Five entries: START, SEND, RECEIVE, the result and FINISH.
            assertEquals(5, recorder.await().size());
            assertTrue(mode.name(), recorder.onEdt);
        }
    }

    private static class Recorder<Req, Res> extends NetAdapter<Req, Res> {
        /**
         * Synchronized because callbacks arrive from the command thread or the EDT while the test
         * thread reads the list.
         */
        private final List<String> events = Collections.synchronizedList(new ArrayList<>());
        private final CountDownLatch finished = new CountDownLatch(1);
        /**
         * Starts true and is ANDed on every callback, so a single callback off the EDT leaves it
         * false.
         */
        private volatile boolean onEdt = true;

        private void add(String event) {
            this.onEdt &= SwingUtilities.isEventDispatchThread();
            this.events.add(event);
        }

        List<String> await() throws InterruptedException {
            // The 10 second bound turns a missing FINISH into a failure instead of a hang.
            assertTrue(this.finished.await(10, TimeUnit.SECONDS));
            return this.events;
        }

        @Override
        public void onState(NetEvent<Req, Res> event, NetState state) {
            add(state.name());
            if (state == NetState.FINISH) {
                this.finished.countDown();
            }
        }

        @Override
        public void onResult(NetResultEvent<Req, Res> result) {
            add("result " + result.getResult());
        }

        @Override
        public void onError(NetErrorEvent<Req, Res> error) {
            add("error " + error.getError().getMessage());
        }
    }
}
