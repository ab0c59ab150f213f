package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.ArrayList;

/**
 * Gives the shutdown recorder its list of shutdown listeners, which Application.stop runs. The
 * application registers none, so the list stays empty.
 */
public class ShutdownBuildStep$setupShutdown1528376140 implements StartupTask {

    public ShutdownBuildStep$setupShutdown1528376140() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownBuildStep.setupShutdown");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[2] = Config.ShutdownConfig;
        slots[0] = new ShutdownRecorder((ShutdownConfig) slots[2]);
        ((ShutdownRecorder) slots[0]).setListeners(new ArrayList());
    }
}
