package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes the messaging context supplier under "proxykey110". The application declares no
 * mediators, workers, emitters or channels, so all four lists stay empty.
 */
public class SmallRyeReactiveMessagingProcessor$build1611347728 implements StartupTask {

    public SmallRyeReactiveMessagingProcessor$build1611347728() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new SmallRyeReactiveMessagingRecorder();
        Object supplier = ((SmallRyeReactiveMessagingRecorder) slots[0]).createContext(new ArrayList(), new ArrayList(),
                new ArrayList(), new ArrayList());
        context.putValue("proxykey110", supplier);
    }
}
