/*
 * Runs at startup to obtain an I/O thread detector from a fresh VertxCoreRecorder and store it in
 * the startup context as proxykey38. Unlike the build task, it reads no context values and no
 * configuration.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$ioThreadDetector1463825589 implements StartupTask {
    
    public VertxCoreProcessor$ioThreadDetector1463825589() {
    }
    
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        deploy_0(context, new Object[2]);
    }
    
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxCoreRecorder();
        VertxCoreRecorder recorder = (VertxCoreRecorder) slots[0];
        Object detector = recorder.detector();
        context.putValue("proxykey38", detector);
    }
}
