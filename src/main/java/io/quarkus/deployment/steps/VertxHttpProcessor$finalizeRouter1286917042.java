/*
 * Reads the router, the Swagger UI and RESTEasy handlers, the bean container, the static resources
 * consumer, the Vert.x supplier, the Mutiny router and the executor from the startup context. All
 * of these are published by earlier tasks, so this step has to run after them. Routes are added to
 * the router before finalizeRouter is called, and the one router value is shared by every call
 * here.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Routes the Swagger UI handler ("proxykey63") and the RESTEasy handler ("proxykey144") on the
 * router under "proxykey59", then finalizes the router with the static resources consumer
 * ("proxykey139") as its default route. RESTEasy comes after the default route, so static files
 * are served first.
 */
public class VertxHttpProcessor$finalizeRouter1286917042 implements StartupTask {

    public VertxHttpProcessor$finalizeRouter1286917042() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxHttpRecorder(Config.HttpBuildTimeConfig, new RuntimeValue(Config.HttpConfiguration));
        VertxHttpRecorder recorder = (VertxHttpRecorder) slots[0];
        RuntimeValue router = (RuntimeValue) context.getValue("proxykey59");
        Handler swaggerUi = (Handler) context.getValue("proxykey63");
        // The router gets two routes because "/swagger-ui" matches only that exact path and
        // "/swagger-ui*" matches everything under it. Both routes use the same handler.
        recorder.addRoute(router, new BasicRoute("/swagger-ui"), swaggerUi, HandlerType.NORMAL);
        recorder.addRoute(router, new BasicRoute("/swagger-ui*"), swaggerUi, HandlerType.NORMAL);
        Handler resteasy = (Handler) context.getValue("proxykey144");
        // If DEFAULT_ROUTE_ORDER is N, the RESTEasy routes get order N+1, which places them just
        // after the default route.
        int order = VertxHttpRecorder.DEFAULT_ROUTE_ORDER + 1;
        // As with Swagger UI, there is one route for the root path and one for everything under
        // it.
        recorder.addRoute(router, new BasicRoute("/", order), resteasy, HandlerType.NORMAL);
        recorder.addRoute(router, new BasicRoute("/*", order), resteasy, HandlerType.NORMAL);
        // The graceful shutdown handler is created here in the call itself, and "/" is passed as
        // the root path. The empty list and Optional.empty mean nothing further is added on those
        // two arguments.
        recorder.finalizeRouter((BeanContainer) context.getValue("proxykey134"),
                (Consumer) context.getValue("proxykey139"), new ArrayList(), (Supplier) context.getValue("proxykey44"),
                Config.LiveReloadConfig, Optional.empty(), router, (RuntimeValue) context.getValue("proxykey60"), "/",
                LaunchMode.NORMAL, false, null, recorder.createGracefulShutdownHandler(), Config.ShutdownConfig,
                (Executor) context.getValue("proxykey40"));
    }
}
