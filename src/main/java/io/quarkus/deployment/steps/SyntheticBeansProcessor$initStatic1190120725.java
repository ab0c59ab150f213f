/*
 * Runs at startup to register two static-init synthetic beans with ArC. It reads the values stored
 * under proxykey110 and proxykey65, puts them in a map under their bean identifier strings, and
 * passes the map to ArcRecorder.initStaticSupplierBeans. Both keys must already hold values from
 * earlier tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {
    
    public SyntheticBeansProcessor$initStatic1190120725() {
    }
    
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, new Object[4]);
    }
    
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new ArcRecorder();
        slots[2] = new HashMap<>();
        Map beans = (Map) slots[2];
        Object messagingContext = context.getValue("proxykey110");
        // The key follows the same pattern as in the runtime bean task, a type name with
        // underscores plus a suffix, and it keeps the dollar sign from the nested class name.
        beans.put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", messagingContext);
        Object mongoClientSupport = context.getValue("proxykey65");
        beans.put("io_quarkus_mongodb_runtime_MongoClientSupport_97d170e1550eee4afc0af065b78cda302a97674c", mongoClientSupport);
        slots[3] = beans;
        ArcRecorder recorder = (ArcRecorder) slots[0];
        recorder.initStaticSupplierBeans(beans);
    }
}
