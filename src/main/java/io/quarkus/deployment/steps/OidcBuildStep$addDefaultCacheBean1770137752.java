/*
 * Startup task that sets up the OIDC token cache from the static OIDC configuration and a supplier
 * read from the context under proxykey44, then stores the result under proxykey53. deploy names
 * the step and runs deploy_0 with a three-slot array.
 */
package io.quarkus.deployment.steps;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        Object[] output = new Object[3];
        deploy_0(startupContext, output);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] output) {
        // Recorder instance
        output[0] = new io.quarkus.oidc.runtime.OidcRecorder();
        // Static config field; it must already be populated before deploy runs.
        output[2] = io.quarkus.runtime.generated.Config.OidcConfig;

        // invoke virtual OidcRecorder.setupTokenCache(OidcConfig, Supplier)
        Object fieldVal = startupContext.getValue("proxykey44");

        // The value under proxykey44 is cast to Supplier, so whatever task stored it must have put
        // a Supplier there first.
        Object result = ((io.quarkus.oidc.runtime.OidcRecorder) output[0])
                .setupTokenCache((io.quarkus.oidc.runtime.OidcConfig) output[2],
                        (java.util.function.Supplier) fieldVal);

        // Save as proxykey53
        startupContext.putValue("proxykey53", result);
    }

}
