/*
 * Startup task that runs the OIDC recorder's setup with the static OIDC and TLS configurations and
 * the supplier stored under proxykey44, saving the result under proxykey51. deploy names the step
 * and runs deploy_0 with a four-slot array.
 */
package io.quarkus.deployment.steps;

public class OidcBuildStep$setup635434700 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OidcBuildStep.setup");
        Object[] output = new Object[4];
        deploy_0(startupContext, output);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] output) {

        // Recorder instance
        output[0] = new io.quarkus.oidc.runtime.OidcRecorder();

        // Both configuration objects come from static fields, so neither is read from the startup
        // context.
        output[2] = io.quarkus.runtime.generated.Config.OidcConfig;

        output[3] = io.quarkus.runtime.generated.Config.TlsConfig;

        // invoke virtual OidcRecorder.setup(OidcConfig, Supplier, TlsConfig)
        Object fieldVal = startupContext.getValue("proxykey44");

        // The argument order is OIDC config, then supplier, then TLS config, matching the casts of
        // slots 2, the context value and slot 3.
        Object result = ((io.quarkus.oidc.runtime.OidcRecorder) output[0])
                .setup((io.quarkus.oidc.runtime.OidcConfig) output[2],
                        (java.util.function.Supplier) fieldVal,
                        (io.quarkus.runtime.TlsConfig) output[3]);

        // Save as proxykey51
        startupContext.putValue("proxykey51", result);
    }

}
