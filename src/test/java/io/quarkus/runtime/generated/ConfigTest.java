package io.quarkus.runtime.generated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Fills the config roots from system properties over the shipped settings.
 */
class ConfigTest {

    @Test
    void rootsTakeTheirValuesByPrefixAndItemName() {
        System.setProperty("quarkus.http.port", "9090");
        System.setProperty("quarkus.mongodb.connection-string", "mongodb://localhost:27999");
        System.setProperty("quarkus.oidc.tenant-a.client-id", "client-a");
        System.setProperty("quarkus.http.auth.policy.admins.roles-allowed", "admin,root");
        Config.readConfig();

        assertEquals(9090, Config.HttpConfiguration.port);
        // A group in its parent's place, and a map of groups beside it whose keys are not items.
        assertEquals("mongodb://localhost:27999", Config.MongodbConfig.defaultMongoClientConfig.connectionString.get());
        assertEquals("jobs", Config.MongodbConfig.defaultMongoClientConfig.database.get());
        assertTrue(Config.MongodbConfig.mongoClientConfigs.isEmpty());
        assertEquals(Set.of("tenant-a"), Config.OidcConfig.namedTenants.keySet());
        assertEquals("client-a", Config.OidcConfig.namedTenants.get("tenant-a").getClientId().get());
        assertEquals("jobs-service", Config.OidcConfig.defaultTenant.getClientId().get());
        assertEquals(List.of("admin", "root"), Config.HttpBuildTimeConfig.auth.rolePolicy.get("admins").rolesAllowed);
        // Defaults, converted by the library's converters.
        assertEquals(Duration.ofMinutes(30), Config.HttpConfiguration.idleTimeout);
        assertEquals(System.getProperty("java.io.tmpdir") + "/uploads", Config.HttpConfiguration.body.uploadsDirectory);
    }
}
