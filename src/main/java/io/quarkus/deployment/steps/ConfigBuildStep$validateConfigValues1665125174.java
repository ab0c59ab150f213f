/*
 * Startup task that describes a fixed group of configuration properties and hands them as one set
 * to the config recorder for validation. deploy names the step and sizes the scratch array for the
 * recorder, eighteen metadata objects, each stored twice, plus the set and its alias. deploy_0
 * builds every metadata object first, adds each one to the set, and calls validateConfigProperties
 * once at the end, so every property is checked in a single pass.
 */
package io.quarkus.deployment.steps;

public class ConfigBuildStep$validateConfigValues1665125174 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ConfigBuildStep.validateConfigValues");
        // Forty slots: 0 is the recorder, 2 through 37 hold eighteen metadata pairs, 38 is the set
        // and 39 its alias; slot 1 is unused.
        Object[] output = new Object[40];
        deploy_0(startupContext, output);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] output) {
        // Recorder instance
        output[0] = new io.quarkus.arc.runtime.ConfigRecorder();

        // The set is created early so that it exists before the additions below; a HashSet keeps
        // no insertion order, so validation order does not follow the order written here.
        output[38] = new java.util.HashSet();

        // Arguments are the property name, the type as a string, an empty list, and the default
        // value as a string or null when there is none.
        output[2] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata(
                "quarkus.mongodb.database", "java.lang.String",
                java.util.Collections.emptyList(),
                null);
        // Every odd slot from 3 to 37 aliases the slot before it, and only the odd slots are added
        // to the set.
        output[3] = output[2];

        output[4] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata(
                "kogito.jobs-service.backoffRetryMillis", "long",
                java.util.Collections.emptyList(),
                null);
        output[5] = output[4];

        // The default is written as the text "60" and the type as "int", so the recorder is given
        // the value as a string together with the name of the type to check it against.
        output[6] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata(
                "io.smallrye.health.timeout.seconds", "int",
                java.util.Collections.emptyList(),
                "60");
        output[7] = output[6];

        // A null default, as here and for the other "long" settings in this group, means no
        // fallback value is passed for the property.
        output[8] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata(
                "kogito.jobs-service.loadJobIntervalInMinutes", "long",
                java.util.Collections.emptyList(),
                null);
        output[9] = output[8];

        output[10] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata(
                "kogito.jobs-service.maxIntervalLimitToRetryMillis", "long",
                java.util.Collections.emptyList(),
                null);
        output[11] = output[10];

        // Boolean defaults are also passed as text, here "false".
        output[12] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata(
                "smallrye-messaging-strict-binding", "boolean",
                java.util.Collections.emptyList(),
                "false");
        output[13] = output[12];

        output[14] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata(
                "smallrye.messaging.emitter.default-buffer-size", "int",
                java.util.Collections.emptyList(),
                "128");
        output[15] = output[14];

        output[16] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata(
                "kogito.jobs-service.forceExecuteExpiredJobs", "boolean",
                java.util.Collections.emptyList(),
                null);
        output[17] = output[16];

        output[18] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata(
                "io.smallrye.health.context.propagation", "boolean",
                java.util.Collections.emptyList(),
                "false");
        output[19] = output[18];

        output[20] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata(
                "smallrye.faulttolerance.mp-compatibility", "boolean",
                java.util.Collections.emptyList(),
                "true");
        output[21] = output[20];

        output[22] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata(
                "MP_Fault_Tolerance_Metrics_Enabled", "boolean",
                java.util.Collections.emptyList(),
                "true");
        output[23] = output[22];

        output[24] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata(
                "mp.messaging.emitter.default-buffer-size", "int",
                java.util.Collections.emptyList(),
                "128");
        output[25] = output[24];

        // A string-typed property keeps its default text as is, with no conversion.
        output[26] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata(
                "io.smallrye.health.uncheckedExceptionDataStyle", "java.lang.String",
                java.util.Collections.emptyList(),
                "rootCause");
        output[27] = output[26];

        output[28] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata(
                "kogito.jobs-service.schedulerChunkInMinutes", "long",
                java.util.Collections.emptyList(),
                null);
        output[29] = output[28];

        output[30] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata(
                "kogito.jobs-service.loadJobFromCurrentTimeIntervalInMinutes", "long",
                java.util.Collections.emptyList(),
                null);
        output[31] = output[30];

        output[32] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata(
                "io.smallrye.health.emptyChecksOutcome", "java.lang.String",
                java.util.Collections.emptyList(),
                "UP");
        output[33] = output[32];

        output[34] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata(
                "kogito.service.url", "java.lang.String",
                java.util.Collections.emptyList(),
                "http://localhost:8080");
        output[35] = output[34];

        output[36] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata(
                "quarkus.http.proxy.enable-forwarded-prefix", "boolean",
                java.util.Collections.emptyList(),
                null);
        output[37] = output[36];

        ((java.util.Set) output[38]).add(output[3]);

        ((java.util.Set) output[38]).add(output[5]);

        ((java.util.Set) output[38]).add(output[7]);

        ((java.util.Set) output[38]).add(output[9]);

        ((java.util.Set) output[38]).add(output[11]);

        ((java.util.Set) output[38]).add(output[13]);

        ((java.util.Set) output[38]).add(output[15]);

        ((java.util.Set) output[38]).add(output[17]);

        ((java.util.Set) output[38]).add(output[19]);

        ((java.util.Set) output[38]).add(output[21]);

        ((java.util.Set) output[38]).add(output[23]);

        ((java.util.Set) output[38]).add(output[25]);

        ((java.util.Set) output[38]).add(output[27]);

        ((java.util.Set) output[38]).add(output[29]);

        ((java.util.Set) output[38]).add(output[31]);

        ((java.util.Set) output[38]).add(output[33]);

        ((java.util.Set) output[38]).add(output[35]);

        ((java.util.Set) output[38]).add(output[37]);

        // At this point the set holds up to eighteen entries, one for each odd slot from 3 to 37.
        output[39] = output[38];

        // invoke virtual ConfigRecorder.validateConfigProperties(Set)
        ((io.quarkus.arc.runtime.ConfigRecorder) output[0])
                .validateConfigProperties((java.util.Set) output[39]);
    }
}
