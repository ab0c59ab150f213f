/*
 * Builds one SmallRye config and registers it for the context class loader. It then fills each
 * public static root field by reflection. readConfig must run before any root is read, because
 * leaf, mapKeys and converter all read the shared static config it sets. The fill works top-down:
 * root derives a root's property prefix, group walks a class's instance fields, item chooses by
 * field type (nested group, map, Optional, or plain value), and leaf reads and converts one
 * property or its annotated default. A repeated readConfig releases the old config and replaces
 * every root with a new instance.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigPhase;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.annotations.DefaultConverter;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.util.StringUtil;
import io.smallrye.common.expression.Expression;
import io.smallrye.config.Converters;
import io.smallrye.config.NameIterator;
import io.smallrye.config.SmallRyeConfig;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Stream;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

/**
 * The config roots that the startup tasks read. readConfig builds the application's config from
 * application.properties, system properties and environment, registers it, and fills every root
 * from it: each root's prefix comes from its @ConfigRoot, each field's name and default from its
 * @ConfigItem.
 */
public class Config {

    public static io.quarkus.mongodb.runtime.MongodbConfig MongodbConfig;
    public static io.quarkus.oidc.runtime.OidcConfig OidcConfig;
    public static io.quarkus.runtime.TlsConfig TlsConfig;
    public static io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration;
    public static io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig;
    public static io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig SwaggerUiRuntimeConfig;
    public static io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig;
    public static io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration;
    public static io.quarkus.runtime.LiveReloadConfig LiveReloadConfig;
    public static io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig;

    /**
     * The config every helper reads; null until the first readConfig. It is kept so that the next
     * readConfig can release it from the resolver.
     */
    private static SmallRyeConfig config;

    public static void readConfig() {
        ConfigProviderResolver resolver = ConfigProviderResolver.instance();
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        // On a repeated call, as in tests that reread config per case, the old config is released
        // before the new one is registered for the same class loader.
        if (config != null) {
            resolver.releaseConfig(config);
        }
        // The config is built by ConfigUtils for the NORMAL launch mode, so values seen here are
        // the ones a normal run of the service sees.
        config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL).build();
        resolver.registerConfig(config, classLoader);

