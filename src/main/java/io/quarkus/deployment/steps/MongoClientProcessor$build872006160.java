/*
 * Startup task that asks the Mongo client recorder for a client-support supplier built from two
 * empty lists and a false flag, then stores that supplier in the startup context under proxykey65
 * for later tasks to read. deploy names the step and runs deploy_0 with a six-slot scratch array.
 */
package io.quarkus.deployment.steps;

public class MongoClientProcessor$build872006160 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MongoClientProcessor.build");
        Object[] output = new Object[6];
        deploy_0(startupContext, output);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] output) {
        // Recorder instance
        output[0] = new io.quarkus.mongodb.runtime.MongoClientRecorder();

        // The two lists are separate, and both stay empty, so the supplier is built with no
        // entries in either one.
        output[2] = new java.util.ArrayList();
        output[3] = output[2];

        output[4] = new java.util.ArrayList();
        output[5] = output[4];

        // invoke virtual MongoClientRecorder.mongoClientSupportSupplier(List, List, boolean)
        io.quarkus.mongodb.runtime.MongoClientRecorder recorder = (io.quarkus.mongodb.runtime.MongoClientRecorder) output[0];
        // Slot 3 is passed first and slot 5 second; each aliases the list created just before it.
        Object result = recorder.mongoClientSupportSupplier((java.util.List) output[3], (java.util.List) output[5],
                false);

        startupContext.putValue("proxykey65", result);
    }
}
