/*
 * Runs at startup to build the HTTP handler for the Swagger UI. It describes one static web root
 * backed by the openapi-ui resource path and combines that with the runtime Swagger UI config from
 * Config and the shutdown context. All of it goes to SwaggerUiRecorder.handler, and the resulting
 * handler is stored in the context under proxykey63. The shutdown context has to be in the startup
 * context under its class-name key before this task runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.swaggerui.runtime.SwaggerUiRecorder;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;
import io.quarkus.vertx.http.runtime.devmode.FileSystemStaticHandler;

import java.util.ArrayList;
import java.util.List;

public class SwaggerUiProcessor$registerSwaggerUiHandler1166208104 implements StartupTask {
    
    public SwaggerUiProcessor$registerSwaggerUiHandler1166208104() {
    }
    
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SwaggerUiProcessor.registerSwaggerUiHandler");
        deploy_0(context, new Object[7]);
    }
    
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new SwaggerUiRecorder();
        // Capacity 1 matches the single web-root configuration added below.
        slots[4] = new ArrayList<FileSystemStaticHandler.StaticWebRootConfiguration>(1);
        slots[2] = new FileSystemStaticHandler.StaticWebRootConfiguration();
        FileSystemStaticHandler.StaticWebRootConfiguration configuration = (FileSystemStaticHandler.StaticWebRootConfiguration) slots[2];
        configuration.setFileSystem("META-INF/io.smallrye_smallrye-open-api-ui__jar/META-INF/resources/openapi-ui");
        // The web root is set to the empty string; the same resource path is given again, next to
        // the /swagger-ui prefix, directly to handler below.
        configuration.setWebRoot("");
        slots[3] = configuration;
        List configurations = (List) slots[4];
        configurations.add(configuration);
        slots[5] = configurations;
        slots[6] = Config.SwaggerUiRuntimeConfig;
        SwaggerUiRecorder recorder = (SwaggerUiRecorder) slots[0];
        SwaggerUiRuntimeConfig config = (SwaggerUiRuntimeConfig) slots[6];
        // This is read by its class-name key rather than a proxykey; if it is absent, the cast in
        // the handler call passes null through without failing.
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object handler = recorder.handler("META-INF/io.smallrye_smallrye-open-api-ui__jar/META-INF/resources/openapi-ui", "/swagger-ui", configurations, config, (io.quarkus.runtime.ShutdownContext) shutdownContext);
        context.putValue("proxykey63", handler);
    }
}