        // Each root is filled only from the config just registered; a root's fields read
        // properties, never other roots.
        MongodbConfig = root(io.quarkus.mongodb.runtime.MongodbConfig.class);
        OidcConfig = root(io.quarkus.oidc.runtime.OidcConfig.class);
        TlsConfig = root(io.quarkus.runtime.TlsConfig.class);
        HttpConfiguration = root(io.quarkus.vertx.http.runtime.HttpConfiguration.class);
        HttpBuildTimeConfig = root(io.quarkus.vertx.http.runtime.HttpBuildTimeConfig.class);
        SwaggerUiRuntimeConfig = root(io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig.class);
        ThreadPoolConfig = root(io.quarkus.runtime.ThreadPoolConfig.class);
        VertxConfiguration = root(io.quarkus.vertx.core.runtime.config.VertxConfiguration.class);
        LiveReloadConfig = root(io.quarkus.runtime.LiveReloadConfig.class);
        ShutdownConfig = root(io.quarkus.runtime.shutdown.ShutdownConfig.class);
    }

    private static <T> T root(Class<T> type) {
        ConfigRoot configRoot = type.getAnnotation(ConfigRoot.class);
        String name = configRoot.name();
        // Only the hyphenated-element marker asks for a derived name; any other name on
        // @ConfigRoot is used as it stands.
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            // The class name without the suffixes of its phase, hyphenated.
            List<String> segments = StringUtil.toList(StringUtil.camelHumpsIterator(type.getSimpleName()));
            // Worked examples. SwaggerUiRuntimeConfig is RUN_TIME, so the suffix Runtime Config is
            // stripped from [Swagger, Ui, Runtime, Config], giving "swagger-ui".
            // HttpBuildTimeConfig is not RUN_TIME, so Build Time Config is stripped, giving
            // "http".
            String[][] phases = configRoot.phase() == ConfigPhase.RUN_TIME
                    ? new String[][] { { "Runtime" }, { "Run", "Time" } }
                    : new String[][] { { "Build", "Time" } };
            for (String[] phase : phases) {
                for (String suffix : new String[] { "Configuration", "Config" }) {
                    segments = StringUtil.withoutSuffix(segments,
                            Stream.concat(Arrays.stream(phase), Stream.of(suffix)).toArray(String[]::new));
                }
            }
            // Strips a bare trailing Configuration or Config when no phase suffix matched. For
            // example, [Mongodb, Config] becomes [Mongodb], and [Http, Configuration] becomes
            // [Http].
            List<String> trimmed = StringUtil.withoutSuffix(StringUtil.withoutSuffix(segments, "Configuration"), "Config");
            // Lowercases each hump and joins them with hyphens, so [Swagger, Ui] becomes
            // "swagger-ui".
            name = String.join("-", (Iterable<String>) () -> StringUtil.lowerCase(trimmed.iterator()));
        }
        // The annotation's prefix plus the derived name, e.g. quarkus plus http gives
        // quarkus.http, under which a port field reads quarkus.http.port.
        return type.cast(group(type, configRoot.prefix() + "." + name));
    }

    /**
     * Creates the group through its no-argument constructor and sets every non-static, non-final
     * field. It walks up to Object, so fields declared in superclasses are filled too.
     */
    private static Object group(Class<?> type, String prefix) {
        try {
            Object group = type.getDeclaredConstructor().newInstance();
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    // Each field's property name is the group prefix joined with its item name. A
                    // parent-named item has an empty name, so it stays at the group's own prefix.
                    field.set(group, item(field, field.getGenericType(), join(prefix, itemName(field)), group));
                }
            }
            return group;
        } catch (ReflectiveOperationException e) {
            // A missing constructor or a failed field access becomes an IllegalStateException
            // naming the group class, which stops readConfig.
            throw new IllegalStateException("Cannot fill config group " + type.getName(), e);
        }
    }

    /**
     * Checks run in this order: config group, Map, Optional, then plain value with a fallback for
     * unset values. A group is recursed into at the same name, with no leaf lookup.
     */
    private static Object item(Field field, Type type, String name, Object owner) {
        Class<?> raw = rawType(type);
        if (raw.isAnnotationPresent(ConfigGroup.class)) {
            return group(raw, name);
        }
        // A map's keys are the next name segments found under its name in set properties, and each
        // value is filled as the second type argument at name.key. A map named as its parent
        // shares the owner's prefix, so the owner's sibling item segments are excluded. For
        // example, quarkus.mongodb.connection-string does not become a client named
        // connection-string.
        if (raw == Map.class) {
            Type valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
            Map<String, Object> map = new TreeMap<>();
            for (String key : mapKeys(name, itemName(field).isEmpty() ? siblingSegments(owner.getClass()) : Set.of())) {
                // Keys containing a dot are quoted in the property name, so they stay one segment.
                // The same field is passed down, so its converter annotations apply to the values.
                map.put(key, item(field, valueType, join(name, key.contains(".") ? '"' + key + '"' : key), owner));
            }
            return map;
        }
        // An Optional group is present only if some property under its name is set. An Optional
        // value is empty when leaf finds neither a value nor a default.
        if (raw == Optional.class) {
            Type inner = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (rawType(inner).isAnnotationPresent(ConfigGroup.class)) {
                return mapKeys(name, Set.of()).isEmpty() ? Optional.empty() : Optional.of(group(rawType(inner), name));
            }
            return Optional.ofNullable(leaf(field, inner, name));
        }
        // A null result means the property is unset or empty and the field has no default.
        Object value = leaf(field, type, name);
        if (value != null) {
            return value;
        }
        // What a missing property without a default leaves behind.
        if (raw == OptionalInt.class) {
            return OptionalInt.empty();
        } else if (raw == OptionalLong.class) {
            return OptionalLong.empty();
        } else if (raw == OptionalDouble.class) {
            return OptionalDouble.empty();
        } else if (raw == List.class) {
            return new ArrayList<>();
        } else if (raw == Set.class) {
            return new HashSet<>();
        } else if (raw == boolean.class) {
            // Primitives other than boolean convert "0" through the field's converter, giving 0,
            // 0L or 0.0, so a primitive field never receives null.
            return false;
        } else if (raw.isPrimitive()) {
            return converter(field, raw).convert("0");
        }
        // Any other unset type, such as String, Duration or a plain object, stays null.
        return null;
    }

    /**
     * Reads one property and converts it for the field's type. An empty value counts the same as
     * an unset one, so a property set to "" falls back to the annotated default, or to null when
     * there is none.
     */
    private static Object leaf(Field field, Type type, String name) {
        String value = config.getConfigValue(name).getValue();
        if (value == null || value.isEmpty()) {
            // The default is resolved only when the property is missing. Placeholders in it are
            // looked up with the config's getValue, which fails for an unset key, so a default
            // naming a missing property stops readConfig.
            ConfigItem configItem = field.getAnnotation(ConfigItem.class);
            if (configItem == null || configItem.defaultValue().equals(ConfigItem.NO_DEFAULT)) {
                return null;
            }
            // The default may name other properties, as in ${java.io.tmpdir}/uploads.
            value = Expression.compile(configItem.defaultValue(), Expression.Flag.LENIENT_SYNTAX)
                    .evaluate((context, builder) -> builder.append(config.getValue(context.getKey(), String.class)));
        }
        // OptionalInt, OptionalLong and OptionalDouble wrap the boxed conversion, so a property
        // that is present but invalid fails; it does not become empty.
        Class<?> raw = rawType(type);
        if (raw == OptionalInt.class) {
            return OptionalInt.of((Integer) converter(field, Integer.class).convert(value));
        } else if (raw == OptionalLong.class) {
            return OptionalLong.of((Long) converter(field, Long.class).convert(value));
        } else if (raw == OptionalDouble.class) {
            return OptionalDouble.of((Double) converter(field, Double.class).convert(value));
        } else if (raw == List.class || raw == Set.class) {
            // The element converter comes from the first type argument, and the collection
            // converter splits on commas. For example, "admin,root" for a List<String> gives
            // [admin, root].
            Converter<?> element = converter(field, rawType(((ParameterizedType) type).getActualTypeArguments()[0]));
            return Converters.newCollectionConverter(element, raw == List.class ? ArrayList::new : HashSet::new)
                    .convert(value);
        }
        // A failed plain conversion is rethrown with the raw value and the full property name,
        // e.g. Invalid value 'x' for quarkus.http.port.
        try {
            return converter(field, raw).convert(value);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Invalid value '" + value + "' for " + name, e);
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Converter<?> converter(Field field, Class<?> type) {
        try {
            if (field.isAnnotationPresent(ConvertWith.class)) {
                return field.getAnnotation(ConvertWith.class).value().getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (type.isEnum() && !field.isAnnotationPresent(DefaultConverter.class)) {
            return new HyphenateEnumConverter(type);
        }
        // Primitive types are swapped for their wrappers, e.g. int for Integer, before the
        // config's converter is looked up by class.
        Class<?> boxed = type.isPrimitive() ? MethodType.methodType(type).wrap().returnType() : type;
        return config.requireConverter(boxed);
    }

    // The first segments after the prefix of every property name that is set, less those that
    // belong to sibling items when the map stands in its parent's place.
    private static Set<String> mapKeys(String prefix, Set<String> excluded) {
        // A sorted set, so keys repeated across properties appear once. For example,
        // tenant-a.client-id and tenant-a.auth-server-url give the single key tenant-a.
        Set<String> keys = new TreeSet<>();
        for (String property : config.getPropertyNames()) {
            if (property.startsWith(prefix + ".")) {
                // Starting at the dot that ends the prefix, the next segment is the map key. For
                // example, under prefix quarkus.oidc, property quarkus.oidc.tenant-a.client-id
                // gives tenant-a.
                NameIterator names = new NameIterator(property, prefix.length());
                if (names.hasNext()) {
                    String key = names.getNextSegment();
                    if (!excluded.contains(key)) {
                        keys.add(key);
                    }
                }
            }
        }
        return keys;
    }

    /**
     * Gathers the first segment of each item name in the class and its superclasses. Parent-named
     * group fields are followed recursively, because their items sit at the same prefix as the
     * map. For example, a name a.b contributes a.
     */
    private static Set<String> siblingSegments(Class<?> type) {
        Set<String> segments = new HashSet<>();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String name = itemName(field);
                if (!name.isEmpty()) {
                    segments.add(name.split("\\.")[0]);
                } else if (field.getType().isAnnotationPresent(ConfigGroup.class)) {
                    segments.addAll(siblingSegments(field.getType()));
                }
            }
        }
        return segments;
    }

    private static String itemName(Field field) {
        ConfigItem configItem = field.getAnnotation(ConfigItem.class);
        String name = configItem == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : configItem.name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            return StringUtil.hyphenate(field.getName());
        } else if (name.equals(ConfigItem.ELEMENT_NAME)) {
            return field.getName();
        } else if (name.equals(ConfigItem.PARENT)) {
            return "";
        }
        return name;
    }

    /**
     * An empty name keeps the prefix unchanged, which is how parent-named items share their
     * owner's prefix.
     */
    private static String join(String prefix, String name) {
        return name.isEmpty() ? prefix : prefix + "." + name;
    }

    /**
     * Drops type arguments, so Map<String, X> gives Map, and a plain class is returned as it is.
     */
    private static Class<?> rawType(Type type) {
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }
}
