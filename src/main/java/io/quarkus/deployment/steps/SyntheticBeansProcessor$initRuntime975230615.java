/*
 * Runs at startup to register runtime-initialized synthetic beans with ArC. It first wraps the
 * runtime values under proxykey59 and proxykey60 in suppliers via ArcRecorder.createSupplier and
 * publishes them as proxykey112 and proxykey113. It then gathers those two and ten other values
 * already in the startup context into a map keyed by bean identifier strings. Finally it hands the
 * map to initRuntimeSupplierBeans. Every key read here must have been put by an earlier task, and
 * the two suppliers must be published before they are read back below.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {
    
    public SyntheticBeansProcessor$initRuntime975230615() {
    }
    
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, new Object[4]);
    }
    
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new ArcRecorder();
        Object routerValue = context.getValue("proxykey59");
        ArcRecorder recorder = (ArcRecorder) slots[0];
        Object routerSupplier = recorder.createSupplier((RuntimeValue) routerValue);
        // Publishing here matters, because the bean map below reads proxykey112 and proxykey113
        // back from the context rather than using these local variables.
        context.putValue("proxykey112", routerSupplier);
        Object mutinyRouterValue = context.getValue("proxykey60");
        Object mutinyRouterSupplier = recorder.createSupplier((RuntimeValue) mutinyRouterValue);
        context.putValue("proxykey113", mutinyRouterSupplier);
        // Each key joins a type name, with dots turned into underscores, and a suffix; several
        // entries share the same suffix, while the two EventLoopGroup entries differ only in
        // suffix, which keeps them distinct in the map.
        slots[2] = new HashMap<String, RuntimeValue<?>>();
        Map beans = (Map) slots[2];
        Object bossGroup = context.getValue("proxykey47");
        // The value under proxykey47 comes from the Vert.x core build task's bossSupplier, just as
        // proxykey46 below comes from its mainSupplier and proxykey44 from configureVertx.
        beans.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", bossGroup);
        Object reactiveMongoClient = context.getValue("proxykey84");
        beans.put("io_quarkus_mongodb_reactive_ReactiveMongoClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", reactiveMongoClient);
        Object vertx = context.getValue("proxykey44");
        beans.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", vertx);
        Object mutinyRouter = context.getValue("proxykey113");
        beans.put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", mutinyRouter);
        Object oasFilter = context.getValue("proxykey68");
        beans.put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", oasFilter);
        Object managedExecutor = context.getValue("proxykey55");
        beans.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", managedExecutor);
        Object router = context.getValue("proxykey112");
        beans.put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", router);
        Object basicAuthMechanism = context.getValue("proxykey30");
        beans.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", basicAuthMechanism);
        // Unlike the others, this value is read by a plain string key rather than a proxykey, and
        // its map key names java.lang.Object as the type.
        Object commandLineArgs = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        beans.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", commandLineArgs);
        Object mainGroup = context.getValue("proxykey46");
        beans.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", mainGroup);
        Object tenantConfig = context.getValue("proxykey51");
        beans.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", tenantConfig);
        Object userInfoCache = context.getValue("proxykey53");
        beans.put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", userInfoCache);
        slots[3] = beans;
        // This is called once, after all twelve entries are in place; the same map is also kept in
        // slot 3.
        recorder.initRuntimeSupplierBeans(beans);
    }
}
