/*
 * Checks that the config validation task accepts the shipped settings and, for each broken
 * property, reports exactly that key. Each failing case sets one system property, rereads Config
 * so the roots see it, runs the task, and unwraps the key set from the ConfigurationException
 * inside the thrown RuntimeException. clear() removes both properties after every test.
 */
package io.quarkus.deployment.steps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.configuration.ConfigurationException;
import io.quarkus.runtime.generated.Config;

import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the config validation task on the shipped settings, and on settings that break one of the
 * properties it validates.
 */
class ConfigValidationTest {

    @AfterEach
    void clear() {
        System.clearProperty("kogito.jobs-service.schedulerChunkInMinutes");
        System.clearProperty("quarkus.mongodb.database");
    }

    @Test
    void shippedSettingsPass() {
        Config.readConfig();
        new ConfigBuildStep$validateConfigValues1665125174().deploy(new StartupContext());
    }

    @Test
    void nonNumericLongFailsNamingTheProperty() {
        System.setProperty("kogito.jobs-service.schedulerChunkInMinutes", "ten");
        assertEquals(Set.of("kogito.jobs-service.schedulerChunkInMinutes"), problems());
    }

    @Test
    void missingDatabaseFailsNamingTheProperty() {
        // The empty value overrides the shipped database name, and leaf treats empty as unset, so
        // the validator reports the key as missing.
        System.setProperty("quarkus.mongodb.database", "");
        assertEquals(Set.of("quarkus.mongodb.database"), problems());
    }

    /**
     * Must run after the property is set, because readConfig captures system properties when it
     * builds the config.
     */
    private static Set<String> problems() {
        Config.readConfig();
        RuntimeException failure = assertThrows(RuntimeException.class,
                () -> new ConfigBuildStep$validateConfigValues1665125174().deploy(new StartupContext()));
        return ((ConfigurationException) failure.getCause()).getConfigKeys();
    }
}
