package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import org.jboss.resteasy.core.ResteasyDeploymentImpl;

/**
 * Starts the RESTEasy deployment at the root path, so that ResteasyStandaloneBuildStep.boot gets
 * a request handler. The application has no resources, so the deployment stays empty.
 */
public class ResteasyStandaloneBuildStep$staticInit1384905671 implements StartupTask {

    public ResteasyStandaloneBuildStep$staticInit1384905671() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new ResteasyStandaloneRecorder(new RuntimeValue(Config.HttpConfiguration));
        slots[2] = new ResteasyDeploymentImpl();
        ((ResteasyStandaloneRecorder) slots[0]).staticInit((ResteasyDeploymentImpl) slots[2], "/");
    }
}
