/*
 * Asks a new core recorder for its execution context handler and stores the handler in the startup
 * context under its key, to be read by steps that come later.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Publishes the recorder's execution context handler under "proxykey17", for the executor.
 */
public class VertxCoreProcessor$executionContextHandler1209384857 implements StartupTask {

    public VertxCoreProcessor$executionContextHandler1209384857() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.executionContextHandler");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxCoreRecorder();
        // The recorder is used only for this one call, and then it is dropped.
        Object handler = ((VertxCoreRecorder) slots[0]).executionContextHandler();
        context.putValue("proxykey17", handler);
    }
}
