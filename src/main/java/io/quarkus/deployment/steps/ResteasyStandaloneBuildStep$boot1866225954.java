/*
 * Startup task that boots the standalone REST request handling. deploy_0 first reads the HTTP
 * configuration, because the recorder's constructor takes it wrapped in a RuntimeValue. It then
 * builds a buffer config and asks the recorder for a request handler, using the supplier under
 * proxykey44 and the executor under proxykey40, and stores the handler under proxykey144. Finally
 * it calls start with the shutdown context and false. The same recorder instance serves both
 * calls, so it keeps whatever state the constructor gave it.
 */
package io.quarkus.deployment.steps;

public class ResteasyStandaloneBuildStep$boot1866225954 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        Object[] output = new Object[5];
        deploy_0(startupContext, output);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] output) {
        // Recorder instance
        output[4] = io.quarkus.runtime.generated.Config.HttpConfiguration;

        // Slot 4 must be filled before this line because the constructor reads it; slot 1 is never
        // used.
        output[0] = new io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder(new io.quarkus.runtime.RuntimeValue((io.quarkus.vertx.http.runtime.HttpConfiguration) output[4]));

        output[2] = new io.quarkus.resteasy.runtime.ResteasyVertxConfig();
        ((io.quarkus.resteasy.runtime.ResteasyVertxConfig) output[2]).responseBufferSize = 8191;
        // The buffer config has its response buffer size set to 8191 before it is aliased into
        // slot 3 and passed on.
        output[3] = output[2];

        // invoke virtual ResteasyStandaloneRecorder.vertxRequestHandler(Supplier, Executor, ResteasyVertxConfig)
        Object supplierVal = startupContext.getValue("proxykey44");

        // The supplier key proxykey44 is the same one the two OIDC tasks read.
        Object executorVal = startupContext.getValue("proxykey40");

        // Casts to Supplier and Executor assume that the tasks which stored these keys put values
        // of those types there.
        Object result = ((io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder) output[0]).vertxRequestHandler((java.util.function.Supplier) supplierVal,
                                                                                                                            (java.util.concurrent.Executor) executorVal,
                                                                                                                            (io.quarkus.resteasy.runtime.ResteasyVertxConfig) output[3]);

        // Save as proxykey144
        startupContext.putValue("proxykey144", result);

        // invoke virtual ResteasyStandaloneRecorder.start(ShutdownContext, boolean)
        Object fieldVal = startupContext.getValue("io.quarkus.runtime.ShutdownContext");

        ((io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder) output[0]).start((io.quarkus.runtime.ShutdownContext) fieldVal,
                                                                                              false);
    }
}
