/*
 * Builds a recorder from the build-time HTTP config. It asks the recorder for the basic
 * authentication supplier and publishes that supplier in the startup context for later steps to
 * read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

/**
 * Publishes the supplier of the basic authentication mechanism under "proxykey30".
 */
public class HttpSecurityProcessor$setupAuthenticationMechanisms1072419936 implements StartupTask {

    public HttpSecurityProcessor$setupAuthenticationMechanisms1072419936() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[2] = Config.HttpBuildTimeConfig;
        // The config goes into slot 2 first because both the recorder constructor and
        // setupBasicAuth read it from there.
        slots[0] = new HttpSecurityRecorder(null, (HttpBuildTimeConfig) slots[2]);
        Object supplier = ((HttpSecurityRecorder) slots[0]).setupBasicAuth((HttpBuildTimeConfig) slots[2]);
        context.putValue("proxykey30", supplier);
    }
}
