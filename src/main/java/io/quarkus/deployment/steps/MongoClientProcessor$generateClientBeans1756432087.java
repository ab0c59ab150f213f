/*
 * Startup task that builds a reactive client supplier for the default client name from the static
 * Mongo configuration and stores it under proxykey84. deploy names the step and runs deploy_0 with
 * a three-slot scratch array, in which slot 1 is unused.
 */
package io.quarkus.deployment.steps;

public class MongoClientProcessor$generateClientBeans1756432087 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MongoClientProcessor.generateClientBeans");
        Object[] output = new Object[3];
        deploy_0(startupContext, output);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] output) {

        // Recorder instance
        output[0] = new io.quarkus.mongodb.runtime.MongoClientRecorder();

        // The configuration object is read from a static field rather than from the startup
        // context, so it must already be set before this task runs.
        output[2] = io.quarkus.runtime.generated.Config.MongodbConfig;

        // invoke virtual MongoClientRecorder.reactiveMongoClientSupplier(String, MongodbConfig)
        Object result = ((io.quarkus.mongodb.runtime.MongoClientRecorder) output[0])
                .reactiveMongoClientSupplier(io.quarkus.mongodb.runtime.MongoClientBeanUtil.DEFAULT_MONGOCLIENT_NAME,
                        (io.quarkus.mongodb.runtime.MongodbConfig) output[2]);

        // Save as proxykey84
        startupContext.putValue("proxykey84", result);
    }

}
