/*
 * Reads the Vert.x supplier and creates the router on it. The router is published first, and its
 * Mutiny form is built from that same router and published second, so later tasks can read both
 * from the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

/**
 * Creates the HTTP router on the Vert.x instance under "proxykey44" and publishes it under
 * "proxykey59", and its Mutiny form under "proxykey60".
 */
public class VertxHttpProcessor$initializeRouter1734563241 implements StartupTask {

    public VertxHttpProcessor$initializeRouter1734563241() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxHttpRecorder(Config.HttpBuildTimeConfig, new RuntimeValue(Config.HttpConfiguration));
        VertxHttpRecorder recorder = (VertxHttpRecorder) slots[0];
        // The value is used only as a Supplier. The cast to Supplier fails if an earlier task
        // stored a value of another kind under that key.
        Object vertx = context.getValue("proxykey44");
        RuntimeValue router = recorder.initializeRouter((Supplier) vertx);
        context.putValue("proxykey59", router);
        // The Mutiny router wraps the router created above, so routes added to either of them end
        // up on the same router.
        Object mutinyRouter = recorder.createMutinyRouter(router);
        context.putValue("proxykey60", mutinyRouter);
    }
}
