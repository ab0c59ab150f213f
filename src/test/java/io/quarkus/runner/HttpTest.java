/*
 * Starts the service on a free port once for all tests and sends plain HTTP requests to it. The
 * checks cover the Swagger UI redirect and page, static pages, and the 404 for unknown paths. One
 * test checks request scoping through the Arc request context, with no HTTP call.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.ManagedContext;
import io.quarkus.runtime.Application;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the service on a free port and asks it over HTTP for what its routes serve.
 */
class HttpTest {

    static Application application;

    @BeforeAll
    static void start() {
        System.setProperty("quarkus.http.port", "0");
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    @AfterAll
    static void stop() {
        application.stop();
    }

    // The server sets quarkus.http.port to the port it listens on.
    static HttpResponse<String> get(String path) throws Exception {
        // Reads the listening port written back by the server, so it only works after start. The
        // default HttpClient does not follow redirects, which lets the 302 below be seen.
        URI uri = URI.create("http://localhost:" + System.getProperty("quarkus.http.port") + path);
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(uri).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void swaggerUiRedirectsToItsPage() throws Exception {
        // The path without a trailing slash must redirect to the one with it, where the page that
        // loads swagger-ui-bundle.js is served.
        HttpResponse<String> redirect = get("/swagger-ui");
        assertEquals(302, redirect.statusCode());
        assertTrue(redirect.headers().firstValue("Location").get().endsWith("/swagger-ui/"));
        HttpResponse<String> page = get("/swagger-ui/");
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains("swagger-ui-bundle.js"));
    }

    @Test
    void staticPagesAreServed() throws Exception {
        // Each path must answer 200 with an HTML page. The path is the assertion message, so a
        // failure names the page.
        for (String path : new String[] { "/health-ui/", "/openapi-ui/index.html", "/template/" }) {
            HttpResponse<String> page = get(path);
            assertEquals(200, page.statusCode(), path);
            assertTrue(page.body().contains("<html"), path);
        }
    }

    @Test
    void eachRequestSeesItsOwnCurrentRequest() {
        CurrentVertxRequest current = Arc.container().instance(CurrentVertxRequest.class).get();
        ManagedContext requests = Arc.container().requestContext();
        // The order matters: the state is captured while the first context is active, a fresh
        // activation must not see its value, and reactivating with that state brings the value
        // back.
        requests.activate();
        current.setOtherHttpContextObject("first");
        InjectableContext.ContextState first = requests.getState();
        requests.deactivate();
        requests.activate();
        assertNull(current.getOtherHttpContextObject());
        requests.terminate();
        requests.activate(first);
        assertEquals("first", current.getOtherHttpContextObject());
        requests.terminate();
    }

    @Test
    void unknownPathIsAnsweredByResteasy() throws Exception {
        HttpResponse<String> response = get("/no-such-path");
        // The status alone does not show which handler answered.
        assertEquals(404, response.statusCode());
        // Vert.x's own 404 has a page; RESTEasy's has no body.
        assertEquals("", response.body());
    }
}
