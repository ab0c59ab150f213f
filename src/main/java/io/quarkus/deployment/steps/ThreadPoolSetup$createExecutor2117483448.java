/*
 * Runs at startup to create the executor. An ExecutorRecorder built from the runtime
 * ThreadPoolConfig receives the shutdown context, the NORMAL launch mode, and the thread factory
 * and context handler held under proxykey24 and proxykey17. The executor that setupRunTime returns
 * is stored as proxykey40. The Vert.x core build task reads proxykey40, so this task has to run
 * before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {
    
    public ThreadPoolSetup$createExecutor2117483448() {
    }
    
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, new Object[3]);
    }
    
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[2] = Config.ThreadPoolConfig;
        ExecutorRecorder recorder = new ExecutorRecorder((ThreadPoolConfig) slots[2]);
        slots[0] = recorder;
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object threadFactory = context.getValue("proxykey24");
        Object contextHandler = context.getValue("proxykey17");
        // LaunchMode.NORMAL is fixed here rather than read from the context, so this task always
        // sets up the pool for normal mode.
        Object executor = recorder.setupRunTime((ShutdownContext) shutdownContext, LaunchMode.NORMAL, (ThreadFactory) threadFactory, (ContextHandler) contextHandler);
        context.putValue("proxykey40", executor);
    }
}
