/*
 * Runs during static initialization. It places the recorder in slot 0 and the build-time HTTP
 * config in slot 2. Then it fills a policy map in slot 3, name to supplier, and hands the config
 * and the map to the recorder. The listener that the recorder returns is put into the startup
 * context, and the bean container startup can read it from there later.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.PolicyConfig;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.RolesAllowedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the bean container listener that hands the path permissions under quarkus.http.auth to
 * the path matching policy, and publishes it under "proxykey22". The policies are the three
 * built-in ones plus one for each quarkus.http.auth.policy entry.
 */
public class HttpSecurityProcessor$initPermissions1480732187 implements StartupTask {

    public HttpSecurityProcessor$initPermissions1480732187() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.initPermissions");
        // The array has four slots, and this step writes slots 0, 2 and 3.
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new HttpSecurityRecorder(null, Config.HttpBuildTimeConfig);
        slots[2] = Config.HttpBuildTimeConfig;
        HttpBuildTimeConfig buildTimeConfig = (HttpBuildTimeConfig) slots[2];
        slots[3] = new HashMap();
        Map policies = (Map) slots[3];
        // The built-in policies are put in first, under fixed names.
        policies.put("deny", new SupplierImpl<>(new DenySecurityPolicy()));
        policies.put("permit", new SupplierImpl<>(new PermitSecurityPolicy()));
        policies.put("authenticated", new SupplierImpl<>(new AuthenticatedHttpSecurityPolicy()));
        // Role policies are put in after the built-ins. A role policy named "deny", "permit" or
        // "authenticated" therefore replaces the built-in policy under that name, because
        // HashMap.put overwrites the earlier value for the same key.
        for (Map.Entry<String, PolicyConfig> policy : buildTimeConfig.auth.rolePolicy.entrySet()) {
            policies.put(policy.getKey(),
                    new SupplierImpl<>(new RolesAllowedHttpSecurityPolicy(policy.getValue().rolesAllowed)));
        }
        // The policy map and the config are handed over here, and only the returned listener comes
        // back out.
        Object listener = ((HttpSecurityRecorder) slots[0]).initPermissions(buildTimeConfig, policies);
        context.putValue("proxykey22", listener);
    }
}
