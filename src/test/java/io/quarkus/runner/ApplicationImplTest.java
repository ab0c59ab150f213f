/*
 * Starts one ApplicationImpl for the whole class and stops it after all tests, so every test reads
 * the same running service. Values are taken from STARTUP_CONTEXT by the keys the startup tasks
 * stored them under, then cast to the expected types. The stop step also checks that the Arc bean
 * container is gone.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.util.concurrent.MultithreadEventExecutorGroup;
import io.quarkus.arc.Arc;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.BlockingOperationControl;
import io.quarkus.runtime.StartupContext;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.MethodDescription;
import io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy;
import io.vertx.core.Vertx;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.jboss.threads.EnhancedQueueExecutor;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the service as its main class does, on a free port with three core threads and three event
 * loops, and checks what the startup tasks hand on through the startup context.
 */
class ApplicationImplTest {

    static Application application;
    static StartupContext context;

    @BeforeAll
    static void start() {
        // Properties must be set before start, because startup reads config then. Port 0 lets the
        // server take any free port.
        System.setProperty("quarkus.http.port", "0");
        System.setProperty("quarkus.thread-pool.core-threads", "3");
        System.setProperty("quarkus.vertx.event-loops-pool-size", "3");
        application = new ApplicationImpl();
        application.start(new String[0]);
        // Read after start, when the startup tasks have stored their values in this context.
        context = ApplicationImpl.STARTUP_CONTEXT;
    }

    @AfterAll
    static void stop() {
        application.stop();
        assertNull(Arc.container(), "the bean container is shut down with the service");
    }

    @Test
    void executorRunsWorkOnTheConfiguredCoreThreads() throws Exception {
        // The object under proxykey40 is the executor built from quarkus.thread-pool, so its core
        // size must be the 3 set in start.
        ExecutorService executor = (ExecutorService) context.getValue("proxykey40");
        assertEquals(3, ((EnhancedQueueExecutor) executor).getCorePoolSize());
        // Running a task and waiting up to ten seconds shows that worker threads exist, not only
        // that the size was configured.
        assertEquals("done", executor.submit(() -> "done").get(10, TimeUnit.SECONDS));
    }

    @Test
    void vertxRunsTheConfiguredEventLoops() {
        // proxykey46 holds a Supplier, and get() gives the main event loop group. Its executor
        // count must match the event-loops-pool-size of 3.
        Object mainGroup = ((Supplier<?>) context.getValue("proxykey46")).get();
        assertEquals(3, ((MultithreadEventExecutorGroup) mainGroup).executorCount());
    }

    @Test
    void blockingIsRefusedOnEventLoopsAndAllowedOnWorkers() throws Exception {
        Vertx vertx = (Vertx) ((Supplier<?>) context.getValue("proxykey44")).get();
        CompletableFuture<Boolean> onEventLoop = new CompletableFuture<>();
        // runOnContext called from a non-Vert.x thread runs on an event loop, where blocking must
        // be reported as not allowed.
        vertx.runOnContext(v -> onEventLoop.complete(BlockingOperationControl.isBlockingAllowed()));
        assertFalse(onEventLoop.get(10, TimeUnit.SECONDS));
        CompletableFuture<Boolean> onWorker = new CompletableFuture<>();
        // executeBlocking runs the handler on a worker thread, where blocking must be allowed.
        // Only the flag matters, so there is no result handler.
        vertx.executeBlocking(promise -> onWorker.complete(BlockingOperationControl.isBlockingAllowed()), null);
        assertTrue(onWorker.get(10, TimeUnit.SECONDS));
    }

    @Test
    void beanContainerIsBuiltOnTheRunningContainer() {
        assertTrue(Arc.container().isRunning());
        // The BeanContainer under proxykey134 must return the same instance as Arc for the same
        // bean, showing it sits on the running container.
        BeanContainer beanContainer = (BeanContainer) context.getValue("proxykey134");
        assertSame(Arc.container().instance(PathMatchingHttpSecurityPolicy.class).get(),
                beanContainer.instance(PathMatchingHttpSecurityPolicy.class));
    }

    @Test
    void securityChecksAreStoredForEachInterceptor() {
        // A security check is found by class name, method intercept and its parameter types. Each
        // proxykey value must be the same object stored for its interceptor.
        String[] intercept = { "javax.interceptor.InvocationContext" };
        String interceptors = "io.quarkus.security.runtime.interceptor.";
        assertSame(context.getValue("proxykey74"), SecurityCheckRecorder.getStorage()
                .getSecurityCheck(new MethodDescription(interceptors + "RolesAllowedInterceptor", "intercept", intercept)));
        assertSame(context.getValue("proxykey80"), SecurityCheckRecorder.getStorage()
                .getSecurityCheck(new MethodDescription(interceptors + "DenyAllInterceptor", "intercept", intercept)));
        assertSame(context.getValue("proxykey78"), SecurityCheckRecorder.getStorage()
                .getSecurityCheck(new MethodDescription(interceptors + "AuthenticatedInterceptor", "intercept", intercept)));
        assertSame(context.getValue("proxykey76"), SecurityCheckRecorder.getStorage()
                .getSecurityCheck(new MethodDescription(interceptors + "PermitAllInterceptor", "intercept", intercept)));
    }
}
