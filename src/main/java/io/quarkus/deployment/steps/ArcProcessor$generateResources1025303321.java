/*
 * Startup task that creates the bean container and then initializes it, passing values between the
 * two recorder calls through the shared startup context. deploy names the current step and gives
 * deploy_0 a four-slot scratch array. deploy_0 reads the shutdown context and stores the container
 * under proxykey132. It then reads the container back, pairs it with a one-element list built from
 * proxykey22, and stores the init result under proxykey134.
 */
package io.quarkus.deployment.steps;

public class ArcProcessor$generateResources1025303321 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.generateResources");
        // Slot 0 holds the recorder, and slots 2 and 3 refer to the same list; slot 1 is never
        // written.
        Object[] output = new Object[4];
        deploy_0(startupContext, output);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] output) {
        try {

            // Recorder instance
            output[0] = new io.quarkus.arc.runtime.ArcRecorder();
            Object fieldVal = startupContext.getValue("io.quarkus.runtime.ShutdownContext");

            // invoke virtual ArcRecorder.getContainer(ShutdownContext)
            io.quarkus.arc.runtime.ArcRecorder recorder = (io.quarkus.arc.runtime.ArcRecorder) output[0];
            Object result = recorder
                    .getContainer((io.quarkus.runtime.ShutdownContext) fieldVal);

            // initBeanContainer reads the container back through this key, so the put must happen
            // before that lookup.
            startupContext.putValue("proxykey132", result);

            output[2] = new java.util.ArrayList(1);
            fieldVal = startupContext.getValue("proxykey22");

            ((java.util.Collection) output[2]).add(fieldVal);
            output[3] = output[2];

            // invoke virtual ArcRecorder.initBeanContainer(ArcContainer, List)
            fieldVal = startupContext.getValue("proxykey132");

            result = recorder.initBeanContainer((io.quarkus.arc.ArcContainer) fieldVal,
                    (java.util.List) output[3]);

            startupContext.putValue("proxykey134", result);

        } catch (java.lang.Throwable t) {
            throw rethrow(t);
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is unchecked and erased, so the original throwable escapes unchanged,
        // checked or not; no RuntimeException is ever returned.
        throw (T) t;
    }
}
