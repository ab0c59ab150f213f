/*
 * Starts its own service with the Swagger UI turned off and checks that /swagger-ui/ answers 404.
 * The service is stopped in finally, even when the check fails.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.quarkus.runtime.Application;

import org.junit.jupiter.api.Test;

/**
 * Starts the service with the Swagger UI disabled.
 */
class SwaggerUiDisabledTest {

    @Test
    void swaggerUiIsNotFound() throws Exception {
        System.setProperty("quarkus.http.port", "0");
        // Both properties must be set before start, because startup reads them then. HttpTest.get
        // uses the port the server writes back.
        System.setProperty("quarkus.swagger-ui.enable", "false");
        Application application = new ApplicationImpl();
        application.start(new String[0]);
        try {
            assertEquals(404, HttpTest.get("/swagger-ui/").statusCode());
        } finally {
            application.stop();
        }
    }
}
