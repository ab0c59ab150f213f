/*
 * Starts an in-memory MongoDB server first and points the service's connection string at it, then
 * starts the service once for all tests. Stopping runs in the reverse order. Each test compares a
 * bean from Arc with the value the startup stored, or uses the bean and waits at most ten seconds.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Arc;
import io.quarkus.mongodb.reactive.ReactiveMongoClient;
import io.quarkus.mongodb.reactive.ReactiveMongoCollection;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.RuntimeValue;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.vertx.core.Vertx;
import io.vertx.core.impl.VertxInternal;
import io.vertx.ext.web.Router;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.bson.Document;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the service against a stand-in MongoDB server in memory and takes the registered beans
 * from the bean container.
 */
class BeansTest {

    static MongoServer mongo;
    static Application application;

    @BeforeAll
    static void start() {
        mongo = new MongoServer(new MemoryBackend());
        // A free port of this machine.
        System.setProperty("quarkus.mongodb.connection-string", mongo.bindAndGetConnectionString());
        System.setProperty("quarkus.http.port", "0");
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    @AfterAll
    static void stop() {
        application.stop();
        mongo.shutdownNow();
    }

    @Test
    void vertxAndRouterAreTheOnesTheServiceRunsOn() {
        // proxykey44 supplies the Vert.x instance, and proxykey59 is a RuntimeValue holding the
        // Router. Both must be the same instances the container injects.
        Vertx vertx = (Vertx) ((Supplier<?>) ApplicationImpl.STARTUP_CONTEXT.getValue("proxykey44")).get();
        assertSame(vertx, Arc.container().instance(Vertx.class).get());
        assertSame(((RuntimeValue<?>) ApplicationImpl.STARTUP_CONTEXT.getValue("proxykey59")).getValue(),
                Arc.container().instance(Router.class).get());
        // The main and boss event loop qualifiers must resolve to Vert.x's own event loop and
        // acceptor groups.
        assertSame(((VertxInternal) vertx).getEventLoopGroup(),
                Arc.container().instance(EventLoopGroup.class, MainEventLoopGroup.Literal.INSTANCE).get());
        assertSame(((VertxInternal) vertx).getAcceptorEventLoopGroup(),
                Arc.container().instance(EventLoopGroup.class, BossEventLoopGroup.Literal.INSTANCE).get());
    }

    @Test
    void tenantBeanHasTheConfiguredDefaultTenant() {
        TenantConfigBean tenants = Arc.container().instance(TenantConfigBean.class).get();
        // No tenant property is set here, so the client id comes from the shipped settings.
        assertEquals("jobs-service", tenants.getDefaultTenant().getOidcTenantConfig().getClientId().get());
    }

    @Test
    void managedExecutorRunsATask() throws Exception {
        SmallRyeManagedExecutor executor = Arc.container().instance(SmallRyeManagedExecutor.class).get();
        // supplyAsync must finish within ten seconds, showing the managed executor has threads to
        // run on.
        assertEquals("ran", executor.supplyAsync(() -> "ran").get(10, TimeUnit.SECONDS));
    }

    @Test
    void reactiveMongoClientStoresAndReadsADocument() {
        ReactiveMongoClient client = Arc.container().instance(ReactiveMongoClient.class).get();
        ReactiveMongoCollection<Document> jobs = client.getDatabase("jobs").getCollection("jobs");
        // Each await blocks up to ten seconds. The insert must complete before the find, and the
        // collection starts empty, so the first document found is job-1.
        jobs.insertOne(new Document("id", "job-1")).await().atMost(Duration.ofSeconds(10));
        assertEquals("job-1", jobs.find().collect().first().await().atMost(Duration.ofSeconds(10))
                .getString("id"));
    }
}
