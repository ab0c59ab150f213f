/*
 * The static initializer and doStart share one StartupContext. Values that the static-init tasks
 * put into it, such as the permissions listener and the authentication supplier, are still there
 * when the run-time tasks read them. If either phase throws, the context is closed and the failure
 * is rethrown wrapped. doStop closes it as well.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.ProfileManager;
import io.quarkus.runtime.generated.Config;

import java.util.logging.Handler;

/**
 * The application that Quarkus.run loads by the name Application.APP_CLASS_NAME. Its static
 * initializer reads the config and runs the static-init tasks; doStart runs the run-time tasks.
 * Each list is in the order that the tasks put and read their keys.
 */
public class ApplicationImpl extends Application {

    /**
     * This is the one store that every task uses to publish and read values under their keys. It
     * is shared by both phases and lives as long as the class.
     */
    static final StartupContext STARTUP_CONTEXT;

    static {
        Timing.staticInitStarted(false);
        // Log records wait in the delayed handler until it has a handler to pass them to.
        InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { InitialConfigurator.createDefaultHandler() });
        // The config is read before any task runs because the tasks read fields of Config.
        Config.readConfig();
        STARTUP_CONTEXT = new StartupContext();
        try {
            // A failure here happens inside a static initializer. Java reports it as
            // ExceptionInInitializerError, so the class cannot be used afterwards.
            run(new VertxCoreProcessor$ioThreadDetector1463825589(),
                    new BlockingOperationControlBuildStep$blockingOP558072755(),
                    new HttpSecurityProcessor$initPermissions1480732187(),
                    new ArcProcessor$generateResources1025303321(),
                    new SecurityProcessor$gatherSecurityChecks364299317(),
                    new MongoClientProcessor$build872006160(),
                    new SmallRyeReactiveMessagingProcessor$build1611347728(),
                    new SyntheticBeansProcessor$initStatic1190120725(),
                    new HttpSecurityProcessor$setupAuthenticationMechanisms1072419936(),
                    new SmallRyeOpenApiProcessor$addAutoFilters1925637044(),
                    new ResteasyStandaloneBuildStep$staticInit1384905671());
        } catch (Throwable t) {
            // The context is closed before the error is thrown, so anything already put into it
            // gets closed even though startup failed.
            STARTUP_CONTEXT.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    public ApplicationImpl() {
        // The boolean is passed straight through to the Application constructor.
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        Timing.mainStarted();
        // The arguments are set before any run-time task starts, so each of those tasks can see
        // them.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        try {
            // The order is a requirement, not a choice. For example, initializeRouter publishes
            // the router that finalizeRouter reads, and openSocket starts the server only after
            // the router is finalized.
            run(new ConfigBuildStep$validateConfigValues1665125174(),
                    new ShutdownBuildStep$setupShutdown1528376140(),
                    new VertxCoreProcessor$executionContextHandler1209384857(),
                    new VertxCoreProcessor$createVertxThreadFactory1357410588(),
                    new ThreadPoolSetup$createExecutor2117483448(),
                    new VertxCoreProcessor$build1776260624(),
                    new SmallRyeContextPropagationProcessor$build1950374615(),
                    new OidcBuildStep$setup635434700(),
                    new OidcBuildStep$addDefaultCacheBean1770137752(),
                    new VertxHttpProcessor$initializeRouter1734563241(),
                    new SwaggerUiProcessor$registerSwaggerUiHandler1166208104(),
                    new MongoClientProcessor$generateClientBeans1756432087(),
                    new SyntheticBeansProcessor$initRuntime975230615(),
                    new StaticResourcesProcessor$runtimeInit1493424519(),
                    new ResteasyStandaloneBuildStep$boot1866225954(),
                    new VertxHttpProcessor$finalizeRouter1286917042(),
                    new VertxHttpProcessor$openSocket1961053428());
            // This is reached only when every task has succeeded, so the startup time is never
            // printed for a failed start.
            Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.7.5.Final",
                    "cdi, mongodb-client, oidc, resteasy, security, smallrye-context-propagation, "
                            + "smallrye-openapi, smallrye-reactive-messaging, swagger-ui, vertx",
                    ProfileManager.getActiveProfile(), false, false);
        } catch (Throwable t) {
            STARTUP_CONTEXT.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    @Override
    protected void doStop() {
        // Stopping closes the same context that startup filled.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        // This name is what doStart passes when it prints the startup time.
        return "jobs-service";
    }

    /**
     * The tasks run in the order given and all on the shared context. The first task that throws
     * stops the rest, and its exception goes back to the caller.
     */
    private static void run(StartupTask... tasks) {
        for (StartupTask task : tasks) {
            task.deploy(STARTUP_CONTEXT);
        }
    }
}
