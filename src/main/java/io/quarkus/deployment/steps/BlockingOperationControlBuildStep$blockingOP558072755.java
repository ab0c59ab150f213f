/*
 * Startup task that wraps the one context value stored under proxykey38 in a single-element list
 * and hands it to the blocking-operation recorder's control method. deploy names the step and then
 * runs deploy_0 with a four-slot scratch array.
 */
package io.quarkus.deployment.steps;

public class BlockingOperationControlBuildStep$blockingOP558072755 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        Object[] output = new Object[4];
        deploy_0(startupContext, output);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] output) {
        // Recorder instance
        output[0] = new io.quarkus.runtime.BlockingOperationRecorder();
        output[2] = new java.util.ArrayList(1);
        Object fieldVal = startupContext.getValue("proxykey38");

        ((java.util.Collection) output[2]).add(fieldVal);
        // Slots 2 and 3 alias one list, and slot 1 stays null.
        output[3] = output[2];

        // invoke virtual BlockingOperationRecorder.control(List)
        ((io.quarkus.runtime.BlockingOperationRecorder) output[0]).control((java.util.List) output[3]);
    }
}
