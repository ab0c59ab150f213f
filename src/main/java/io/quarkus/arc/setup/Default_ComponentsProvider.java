package io.quarkus.arc.setup;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

/**
 * The bean container's components, found through META-INF/services: the beans of the libraries
 * that the startup tasks look up in the container.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
        List<InjectableBean<?>> beans = new ArrayList<>();
        // HttpSecurityRecorder.initPermissions hands the path permissions to this bean.
        beans.add(new Default_Bean<>("PathMatchingHttpSecurityPolicy", Singleton.class,
                Set.of(PathMatchingHttpSecurityPolicy.class, Object.class), Qualifiers.DEFAULT_QUALIFIERS,
                context -> new PathMatchingHttpSecurityPolicy()));
        // The RESTEasy request handler looks it up once and sets each request's routing context on it.
        beans.add(new Default_Bean<CurrentVertxRequest>("CurrentVertxRequest", RequestScoped.class,
                Set.of(CurrentVertxRequest.class, Object.class), Qualifiers.DEFAULT_QUALIFIERS,
                context -> new CurrentVertxRequest()) {
            final CurrentVertxRequest proxy = new CurrentVertxRequest_ClientProxy(this);

            @Override
            public CurrentVertxRequest get(CreationalContext<CurrentVertxRequest> creationalContext) {
                return proxy;
            }
        });
        return new Components(beans, new ArrayList<>(), new ArrayList<>(), new HashMap<>());
    }
}
