/*
 * Runs at startup: fills a set with the fixed request paths of bundled static files under
 * /openapi-ui, /health-ui and /template. It hands the set to a StaticResourcesRecorder's start
 * method and publishes whatever start returns in the startup context under the key proxykey139.
 * deploy records the step name on the context, then delegates to deploy_0 with a fresh four-slot
 * array that holds the recorder and the set while the step runs. Any task that reads proxykey139
 * depends on this one having run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;
import java.util.Set;

public class StaticResourcesProcessor$runtimeInit1493424519 implements StartupTask {
    
    public StaticResourcesProcessor$runtimeInit1493424519() {
    }
    
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, new Object[4]);
    }
    
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new StaticResourcesRecorder();
        // Because the container is a HashSet, the order of the add calls below carries no meaning,
        // and a repeated path would be stored only once.
        slots[2] = new HashSet<String>();
        Set paths = (Set) slots[2];
        paths.add("/openapi-ui/swagger-ui-bundle.js");
        paths.add("/openapi-ui/theme-monokai.css");
        paths.add("/openapi-ui/swagger-ui-bundle.js.map");
        paths.add("/openapi-ui/logo.png");
        paths.add("/openapi-ui/style.css");
        paths.add("/openapi-ui/theme-muted.css");
        paths.add("/openapi-ui/theme-material.css");
        paths.add("/openapi-ui/swagger-ui-standalone-preset.js");
        paths.add("/template/index.html");
        paths.add("/health-ui/favicon.ico");
        paths.add("/openapi-ui/swagger-ui.css");
        paths.add("/openapi-ui/index.html");
        // Both the directory path with its trailing slash and its index.html are listed, so both
        // request forms end up in the set; the same holds for /openapi-ui/ and /template/.
        paths.add("/health-ui/");
        paths.add("/health-ui/index.html");
        paths.add("/health-ui/settings.png");
        paths.add("/health-ui/logo.png");
        paths.add("/openapi-ui/theme-feeling-blue.css");
        paths.add("/openapi-ui/swagger-ui.css.map");
        paths.add("/health-ui/healthui.js");
        paths.add("/health-ui/bootstrap.min.css");
        paths.add("/openapi-ui/");
        paths.add("/openapi-ui/theme-newspaper.css");
        paths.add("/health-ui/jquery.min.js");
        paths.add("/openapi-ui/theme-outline.css");
        paths.add("/openapi-ui/oauth2-redirect.html");
        paths.add("/openapi-ui/favicon.ico");
        paths.add("/health-ui/style.css");
        paths.add("/openapi-ui/swagger-ui-standalone-preset.js.map");
        paths.add("/health-ui/refresh.png");
        paths.add("/health-ui/bootstrap.min.js");
        paths.add("/template/");
        paths.add("/openapi-ui/theme-flattop.css");
        slots[3] = paths;
        StaticResourcesRecorder recorder = (StaticResourcesRecorder) slots[0];
        // start receives the very set just filled, and its return value is passed on to the
        // context as a plain Object without being read.
        Object result = recorder.start(paths);
        context.putValue("proxykey139", result);
    }
}
