/*
 * Asks a new core recorder for a thread factory in the normal launch mode and publishes it in the
 * startup context. The thread pool setup run later in doStart can use it from there.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Publishes the thread factory of the executor's worker threads under "proxykey24".
 */
public class VertxCoreProcessor$createVertxThreadFactory1357410588 implements StartupTask {

    public VertxCoreProcessor$createVertxThreadFactory1357410588() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxCoreRecorder();
        // LaunchMode.NORMAL is fixed here, whatever profile is active.
        Object threadFactory = ((VertxCoreRecorder) slots[0]).createThreadFactory(LaunchMode.NORMAL);
        context.putValue("proxykey24", threadFactory);
    }
}
