package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.smallrye.openapi.runtime.filter.AutoUrl;
import io.quarkus.smallrye.openapi.runtime.filter.OpenIDConnectSecurityFilter;

/**
 * Publishes under "proxykey68" the supplier of the OpenID Connect security filter. Its URLs are
 * read from quarkus.oidc.auth-server-url when the filter runs.
 */
public class SmallRyeOpenApiProcessor$addAutoFilters1925637044 implements StartupTask {

    public SmallRyeOpenApiProcessor$addAutoFilters1925637044() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.addAutoFilters");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new OpenApiRecorder(new RuntimeValue(Config.HttpConfiguration));
        // The security scheme name and description are the defaults of the OpenAPI build config.
        slots[2] = new OpenIDConnectSecurityFilter("SecurityScheme", "Authentication",
                new AutoUrl(null, "quarkus.oidc.auth-server-url", "/protocol/openid-connect/auth"),
                new AutoUrl(null, "quarkus.oidc.auth-server-url", "/protocol/openid-connect/token"),
                new AutoUrl(null, "quarkus.oidc.auth-server-url", "/protocol/openid-connect/token/introspect"));
        Object supplier = ((OpenApiRecorder) slots[0]).autoSecurityFilterSupplier((OpenIDConnectSecurityFilter) slots[2]);
        context.putValue("proxykey68", supplier);
    }
}
