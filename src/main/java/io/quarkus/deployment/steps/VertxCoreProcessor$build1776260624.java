/*
 * Runs at startup to create the Vert.x instance. A VertxCoreRecorder configures it from
 * VertxConfiguration, the NORMAL launch mode, the shutdown context, an empty customizer list and
 * the executor under proxykey40, and the result is stored as proxykey44. The same recorder then
 * supplies the values stored as proxykey46 and proxykey47, which the runtime synthetic-bean task
 * maps to its two EventLoopGroup beans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build1776260624 implements StartupTask {
    
    public VertxCoreProcessor$build1776260624() {
    }
    
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, new Object[5]);
    }
    
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxCoreRecorder();
        slots[2] = Config.VertxConfiguration;
        // The customizer list is never filled; slot 4 refers to the same list object, so
        // configureVertx receives no customizers.
        slots[3] = new ArrayList();
        slots[4] = slots[3];
        VertxCoreRecorder recorder = (VertxCoreRecorder) slots[0];
        VertxConfiguration configuration = (VertxConfiguration) slots[2];
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        List customizers = (List) slots[4];
        Object executor = context.getValue("proxykey40");
        Object vertx = recorder.configureVertx(configuration, LaunchMode.NORMAL, (ShutdownContext) shutdownContext, customizers, (ExecutorService) executor);
        context.putValue("proxykey44", vertx);
        // mainSupplier and bossSupplier are called on the same recorder instance, after
        // configureVertx has already run on it.
        Object mainSupplier = recorder.mainSupplier();
        context.putValue("proxykey46", mainSupplier);
        Object bossSupplier = recorder.bossSupplier();
        context.putValue("proxykey47", bossSupplier);
    }
}
