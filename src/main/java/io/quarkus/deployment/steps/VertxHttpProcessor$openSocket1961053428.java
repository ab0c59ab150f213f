/*
 * Works out how many I/O threads to use from the Vert.x configuration. It then starts the server
 * with the Vert.x supplier and the shutdown context that are stored in the startup context. The
 * server start can throw IOException, which is rethrown unchecked so that deploy keeps the
 * StartupTask signature.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * Starts the HTTP server on quarkus.http.host and quarkus.http.port, with as many I/O threads as
 * Vert.x has event loops. It runs last, once the router is finalized.
 */
public class VertxHttpProcessor$openSocket1961053428 implements StartupTask {

    public VertxHttpProcessor$openSocket1961053428() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxHttpRecorder(Config.HttpBuildTimeConfig, new RuntimeValue(Config.HttpConfiguration));
        // This is a Supplier, so the event loop count is worked out only when startServer asks for
        // it.
        Supplier ioThreads = new VertxCoreRecorder().calculateEventLoopThreads(Config.VertxConfiguration);
        try {
            ((VertxHttpRecorder) slots[0]).startServer((Supplier) context.getValue("proxykey44"),
                    (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), LaunchMode.NORMAL, false,
                    true, ioThreads, new ArrayList(), false);
        } catch (java.io.IOException e) {
            // The UncheckedIOException keeps the IOException as its cause. ApplicationImpl then
            // closes the startup context and wraps the failure again.
            throw new java.io.UncheckedIOException(e);
        }
    }
}
