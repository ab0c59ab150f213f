package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

/**
 * Publishes under "proxykey55" the supplier of the managed executor that runs on the executor
 * under "proxykey40", so ThreadPoolSetup.createExecutor must run first.
 */
public class SmallRyeContextPropagationProcessor$build1950374615 implements StartupTask {

    public SmallRyeContextPropagationProcessor$build1950374615() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new SmallRyeContextPropagationRecorder();
        Object executor = context.getValue("proxykey40");
        Object supplier = ((SmallRyeContextPropagationRecorder) slots[0]).initializeManagedExecutor((ExecutorService) executor);
        context.putValue("proxykey55", supplier);
    }
}
