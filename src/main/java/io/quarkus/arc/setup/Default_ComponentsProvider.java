/*
 * Builds the list of eighteen beans that the container registers: fourteen synthetic singletons
 * added through the synthetic helper, two plain singletons, MongoClients and
 * SmallRyeThreadContext, and the request scoped CurrentVertxRequest, which is served through its
 * client proxy. No factory runs here. Each lambda runs only when the container first asks for that
 * bean's instance, so values it reads, such as ArcRecorder.supplierMap entries, Config fields and
 * other beans, need to be ready by then rather than when getComponents is called. The other three
 * arguments to Components are empty.
 */
package io.quarkus.arc.setup;

import com.mongodb.event.CommandListener;
import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.mongodb.reactive.ReactiveMongoClient;
import io.quarkus.mongodb.runtime.MongoClientSupport;
import io.quarkus.mongodb.runtime.MongoClients;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder.SmallRyeReactiveMessagingContext;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.smallrye.context.SmallRyeThreadContext;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;
import javax.enterprise.util.AnnotationLiteral;
import javax.inject.Singleton;

import org.bson.codecs.configuration.CodecProvider;
import org.bson.codecs.pojo.PropertyCodecProvider;
import org.eclipse.microprofile.context.ThreadContext;
import org.eclipse.microprofile.openapi.OASFilter;

/**
 * The bean container's components, found through META-INF/services: the beans of the libraries
 * that the startup tasks look up in the container.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    /**
     * Each call builds new bean objects and a new proxy, so beans from two calls are distinct
     * objects even when they have the same identifiers.
     */
    @Override
    public Components getComponents() {
        List<InjectableBean<?>> beans = new ArrayList<>();
        // HttpSecurityRecorder.initPermissions hands the path permissions to this bean.
        beans.add(new Default_Bean<>("PathMatchingHttpSecurityPolicy", Singleton.class, Qualifiers.DEFAULT_QUALIFIERS,
                context -> new PathMatchingHttpSecurityPolicy(), PathMatchingHttpSecurityPolicy.class));
        // The RESTEasy request handler looks it up once and sets each request's routing context on it.
        beans.add(new Default_Bean<CurrentVertxRequest>("CurrentVertxRequest", RequestScoped.class,
                Qualifiers.DEFAULT_QUALIFIERS, context -> new CurrentVertxRequest(), CurrentVertxRequest.class) {
            // The field initializer runs once for each anonymous bean object, so every lookup of
            // this bean gets the same proxy. Passing this gives the proxy the bean that it hands
            // to the request context when it finds or creates the instance for the current
            // request.
            final CurrentVertxRequest proxy = new CurrentVertxRequest_ClientProxy(this);

            // This replaces Default_Bean.get, which would fetch the instance from the active
            // request context. So get succeeds even when no request is active, and only calls made
            // on the proxy need one.
            @Override
            public CurrentVertxRequest get(CreationalContext<CurrentVertxRequest> creationalContext) {
                return proxy;
            }
        });
        // The synthetic beans that SyntheticBeansProcessor registers, each under its identifier.
        synthetic(beans, "io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder"
                + "$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c",
                SmallRyeReactiveMessagingContext.class, null);
        synthetic(beans, "io_quarkus_mongodb_runtime_MongoClientSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                MongoClientSupport.class, null);
        // Both event loop group beans have the type EventLoopGroup. Their qualifiers are the only
        // thing that tells them apart, and each gets the set {its qualifier, @Any} instead of the
        // default qualifiers.
        synthetic(beans, "io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
                EventLoopGroup.class, BossEventLoopGroup.Literal.INSTANCE);
        synthetic(beans, "io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
                EventLoopGroup.class, MainEventLoopGroup.Literal.INSTANCE);
        synthetic(beans, "io_quarkus_mongodb_reactive_ReactiveMongoClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb",
                ReactiveMongoClient.class, null);
        synthetic(beans, "io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", Vertx.class, null);
        // The Mutiny router and the core Router are different classes, so this bean and the Router
        // bean below need no qualifier to tell them apart.
        synthetic(beans, "io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c",
                io.vertx.mutiny.ext.web.Router.class, null);
        synthetic(beans, "org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c",
                OASFilter.class, null);
        synthetic(beans, "io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c",
                SmallRyeManagedExecutor.class, null);
        synthetic(beans, "io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", Router.class, null);
        synthetic(beans, "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism"
                + "_97d170e1550eee4afc0af065b78cda302a97674c", BasicAuthenticationMechanism.class, null);
        // Default_Bean always adds Object, so this bean's type set is just {Object}. The
        // CommandLineArguments qualifier is the only way it can be resolved apart from other
        // beans.
        synthetic(beans, "java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", Object.class,
                new AnnotationLiteral<CommandLineArguments>() {
                });
        synthetic(beans, "io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c",
                TenantConfigBean.class, null);
        synthetic(beans, "io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache"
                + "_97d170e1550eee4afc0af065b78cda302a97674c", DefaultTokenIntrospectionUserInfoCache.class, null);

        // What the reactive Mongo client and managed executor suppliers take from the container.
        beans.add(new Default_Bean<MongoClients>("MongoClients", Singleton.class, Qualifiers.DEFAULT_QUALIFIERS, context -> {
            // select gives back lazy Instance handles. The codec providers and command listeners
            // are resolved when MongoClients uses them, not at this point.
            Instance<Object> instances = Arc.container().beanManager().createInstance();
            // Resolving MongoClientSupport here creates the synthetic MongoClientSupport bean if
            // it does not exist yet, so its supplierMap entry has to be present before the first
            // MongoClients instance is made.
            return new MongoClients(Config.MongodbConfig, Arc.container().instance(MongoClientSupport.class).get(),
                    instances.select(CodecProvider.class), instances.select(PropertyCodecProvider.class),
                    instances.select(CommandListener.class));
        }, MongoClients.class) {
            @Override
            public void destroy(MongoClients mongoClients, CreationalContext<MongoClients> creationalContext) {
                // When the container destroys this singleton, the Mongo clients are stopped. The
                // other beans keep whatever destroy the InjectableBean interface provides.
                mongoClients.stop();
            }
        });
        // One bean is reachable under two types, SmallRyeThreadContext and ThreadContext. Its bean
        // class is the first one, SmallRyeThreadContext.
        beans.add(new Default_Bean<>("SmallRyeThreadContext", Singleton.class, Qualifiers.DEFAULT_QUALIFIERS,
                context -> new SmallRyeContextPropagationProvider().getAllThreadContext(), SmallRyeThreadContext.class,
                ThreadContext.class));
        return new Components(beans, new ArrayList<>(), new ArrayList<>(), new HashMap<>());
    }

    // A bean whose instance is the one that the supplier under its identifier in
    // ArcRecorder.supplierMap makes; a qualifier, where given, tells it from others of its type.
    private static void synthetic(List<InjectableBean<?>> beans, String identifier, Class<?> type, Annotation qualifier) {
        // When there is no qualifier, the bean gets the default qualifiers. Otherwise Set.of
        // builds {qualifier, @Any}, and Set.of would throw if the qualifier passed were itself
        // Any. The factory looks up the identifier only at creation, so a missing map entry yields
        // null, and calling get on it throws NullPointerException.
        beans.add(new Default_Bean<>(identifier, Singleton.class,
                qualifier == null ? Qualifiers.DEFAULT_QUALIFIERS : Set.of(qualifier, Any.Literal.INSTANCE),
                context -> ArcRecorder.supplierMap.get(identifier).get(), type));
    }
}
