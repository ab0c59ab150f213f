package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * The service's main class: runs ApplicationImpl until the service is stopped.
 */
public class GeneratedMain {

    public static void main(String[] args) {
        Quarkus.run(args);
    }
}
