/*
 * A concrete service that can only be made through its nested Builder, because the constructor is
 * private. create hands off to the inherited createCommand, so every command carries the service's
 * defaults. newBuilder copies a service's settings, including its current authorization, into a
 * fresh Builder. This lets a caller derive a changed service while the original keeps its values.
 */
package client.net2.service;

import client.net2.DataConverter;
import client.net2.NetTransport;
import client.net2.listener.mode.EventMode;

import java.net.URI;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Сервис
 */
public class NetService extends AbstractNetService implements INetService {
    private NetService(@NotNull URI uri, @NotNull NetTransport transport, @NotNull DataConverter converter, boolean defaultZip, long defaultTimeout, @NotNull EventMode defaultEventMode, boolean defaultFireStartFinish, boolean defaultFireState, @Nullable String authorization) {
        super(uri, transport, converter, defaultZip, defaultTimeout, defaultEventMode, defaultFireStartFinish, defaultFireState, authorization);
    }

    @Override
    @NotNull
    public <Req, Res> NetServiceCommand<Req, Res> create(@NotNull String command, @NotNull Req request, @NotNull Class<Res> responseClass) {
        return this.createCommand(command, request, responseClass);
    }

    @NotNull
    public Builder newBuilder() {
        return new Builder(this);
    }

    public static class Builder {
        @NotNull
        private URI uri;
        @NotNull
        private final NetTransport transport;
        @NotNull
        private final DataConverter converter;
        /**
         * Defaults when a builder starts from scratch: no zip, timeout 0, STANDARD mode
         * (ModeListener runs the event on the calling thread), and both fire flags on.
         */
        private boolean defaultZip = false;
        private long defaultTimeout = 0;
        @NotNull
        private EventMode defaultEventMode = EventMode.STANDARD;
        private boolean defaultFireStartFinish = true;
        private boolean defaultFireState = true;
        @Nullable
        private String authorization;

        /**
         * URI.create throws IllegalArgumentException for a malformed string, so a bad address
         * fails here, when the builder is made.
         */
        public Builder(@NotNull String uri, @NotNull NetTransport transport, @NotNull DataConverter converter) {
            this(URI.create(uri), transport, converter);
        }

        public Builder(@NotNull URI uri, @NotNull NetTransport transport, @NotNull DataConverter converter) {
            this.uri = uri;
            this.transport = transport;
            this.converter = converter;
        }

        /**
         * Snapshots the service's values at call time, so a later setAuthorization on that service
         * does not reach this builder.
         */
        private Builder(@NotNull NetService service) {
            this.uri = service.getUri();
            this.transport = service.getTransport();
            this.converter = service.getConverter();
            this.defaultZip = service.isDefaultZip();
            this.defaultTimeout = service.getDefaultTimeout();
            this.defaultEventMode = service.getDefaultEventMode();
            this.defaultFireStartFinish = service.getDefaultFireStartFinish();
            this.defaultFireState = service.getDefaultFireState();
            this.authorization = service.getAuthorization();
        }

        /**
         * Transport and converter are final in the builder, so a derived service can differ only
         * in its URI, defaults and authorization.
         */
        @NotNull
        public Builder withUri(@NotNull URI uri) {
            this.uri = uri;
            return this;
        }

        @NotNull
        public Builder withDefaultZip(boolean defaultZip) {
            this.defaultZip = defaultZip;
            return this;
        }

        @NotNull
        public Builder withDefaultTimeout(long defaultTimeout) {
            this.defaultTimeout = defaultTimeout;
            return this;
        }

        @NotNull
        public Builder withDefaultEventMode(@NotNull EventMode defaultEventMode) {
            this.defaultEventMode = defaultEventMode;
            return this;
        }

        @NotNull
        public Builder withDefaultFireStartFinish(boolean defaultFireStartFinish) {
            this.defaultFireStartFinish = defaultFireStartFinish;
            return this;
        }

        @NotNull
        public Builder withDefaultFireState(boolean defaultFireState) {
            this.defaultFireState = defaultFireState;
            return this;
        }

        @NotNull
        public Builder withAuthorization(@Nullable String authorization) {
            this.authorization = authorization;
            return this;
        }

        /**
         * Each call makes a new service from the current values, so one builder can produce
         * several services, and later builder changes leave services already built untouched.
         */
        @NotNull
        public NetService build() {
            return new NetService(this.uri, this.transport, this.converter, this.defaultZip, this.defaultTimeout, this.defaultEventMode, this.defaultFireStartFinish, this.defaultFireState, this.authorization);
        }
    }
}
