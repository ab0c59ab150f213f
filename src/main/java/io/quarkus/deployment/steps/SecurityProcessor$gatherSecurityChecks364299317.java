/*
 * Startup task that creates security checks and registers them against interceptor methods.
 * deploy_0 first makes two roles-allowed checks and two each of permit-all, authenticated and
 * deny-all, storing them under proxykey73 through proxykey80, then creates a builder under
 * proxykey82. Eight addMethod calls then each read the builder and one check back from the context
 * and bind that check to an interceptor's constructor or its intercept method. create is called
 * last, after all registrations are in the builder.
 */
package io.quarkus.deployment.steps;

public class SecurityProcessor$gatherSecurityChecks364299317 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        // Slot 0 is the recorder, slots 2 through 11 hold the role and parameter arrays, and slot
        // 1 is unused.
        Object[] output = new Object[12];
        deploy_0(startupContext, output);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] output) {
        // Recorder instance
        output[0] = new io.quarkus.security.runtime.SecurityCheckRecorder();
        // Each rolesAllowed call gets its own one-element array, and the second array, in slot 3,
        // has the same content as this one.
        output[2] = new String[] { "" };

        // invoke virtual SecurityCheckRecorder.rolesAllowed(String[])
        Object result = ((io.quarkus.security.runtime.SecurityCheckRecorder) output[0])
                .rolesAllowed((String[]) output[2]);

        // Save as proxykey73
        startupContext.putValue("proxykey73", result);

        // The second roles check is separate from the first, so the constructor and the intercept
        // method each get their own check instance.
        output[3] = new String[] { "" };

        // invoke virtual SecurityCheckRecorder.rolesAllowed(String[])
        result = ((io.quarkus.security.runtime.SecurityCheckRecorder) output[0]).rolesAllowed((String[]) output[3]);

        // Save as proxykey74
        startupContext.putValue("proxykey74", result);

        // invoke virtual SecurityCheckRecorder.permitAll()
        result = ((io.quarkus.security.runtime.SecurityCheckRecorder) output[0]).permitAll();

        // Save as proxykey75
        startupContext.putValue("proxykey75", result);

        // invoke virtual SecurityCheckRecorder.permitAll()
        result = ((io.quarkus.security.runtime.SecurityCheckRecorder) output[0]).permitAll();

        // Save as proxykey76
        startupContext.putValue("proxykey76", result);

        // invoke virtual SecurityCheckRecorder.authenticated()
        result = ((io.quarkus.security.runtime.SecurityCheckRecorder) output[0]).authenticated();

        // Save as proxykey77
        startupContext.putValue("proxykey77", result);

        // invoke virtual SecurityCheckRecorder.authenticated()
        result = ((io.quarkus.security.runtime.SecurityCheckRecorder) output[0]).authenticated();

        // Save as proxykey78
        startupContext.putValue("proxykey78", result);

        // invoke virtual SecurityCheckRecorder.denyAll()
        result = ((io.quarkus.security.runtime.SecurityCheckRecorder) output[0]).denyAll();

        // Save as proxykey79
        startupContext.putValue("proxykey79", result);

        // invoke virtual SecurityCheckRecorder.denyAll()
        result = ((io.quarkus.security.runtime.SecurityCheckRecorder) output[0]).denyAll();

        // Save as proxykey80
        startupContext.putValue("proxykey80", result);

        // invoke virtual SecurityCheckRecorder.newBuilder()
        result = ((io.quarkus.security.runtime.SecurityCheckRecorder) output[0]).newBuilder();

        // Save as proxykey82
        startupContext.putValue("proxykey82", result);

        // An empty parameter-type array describes the constructor, which is registered under the
        // name "<init>".
        output[4] = new String[0];

        // invoke virtual SecurityCheckRecorder.addMethod(RuntimeValue, String, String, String[], SecurityCheck)
        result = startupContext.getValue("proxykey82");

        // Check pairing: 73 and 74 go to the roles interceptor, 79 and 80 to deny-all, 77 and 78
        // to authenticated, and 75 and 76 to permit-all, with the lower key always bound to
        // "<init>".
        Object fieldVal = startupContext.getValue("proxykey73");

        ((io.quarkus.security.runtime.SecurityCheckRecorder) output[0]).addMethod((io.quarkus.runtime.RuntimeValue) result,
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                "<init>",
                (String[]) output[4],
                (io.quarkus.security.spi.runtime.SecurityCheck) fieldVal);

        // intercept is identified by its single InvocationContext parameter type, so the method
        // name and parameter list together pick the member.
        output[5] = new String[] { "javax.interceptor.InvocationContext" };

        // invoke virtual SecurityCheckRecorder.addMethod(RuntimeValue, String, String, String[], SecurityCheck)
        result = startupContext.getValue("proxykey82");

        // The variable result now holds the builder read from proxykey82 again, not the value of a
        // recorder call.
        fieldVal = startupContext.getValue("proxykey74");

        ((io.quarkus.security.runtime.SecurityCheckRecorder) output[0]).addMethod((io.quarkus.runtime.RuntimeValue) result,
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                "intercept",
                (String[]) output[5],
                (io.quarkus.security.spi.runtime.SecurityCheck) fieldVal);

        output[6] = new String[0];

        // invoke virtual SecurityCheckRecorder.addMethod(RuntimeValue, String, String, String[], SecurityCheck)
        result = startupContext.getValue("proxykey82");

        // Deny-all is registered next: its constructor is bound to the check under proxykey79.
        fieldVal = startupContext.getValue("proxykey79");

        ((io.quarkus.security.runtime.SecurityCheckRecorder) output[0]).addMethod((io.quarkus.runtime.RuntimeValue) result,
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "<init>",
                (String[]) output[6],
                (io.quarkus.security.spi.runtime.SecurityCheck) fieldVal);

        output[7] = new String[] { "javax.interceptor.InvocationContext" };

        // invoke virtual SecurityCheckRecorder.addMethod(RuntimeValue, String, String, String[], SecurityCheck)
        result = startupContext.getValue("proxykey82");

        // Deny-all's intercept method is bound to the check under proxykey80.
        fieldVal = startupContext.getValue("proxykey80");

        ((io.quarkus.security.runtime.SecurityCheckRecorder) output[0]).addMethod((io.quarkus.runtime.RuntimeValue) result,
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "intercept",
                (String[]) output[7],
                (io.quarkus.security.spi.runtime.SecurityCheck) fieldVal);

        output[8] = new String[0];

        // invoke virtual SecurityCheckRecorder.addMethod(RuntimeValue, String, String, String[], SecurityCheck)
        result = startupContext.getValue("proxykey82");

        // Authenticated's constructor is bound to the check under proxykey77.
        fieldVal = startupContext.getValue("proxykey77");

        ((io.quarkus.security.runtime.SecurityCheckRecorder) output[0]).addMethod((io.quarkus.runtime.RuntimeValue) result,
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                "<init>",
                (String[]) output[8],
                (io.quarkus.security.spi.runtime.SecurityCheck) fieldVal);

        output[9] = new String[] { "javax.interceptor.InvocationContext" };

        // invoke virtual SecurityCheckRecorder.addMethod(RuntimeValue, String, String, String[], SecurityCheck)
        result = startupContext.getValue("proxykey82");

        // Authenticated's intercept method is bound to the check under proxykey78.
        fieldVal = startupContext.getValue("proxykey78");

        ((io.quarkus.security.runtime.SecurityCheckRecorder) output[0]).addMethod((io.quarkus.runtime.RuntimeValue) result,
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                "intercept",
                (String[]) output[9],
                (io.quarkus.security.spi.runtime.SecurityCheck) fieldVal);

        output[10] = new String[0];

        // invoke virtual SecurityCheckRecorder.addMethod(RuntimeValue, String, String, String[], SecurityCheck)
        result = startupContext.getValue("proxykey82");

        // Permit-all's constructor is bound to the check under proxykey75.
        fieldVal = startupContext.getValue("proxykey75");

        ((io.quarkus.security.runtime.SecurityCheckRecorder) output[0]).addMethod((io.quarkus.runtime.RuntimeValue) result,
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "<init>",
                (String[]) output[10],
                (io.quarkus.security.spi.runtime.SecurityCheck) fieldVal);

        output[11] = new String[] { "javax.interceptor.InvocationContext" };

        // invoke virtual SecurityCheckRecorder.addMethod(RuntimeValue, String, String, String[], SecurityCheck)
        result = startupContext.getValue("proxykey82");

        // This is the last of the eight registrations. The builder is read once more below for
        // create, so create sees all eight methods.
        fieldVal = startupContext.getValue("proxykey76");

        ((io.quarkus.security.runtime.SecurityCheckRecorder) output[0]).addMethod((io.quarkus.runtime.RuntimeValue) result,
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "intercept",
                (String[]) output[11],
                (io.quarkus.security.spi.runtime.SecurityCheck) fieldVal);

        // invoke virtual SecurityCheckRecorder.create(RuntimeValue)
        result = startupContext.getValue("proxykey82");

        ((io.quarkus.security.runtime.SecurityCheckRecorder) output[0]).create((io.quarkus.runtime.RuntimeValue) result);
    }

}
