package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import javax.enterprise.context.spi.CreationalContext;

/**
 * A bean of the application, declared by Default_ComponentsProvider: its identifier, types, scope
 * and qualifiers, and the function that makes its instance. It takes its instance from the context
 * of its scope.
 */
public class Default_Bean<T> implements InjectableBean<T> {

    private final String identifier;
    private final Class<?> beanClass;
    private final Class<? extends Annotation> scope;
    private final Set<Type> types;
    private final Set<Annotation> qualifiers;
    private final Function<CreationalContext<T>, T> factory;

    // The first type is the bean class; every bean has the type Object too.
    public Default_Bean(String identifier, Class<? extends Annotation> scope, Set<Annotation> qualifiers,
            Function<CreationalContext<T>, T> factory, Class<?>... types) {
        this.identifier = identifier;
        this.beanClass = types[0];
        this.scope = scope;
        this.types = new HashSet<>(List.of(types));
        this.types.add(Object.class);
        this.qualifiers = qualifiers;
        this.factory = factory;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return scope;
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }

    @Override
    public T create(CreationalContext<T> creationalContext) {
        return factory.apply(creationalContext);
    }

    @Override
    public T get(CreationalContext<T> creationalContext) {
        return Arc.container().getActiveContext(scope).get(this, creationalContext);
    }
}
