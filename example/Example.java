// An example caller. Its NetTransport is a lambda that stands in for the caller's transport
// and server: it prints what the library handed it and answers with the request's own bytes.
import client.net2.NetTransport;
import client.net2.listener.NetAdapter;
import client.net2.listener.NetErrorEvent;
import client.net2.listener.NetEvent;
import client.net2.listener.NetResultEvent;
import client.net2.listener.NetState;
import client.net2.onenio.OneNioDataConverter;
import client.net2.service.NetService;
import client.net2.service.NetServiceCommand;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class Example {
    public static void main(String[] args) throws InterruptedException {
        // Stands in for both transport and server: it returns the request bytes unchanged, so the
        // converter reads back exactly what it wrote, and the printed timeout and authorization
        // are the ones the command passed on.
        NetTransport echo = (uri, command, contentType, body, zip, timeout, authorization) -> {
            System.out.printf("  transport: %s %s, %d bytes, %s, zip=%s, timeout=%d, authorization=%s%n",
                    uri, command, body.length, contentType, zip, timeout, authorization);
            // With zip on these are gzip bytes; exchange unwraps them under the same zip flag, so
            // the echo also works compressed.
            return new ByteArrayInputStream(body);
        };
        NetService service = new NetService.Builder("http://localhost/api", echo, new OneNioDataConverter())
                .withDefaultTimeout(3000).withAuthorization("Bearer example").build();

        run(service.create("hello", "Hello, server", String.class));
        // The list command goes through this service with default zip on: it is serialized,
        // gzipped, echoed, unzipped and read back as an ArrayList.
        NetService zipped = service.newBuilder().withDefaultZip(true).build();
        run(zipped.create("list", new ArrayList<>(List.of("one", "two")), ArrayList.class));
        // The request is a String but an Integer is expected, so a converter exception during the
        // exchange reaches onError instead of onResult, and FINISH still follows.
        run(service.create("wrong", "not a number", Integer.class));
    }

    // One command at a time, so that their lines do not mix
    static <Req, Res> void run(NetServiceCommand<Req, Res> command) throws InterruptedException {
        Printer<Req, Res> printer = new Printer<>();
        command.execute(printer);
        // execute returns at once and runs the command on a new thread; waiting for FINISH keeps
        // the commands from overlapping, and FINISH fires only while fireStartFinish is on, its
        // default.
        printer.finished.await();
    }

    static class Printer<Req, Res> extends NetAdapter<Req, Res> {
        final CountDownLatch finished = new CountDownLatch(1);

        @Override
        public void onState(NetEvent<Req, Res> event, NetState state) {
            System.out.println(event.getCommand().getCommand() + ": " + state);
            if (state == NetState.FINISH) {
                this.finished.countDown();
            }
        }

        @Override
        public void onResult(NetResultEvent<Req, Res> result) {
            System.out.println("  result: " + result.getResult());
        }

        @Override
        public void onError(NetErrorEvent<Req, Res> error) {
            System.out.println("  error: " + error.getError());
        }
    }
}
